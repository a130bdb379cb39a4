/*
 * Stand-in for the YouTube Android Player API: an image view for a video's thumbnail. Thumbnails
 * come from YouTube's servers, which the stand-in does not reach, so a loader reports a network
 * error and the view keeps the picture its layout gives it.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext());
        if (result != YouTubeInitializationResult.SUCCESS) {
            listener.onInitializationFailure(this, result);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            @Override
            public void setVideo(String videoId) {
            }

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener loaded) {
                loaded.onThumbnailError(YouTubeThumbnailView.this, ErrorReason.NETWORK_ERROR);
            }

            @Override
            public void release() {
                // this stand-in holds no connection to the player app
            }
        });
    }
}
