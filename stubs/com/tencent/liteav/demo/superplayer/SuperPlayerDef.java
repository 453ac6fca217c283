// Stand-in for Tencent's player kit, which no registry serves: the player's modes, states and types.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }

    public enum PlayerState { PLAYING, PAUSE, LOADING, END }

    public enum PlayerType { VOD, LIVE }
}
