/*
 * Two JS-callable setters write straight into the SuperPlayerGlobalConfig singleton, changing
 * shared rather than per-component settings, and the path or count is not checked.
 */
package com.jallavel.snplugin.tx.superplayer;

import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class SnPlayerConfigModule extends UniModule {

    @UniJSMethod public void setCacheFolder(String path) {
        SuperPlayerGlobalConfig.getInstance().cacheFolder = path;
    }

    @UniJSMethod public void setMaxCacheItem(int item) {
        SuperPlayerGlobalConfig.getInstance().maxCacheItem = item;
    }

}
