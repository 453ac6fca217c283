/*
 * Reads the plug-in registration from the app's assets, builds the named module or component by
 * reflection on one UniSDKInstance over a Robolectric activity, and drives it with the calls a
 * page would make. Events go to the instance's listener and getter answers to one shared callback,
 * so both print in the order they happen.
 */
package com.jallavel.snplugin.tx.superplayer;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the uni-app runtime's part under Robolectric and no more. It creates the plug-ins from the app's
 * registration and calls them as a page's JS would, printing each callback answer and each event, one a line.
 * Run: mvn -B test -Dtest=SnPlayerHostExample [-Dmodel='{"url":"..."}']
 */
@RunWith(RobolectricTestRunner.class)
public class SnPlayerHostExample {

    /** Creates the plug-in that assets/dcloud_uniplugins.json registers under this name, as the runtime does. */
    static Object create(UniSDKInstance instance, String name) throws Exception {
        JSONObject registration;
        // The registration is read again on every call and nothing is cached; a missing asset
        // throws IOException out of create.
        try (InputStream in = instance.getContext().getAssets().open("dcloud_uniplugins.json")) {
            registration = JSON.parseObject(in, JSONObject.class);
        }
        // Expected shape: nativePlugins is an array of groups, each with a plugins array whose
        // entries carry name, class and type.
        for (Object group : registration.getJSONArray("nativePlugins")) {
            for (Object entry : ((JSONObject) group).getJSONArray("plugins")) {
                JSONObject plugin = (JSONObject) entry;
                // The first entry whose name matches wins; a later duplicate is never reached.
                if (!name.equals(plugin.getString("name"))) continue;
                Class<?> type = Class.forName(plugin.getString("class"));
                // Only type "component" builds a component; any other type, or none, is treated as
                // a module.
                if ("component".equals(plugin.getString("type"))) {
                    // Components need the three-argument constructor; the parent is null since the
                    // example has no container.
                    UniComponent<?> component = (UniComponent<?>) type
                            .getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                            .newInstance(instance, null, new AbsComponentData());
                    // Without createView the component has no host view.
                    component.createView();
                    return component;
                }
                UniModule module = (UniModule) type.getConstructor().newInstance();
                // Modules are built with no arguments, so the instance is assigned afterwards,
                // before anything is called on them.
                module.mUniSDKInstance = instance;
                return module;
            }
        }
        throw new IllegalArgumentException("no plug-in is registered as " + name);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniSDKInstance instance = new UniSDKInstance(activity);
        instance.setEventListener((type, params) -> System.out.println("event " + type + " " + JSON.toJSONString(params)));
        UniJSCallback print = new UniJSCallback() {
            @Override public void invoke(Object data) {
                System.out.println("answer " + JSON.toJSONString(data));
            }

            @Override public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };

        // The config module writes the cache folder and item count into settings every player
        // shares; here that happens before the player is created.
        SnPlayerConfigModule config = (SnPlayerConfigModule) create(instance, "sn-player-config");
        config.setCacheFolder(activity.getCacheDir().getPath());
        config.setMaxCacheItem(5);

        SnPlayerComponent player = (SnPlayerComponent) create(instance, "sn-player");
        // The model is JSON from -Dmodel with a single-URL fallback; invalid JSON makes
        // parseObject throw and ends the run.
        player.playWithModel(JSON.parseObject(System.getProperty("model", "{\"url\":\"https://example.com/video.mp4\"}")));
        player.getPlayMode(print);
        player.getPlayState(print);
        player.getPlayType(print);
        player.seekTo(10);
        player.pause();
        player.resume();
    }
}
