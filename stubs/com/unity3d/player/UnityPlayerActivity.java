// Stand-in for Unity's activity, which would show the game: a plain Activity.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
