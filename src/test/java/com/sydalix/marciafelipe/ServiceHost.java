package com.sydalix.marciafelipe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does for PlayerService what Android does for this app and Robolectric leaves undone: hands the
 * startService intents that Robolectric records to one running service, in order, and stands in
 * for the stream server: every URL is a track of TRACK_MS with the tags that a test sets, a tag
 * read is answered at once, and the player reports buffering as it loads.
 */
final class ServiceHost {

    static final int TRACK_MS = 200000;

    private final ServiceController<PlayerService> controller;
    final PlayerService service;
    private int startId;

    ServiceHost() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        controller = Robolectric.buildService(PlayerService.class).create();
        service = controller.get();
    }

    /** Hands each startService intent recorded so far, in order, to the service. */
    void deliverStarts() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            controller.withIntent(intent).startCommand(0, ++startId);
        }
    }

    void start(String action) {
        RuntimeEnvironment.getApplication().startService(
                new Intent(RuntimeEnvironment.getApplication(), PlayerService.class).setAction(action));
        deliverStarts();
    }

    static void tags(String url, String title, String artist) {
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
    }

    /** The current player reports that percent of the track has loaded. */
    void buffering(int percent) {
        MediaPlayer player = service.mediaPlayer;
        MediaPlayer.OnBufferingUpdateListener listener =
                ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        listener.onBufferingUpdate(player, percent);
    }
}
