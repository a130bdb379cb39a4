/*
 * Stand-in for the YouTube Android Player API (a jar that no registry serves): whether the player
 * service can be used.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
