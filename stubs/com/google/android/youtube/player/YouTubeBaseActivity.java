// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (not served here): the base
// activity for screens that host a YouTubePlayerView; a plain Activity is enough for the stand-in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
