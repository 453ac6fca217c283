// Stand-in for Tencent's player SDK, which no registry serves: keeps the process-wide app id.
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    public static void setAppID(String id) {
        appId = id;
    }

    public static String getAppID() {
        return appId;
    }
}
