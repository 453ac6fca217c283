/*
 * Wraps a SuperPlayerView as a uni-app component. JS calls such as playWithModel, pause, resume
 * and seekTo are forwarded to the host view. The view's callbacks, which this component registers
 * for itself when it creates the view, are turned into JS events such as stateChange, timeupdate
 * and fullscreenchange. The JS methods check getHostView() first, so a call made while there is no
 * view does nothing. Activity lifecycle hooks pause, resume and release the player, and they treat
 * float-window mode separately. Besides the view, the only state is a main-looper Handler used for
 * one delayed event and lastCurrent, which playWithModel resets and onPlayProgress uses to drop
 * repeated progress ticks.
 */
package com.jallavel.snplugin.tx.superplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.TXLiveBase;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.dom.AbsAttr;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SnPlayerComponent extends UniComponent<SuperPlayerView> implements SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Bound to the main looper so that the delayed fullscreenchange event posted by
     * onStartFullScreenPlay runs on the UI thread, whatever thread delivered the callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last position reported as timeupdate. The value -1 means nothing has been reported yet, so a
     * first tick such as current 0 differs from it and is emitted.
     */
    private long lastCurrent = -1;

    public SnPlayerComponent(UniSDKInstance instance, AbsVContainer parent, int index, AbsComponentData basicComponentData) {
        super(instance, parent, index, basicComponentData);
        init(basicComponentData.getAttrs());
    }

    public SnPlayerComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        init(basicComponentData.getAttrs());
    }

    private void init(AbsAttr attrs) {

    }

    /**
     * Registering this component as the view's callback is what routes the
     * OnSuperPlayerViewCallback overrides below. Danmu is hidden from the start.
     */
    @Override protected SuperPlayerView initComponentHostView(Context context) {
        SuperPlayerView superPlayerView = new SuperPlayerView(context);
        superPlayerView.setPlayerViewCallback(this);
        superPlayerView.hideDanmu();
        return superPlayerView;
    }

    @Override public void onActivityPause() {
        if (getHostView() != null) {
            SuperPlayerView playerView = getHostView();
            // A player in FLOAT mode keeps running when the activity pauses. A player in any other
            // mode is paused.
            if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                playerView.onPause();
            }
        }
    }

    @Override public void onActivityResume() {
        if (null != getHostView()) {
            SuperPlayerView playerView = getHostView();
            // Only a player that was playing or paused is resumed, so a player in any other state
            // is not started by returning to the activity. A resumed float player is pulled back
            // into WINDOW mode.
            if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                    || playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                playerView.onResume();
                if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                    playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                }
            }
            // The system bars are hidden again for fullscreen after a resume. The instance context
            // is cast to Activity, so the component must live in an Activity.
            if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                View decorView = ((Activity) mUniSDKInstance.getContext()).getWindow().getDecorView();
                if (decorView == null) return;
                // -----------------------隐藏底部导航栏--------------------------------------------
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //for new api versions.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                            //隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiOptions);
                }
                //-----------------------------------------------------------------------------
            }
        }
    }

    @Override public void onActivityDestroy() {
        if (getHostView() == null) return;
        SuperPlayerView playerView = getHostView();
        // release() is called for every mode, and the mode is read only after it.
        playerView.release();
        if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            //reset只针对非悬浮窗的播放器
            playerView.resetPlayer();
        }
    }

    @UniJSMethod
    public void playWithModel(JSONObject parameter) {
        //播放在线视频
        if (getHostView() == null) return;
        // Resetting lastCurrent lets the new video's first progress tick through, even if its
        // position equals the last one reported for the previous video.
        lastCurrent = -1;
        SuperPlayerModel playerModel = new SuperPlayerModel();
        // Every key is optional, and an absent key leaves the model's default. A call may
        // therefore give a url, a fileId, multiURLs or any mix of them.
        if (parameter.containsKey("url")) playerModel.url = parameter.getString("url");
        if (parameter.containsKey("appId")) {
            playerModel.appId = parameter.getIntValue("appId");
            // A positive appId is also pushed to TXLiveBase as a string. An appId of 0 or below
            // sets only the model field and does not call TXLiveBase.
            if (playerModel.appId > 0) TXLiveBase.setAppID(playerModel.appId + "");
        }
        if (parameter.containsKey("title")) playerModel.title = parameter.getString("title");

        if (parameter.containsKey("fileId")) {
            playerModel.videoId = new SuperPlayerVideoId();
            playerModel.videoId.fileId = parameter.getString("fileId");
            // pSign is read only together with fileId. Given on its own, it is ignored.
            if (parameter.containsKey("pSign"))
                playerModel.videoId.pSign = parameter.getString("pSign");
        }

        if (parameter.containsKey("multiURLs")) {
            JSONArray multiURLs = parameter.getJSONArray("multiURLs");
            List<SuperPlayerModel.SuperPlayerURL> pUrls = new ArrayList<>(multiURLs.size());
            // Entries keep their JSON order, and each is read as an object with url and
            // qualityName. A missing field becomes null in its SuperPlayerURL.
            for (int i = 0; i < multiURLs.size(); i++) {
                JSONObject jsonObj = multiURLs.getJSONObject(i);
                pUrls.add(new SuperPlayerModel.SuperPlayerURL(jsonObj.getString("url"), jsonObj.getString("qualityName")));
            }
            playerModel.multiURLs = pUrls;
        }
        getHostView().playWithModel(playerModel);
    }

    @UniJSMethod
    public void pause() {
        if (getHostView() != null)
            getHostView().onPause();
    }

    @UniJSMethod
    public void resume() {
        if (getHostView() != null)
            getHostView().onResume();
    }

    @UniJSMethod
    public void getPlayMode(final UniJSCallback callback) {
        if (getHostView() != null) {
            // Replies with once=false, so the callback is kept alive. The result is {code:0,
            // msg:"success", data:{mode:<enum name>}}. With no host view, the callback is never
            // invoked.
            resolve(callback, new JSONObject() {{
                put("mode", getHostView().getPlayerMode().name());
            }}, false);
        }
    }

    @UniJSMethod
    public void getPlayState(final UniJSCallback callback) {
        if (getHostView() != null) {
            resolve(callback, new JSONObject() {{
                put("state", getHostView().getPlayerState().name());
            }}, false);
        }
    }

    @UniJSMethod
    public void getPlayType(final UniJSCallback callback) {
        if (getHostView() != null) {
            resolve(callback, new JSONObject() {{
                put("type", getHostView().getPlayerType().name());
            }}, false);
        }
    }

    @UniJSMethod
    public void seekTo(int sec) {
        if (getHostView() != null)
            getHostView().seekTo(sec);
    }

    @Override public void onStartFullScreenPlay() {
        // Entering fullscreen fires its event 200 ms later on the main looper, while
        // onStopFullScreenPlay fires the leaving event at once.
        mHandler.postDelayed(new Runnable() {
            //全屏播放
            @Override public void run() {
                fireEvent("fullscreenchange", newParams(new HashMap<String, Object>() {
                    {
                        put("fullScreen", true);
                        put("orientation", "landspace");
                        put("direction", "horizontal");
                    }
                }));
            }
        }, 200);
    }

    @Override public void onStartFloatWindowPlay() {
    }

    @Override public void onStopFullScreenPlay() {
        //窗口播放
        fireEvent("fullscreenchange", newParams(new HashMap<String, Object>() {
            {
                put("fullScreen", false);
                put("orientation", "portrait");
                put("direction", "vertical");
            }
        }));
    }

    @Override public void onClickFloatCloseBtn() {

    }

    @Override public void onClickSmallReturnBtn() {
        //退出播放页
        fireEvent("backAction");
    }

    @Override public void onError(int code, String msg) {
        // The player's code and msg are passed unchanged as the event detail.
        fireEvent("error", newParams(new HashMap<String, Object>() {
            {
                put("code", code);
                put("msg", msg);
            }
        }));
    }

    @Override public void onPlayModeChange() {
        if (getHostView() != null) {
            fireEvent("modeChange", newParams(new HashMap<String, Object>() {
                {
                    put("mode", getHostView().getPlayerMode().name());
                }
            }));
        }
    }

    @Override public void onPlayStateChange() {
        if (getHostView() != null) {
            fireEvent("stateChange", newParams(new HashMap<String, Object>() {
                {
                    put("state", getHostView().getPlayerState().name());
                }
            }));
        }
    }

    @Override public void onPlayProgress(final long current, final long duration) {
        // Repeated ticks are dropped. With lastCurrent 12, a repeated onPlayProgress(12, 300)
        // fires nothing, while (13, 300) fires timeupdate and stores 13. lastCurrent is updated
        // even when there is no host view.
        if (lastCurrent == current) return;
        else lastCurrent = current;
        if (getHostView() != null) {
            fireEvent("timeupdate", newParams(new HashMap<String, Object>() {
                {
                    put("currentTime", current);
                    put("duration", duration);
                }
            }));
        }
    }

    @Override public void onPlayEvent(final int event, final Bundle bundle) {
        if (null != getHostView()) {
            // The Bundle is converted through org.json and then reparsed as a fastjson object, so
            // it can be nested in the event map.
            final JSONObject ext = JSON.parseObject(bundle2json(bundle).toString());
            fireEvent("playEvent", newParams(new HashMap<String, Object>() {
                {
                    put("event", event);
                    put("param", ext);
                }
            }));
        }
    }

    private void resolve(UniJSCallback callback, boolean once) {
        resolve(callback, null, once);
    }

    /**
     * A null callback is ignored. Every success reply has code 0 and msg "success", and it has
     * data only when extra is non-null. once chooses between invoke, for single use, and
     * invokeAndKeepAlive.
     */
    private void resolve(UniJSCallback callback, JSONObject extra, boolean once) {
        if (callback == null)
            return;
        JSONObject result = new JSONObject() {{
            put("code", 0);
            put("msg", "success");
            if (extra != null)
                put("data", extra);
        }};
        if (once) {
            callback.invoke(result);
        } else {
            callback.invokeAndKeepAlive(result);
        }
    }

    private void reject(UniJSCallback callback, String msg) {
        reject(callback, -1, msg);
    }

    /**
     * A failure reply uses invoke, so the callback is not kept alive. The two-argument overload
     * supplies code -1.
     */
    private void reject(UniJSCallback callback, int code, final String msg) {
        if (callback == null)
            return;
        callback.invoke(new JSONObject() {{
            put("code", code);
            put("msg", msg);
        }});
    }

    /**
     * Wraps event data as {detail: ...}. A null detail yields an empty params map.
     */
    private Map newParams(Map detail) {
        Map params = new HashMap<>();
        if (detail != null) {
            params.put("detail", detail);
        }
        return params;
    }

    /**
     * Each value goes through JSONObject.wrap. A key whose put throws JSONException is skipped,
     * and a value that wrap turns into null is dropped by put, so the result can hold fewer keys
     * than the Bundle.
     */
    private org.json.JSONObject bundle2json(Bundle bundle) {
        org.json.JSONObject params = new org.json.JSONObject();
        for (String key : bundle.keySet()) {
            try {
                params.put(key, org.json.JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                // ignore key in bundle
            }
        }
        return params;
    }

}
