/*
 * Creates a UnityPlayer bound to this activity in onCreate and makes it the entire content view,
 * so subclasses can reach it through mUnityPlayer.
 */
package com.dranemex.game.play;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player as the whole screen; KUnityContext builds the game's calls on it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus goes to the player so key input reaches the game.
        mUnityPlayer.requestFocus();
    }
}
