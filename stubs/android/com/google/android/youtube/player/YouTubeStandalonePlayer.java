/*
 * Stand-in for the YouTube Android Player API: the full-screen player is the YouTube app, opened
 * on the video.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)).setPackage(YouTubeApiServiceUtil.YOUTUBE_APP);
    }
}
