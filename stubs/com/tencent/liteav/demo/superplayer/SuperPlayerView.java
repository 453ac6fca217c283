// Stand-in for Tencent's player kit, a renderer that no registry serves: it draws and decodes nothing, and keeps
// the mode, state, type and model that it plays, calling back as the kit's view does.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayStateChange();

        void onPlayModeChange();

        void onError(int code, String message);

        void onPlayProgress(long current, long duration);

        void onPlayEvent(int event, Bundle param);
    }

    private OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerType type = SuperPlayerDef.PlayerType.VOD;
    private SuperPlayerModel model;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void hideDanmu() {
        // no danmaku is drawn, so there is nothing to hide
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerType getPlayerType() {
        return type;
    }

    public SuperPlayerModel getModel() {
        return model;
    }

    /**
     * Here the state turns to PLAYING at once and nothing is fetched, while the kit's view starts
     * Tencent's player on the model's source.
     */
    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        String url = model.url == null ? "" : model.url;
        type = url.startsWith("rtmp://") || url.endsWith(".flv")
                ? SuperPlayerDef.PlayerType.LIVE : SuperPlayerDef.PlayerType.VOD;
        setState(SuperPlayerDef.PlayerState.PLAYING);
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) setState(SuperPlayerDef.PlayerState.PAUSE);
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) setState(SuperPlayerDef.PlayerState.PLAYING);
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mode) return;
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStopFullScreenPlay();
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStartFullScreenPlay();
        if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) callback.onStartFloatWindowPlay();
        mode = playerMode;
        callback.onPlayModeChange();
    }

    public void seekTo(int seconds) {
        // nothing is decoded, so no duration is known
        callback.onPlayProgress(seconds, 0);
    }

    public void release() {
        setState(SuperPlayerDef.PlayerState.END);
    }

    public void resetPlayer() {
        model = null;
    }

    private void setState(SuperPlayerDef.PlayerState playerState) {
        if (playerState == state) return;
        state = playerState;
        callback.onPlayStateChange();
    }
}
