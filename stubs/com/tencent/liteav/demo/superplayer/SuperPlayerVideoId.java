// Stand-in for Tencent's player kit, which no registry serves: a video on demand by its file id.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
