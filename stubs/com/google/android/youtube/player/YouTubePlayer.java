// Stand-in for the YouTube Android Player API's YouTubePlayer (not served here): the player a
// YouTubePlayerView hands out once initialized, and its initialization callbacks.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, int timeMillis);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result);
    }
}
