/*
 * Tests the sn-player component and the sn-player-config module under Robolectric, against a
 * player view that decodes nothing and only keeps its mode, state, type and model. Each test gets
 * a fresh activity, instance and component, built through the app's registration as the host
 * builds them. Page events and callback answers share one log in arrival order, and most tests
 * compare that whole log, so an extra or missing event fails them like a wrong value.
 */
package com.jallavel.snplugin.tx.superplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.TXLiveBase;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SnPlayerPluginTest {
    /**
     * The event the component fires when the view's state turns to PLAYING.
     */
    private static final String PLAYING = "stateChange {\"detail\":{\"state\":\"PLAYING\"}}";

    /** Events, and answers to the callback, in the order that they reach the page. */
    private final List<String> log = new ArrayList<>();
    /**
     * Prefixes invoke or keepAlive so a test can tell which of the two answer paths was taken.
     */
    private final UniJSCallback callback = new UniJSCallback() {
        @Override public void invoke(Object data) {
            log.add("invoke " + json(data));
        }

        @Override public void invokeAndKeepAlive(Object data) {
            log.add("keepAlive " + json(data));
        }
    };
    private Activity activity;
    private UniSDKInstance instance;
    private SnPlayerComponent component;
    private SuperPlayerView view;

    /**
     * MapSortField orders keys alphabetically, so expected strings such as code, data, msg do not
     * depend on map order.
     */
    private static String json(Object data) {
        return JSON.toJSONString(data, SerializerFeature.MapSortField);
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        instance = new UniSDKInstance(activity);
        instance.setEventListener((type, params) -> log.add(type + " " + json(params)));
        component = (SnPlayerComponent) SnPlayerHostExample.create(instance, "sn-player");
        // The host view exists because create calls createView; tests drive this view directly to
        // raise its callbacks.
        view = component.getHostView();
    }

    private void play() {
        component.playWithModel(JSON.parseObject("{url:'https://localhost/a.mp4'}"));
    }

    @Test
    public void createdFromItsRegistrationItShowsAPlayerThatCallsItBack() {
        // WINDOW to FLOAT makes the view call onStartFloatWindowPlay and then onPlayModeChange,
        // yet only modeChange reaches the page.
        view.switchPlayMode(PlayerMode.FLOAT);
        assertEquals(List.of("modeChange {\"detail\":{\"mode\":\"FLOAT\"}}"), log);
    }

    @Test
    public void playWithModelHandsEveryFieldToThePlayer() {
        // The rtmp URL also makes the stub view report LIVE; the second URL has no qualityName,
        // which must stay null rather than empty.
        component.playWithModel(JSON.parseObject("{url:'rtmp://localhost/live',appId:1400,title:'T',fileId:'f',"
                + "pSign:'p',multiURLs:[{url:'u1',qualityName:'HD'},{url:'u2'}]}"));
        SuperPlayerModel model = view.getModel();
        assertEquals("rtmp://localhost/live", model.url);
        assertEquals(1400, model.appId);
        assertEquals("1400", TXLiveBase.getAppID());
        assertEquals("T", model.title);
        assertEquals("f", model.videoId.fileId);
        assertEquals("p", model.videoId.pSign);
        assertEquals("u1", model.multiURLs.get(0).url);
        assertEquals("HD", model.multiURLs.get(0).qualityName);
        assertEquals("u2", model.multiURLs.get(1).url);
        assertNull(model.multiURLs.get(1).qualityName);
        // One event only: the view went from END to PLAYING once.
        assertEquals(List.of(PLAYING), log);
    }

    @Test
    public void appIdZeroLeavesTheSdkIdAndPSignIsReadOnlyWithAFileId() {
        TXLiveBase.setAppID("7");
        // With appId 0 the SDK id set just above stays 7, and a pSign with no fileId builds no
        // videoId at all.
        component.playWithModel(JSON.parseObject("{appId:0,pSign:'p'}"));
        assertEquals("7", TXLiveBase.getAppID());
        assertNull(view.getModel().videoId);
    }

    @Test
    public void pauseAndResume() {
        play();
        component.pause();
        assertEquals(PlayerState.PAUSE, view.getPlayerState());
        component.resume();
        assertEquals(List.of(PLAYING, "stateChange {\"detail\":{\"state\":\"PAUSE\"}}", PLAYING), log);
    }

    @Test
    public void seekToReportsEachNewPositionOnce() {
        // Trace: 0 is reported, the repeated 0 is dropped, 5 is reported, play adds PLAYING, and 0
        // is reported again because the last position was 5. Duration is 0 since the view knows
        // none.
        component.seekTo(0);
        component.seekTo(0);
        component.seekTo(5);
        play();
        component.seekTo(0);
        String zero = "timeupdate {\"detail\":{\"currentTime\":0,\"duration\":0}}";
        assertEquals(List.of(zero, "timeupdate {\"detail\":{\"currentTime\":5,\"duration\":0}}", PLAYING, zero), log);
    }

    @Test
    public void getPlayAnswersKeepTheCallbackAlive() {
        component.getPlayMode(callback);
        component.getPlayState(callback);
        component.getPlayType(callback);
        // A fresh view's defaults are WINDOW, END and VOD; each answer wraps its value in data
        // with code 0 and msg success.
        assertEquals(List.of("keepAlive {\"code\":0,\"data\":{\"mode\":\"WINDOW\"},\"msg\":\"success\"}",
                "keepAlive {\"code\":0,\"data\":{\"state\":\"END\"},\"msg\":\"success\"}",
                "keepAlive {\"code\":0,\"data\":{\"type\":\"VOD\"},\"msg\":\"success\"}"), log);
    }

    @Test
    public void getPlayGivesNoAnswerWithoutAPlayer() {
        // Built without createView, so there is no host view and the callback must never be
        // called, not even with an error.
        SnPlayerComponent bare = new SnPlayerComponent(instance, null, new AbsComponentData());
        bare.getPlayMode(callback);
        bare.getPlayState(callback);
        bare.getPlayType(callback);
        assertEquals(List.of(), log);
    }

    @Test
    public void fullscreenIsEnteredLateAndLeftAtOnce() {
        view.switchPlayMode(PlayerMode.FULLSCREEN);
        // At 199 ms only modeChange is logged, so fullscreenchange for entering is held back until
        // 200 ms on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(List.of("modeChange {\"detail\":{\"mode\":\"FULLSCREEN\"}}"), log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Leaving fullscreen fires fullscreenchange at once, before modeChange; subList skips the
        // first modeChange from entering.
        view.switchPlayMode(PlayerMode.WINDOW);
        assertEquals(List.of("fullscreenchange {\"detail\":{\"direction\":\"horizontal\",\"fullScreen\":true,"
                        + "\"orientation\":\"landspace\"}}",
                "fullscreenchange {\"detail\":{\"direction\":\"vertical\",\"fullScreen\":false,\"orientation\":\"portrait\"}}",
                "modeChange {\"detail\":{\"mode\":\"WINDOW\"}}"), log.subList(1, 4));
    }

    @Test
    public void playerCallbacksReachThePageUnderDetail() {
        component.onClickSmallReturnBtn();
        // backAction carries no params at all, hence null; error puts code and msg under detail.
        component.onError(-2301, "net");
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_ID", 2004);
        bundle.putString("EVT_MSG", "begin");
        // A NaN double goes into the bundle, and the expected param leaves it out while keeping
        // the int and the string.
        bundle.putDouble("rate", Double.NaN);
        component.onPlayEvent(2004, bundle);
        assertEquals(List.of("backAction null", "error {\"detail\":{\"code\":-2301,\"msg\":\"net\"}}",
                "playEvent {\"detail\":{\"event\":2004,\"param\":{\"EVT_ID\":2004,\"EVT_MSG\":\"begin\"}}}"), log);
    }

    @Test
    public void pageLifecyclePausesResumesAndResetsAWindowPlayer() {
        play();
        component.onActivityPause();
        assertEquals(PlayerState.PAUSE, view.getPlayerState());
        component.onActivityResume();
        assertEquals(PlayerState.PLAYING, view.getPlayerState());
        // Destroy releases the view, ending playback, and resets a window player, which clears its
        // model.
        component.onActivityDestroy();
        assertEquals(PlayerState.END, view.getPlayerState());
        assertNull(view.getModel());
    }

    @Test
    public void pageLifecycleKeepsAFloatingPlayerPlayingAndDoesNotResetIt() {
        play();
        view.switchPlayMode(PlayerMode.FLOAT);
        component.onActivityPause();
        assertEquals(PlayerState.PLAYING, view.getPlayerState());
        // A floating player is still released on destroy but keeps its model.
        component.onActivityDestroy();
        assertEquals(PlayerState.END, view.getPlayerState());
        assertEquals("https://localhost/a.mp4", view.getModel().url);
    }

    @Test
    public void resumeReturnsAPausedFloatingPlayerToTheWindow() {
        play();
        view.switchPlayMode(PlayerMode.FLOAT);
        component.pause();
        // Resume on a paused floating player both restarts playback and switches the mode back to
        // WINDOW.
        component.onActivityResume();
        assertEquals(PlayerState.PLAYING, view.getPlayerState());
        assertEquals(PlayerMode.WINDOW, view.getPlayerMode());
    }

    @Test
    public void resumeInFullscreenHidesTheSystemBarsAgain() {
        view.switchPlayMode(PlayerMode.FULLSCREEN);
        component.onActivityResume();
        // On resume in fullscreen the component sets these three flags on the decor view.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, activity.getWindow().getDecorView().getSystemUiVisibility());
        int sdk = Build.VERSION.SDK_INT;
        // SDK 18 is below KITKAT (19), where SYSTEM_UI_FLAG_IMMERSIVE_STICKY was added, so the
        // sticky flag must be left out; finally restores SDK_INT for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            component.onActivityResume();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The second resume replaced the flags rather than adding to them, since the sticky bit is
        // gone.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void configSettersChangeWhatEveryPlayerShares() throws Exception {
        SnPlayerConfigModule config = (SnPlayerConfigModule) SnPlayerHostExample.create(instance, "sn-player-config");
        config.setCacheFolder("/data/cache/player");
        config.setMaxCacheItem(9);
        // Both values land in SuperPlayerGlobalConfig's single shared instance.
        assertEquals("/data/cache/player", SuperPlayerGlobalConfig.getInstance().cacheFolder);
        assertEquals(9, SuperPlayerGlobalConfig.getInstance().maxCacheItem);
    }
}
