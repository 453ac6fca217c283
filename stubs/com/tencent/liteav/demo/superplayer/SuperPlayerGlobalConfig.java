// Stand-in for Tencent's player kit, which no registry serves: the config that every player shares.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public String cacheFolder;
    public int maxCacheItem;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
