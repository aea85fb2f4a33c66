/*
 * Robolectric tests of the playback service as hosted by ServiceHost, which creates it and
 * delivers started intents to it. Each test resets the player flags and registers tags for track
 * one, so the service starts on track one in the foreground. The tests cover picking tracks by
 * action, next and prev with their half-second delay, completion under repeat and shuffle, and
 * loading while the player waits for focus. They also cover retrying failed tag reads, sticky
 * restarts, pause, mode exclusion, buffering results and broadcasts, downloads, audio focus and
 * stopping. Track urls are read by reflection from the service's fields.
 */
package com.sydalix.marciafelipe;

import static com.sydalix.marciafelipe.Screens.idle;
import static com.sydalix.marciafelipe.Screens.playerState;
import static com.sydalix.marciafelipe.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    /** The track actions, in the order of the tracks they pick. */
    static final String[] TRACKS = {"UM", "DOIS", "TRES", "QUATRO", "CINCO", "SEIS", "SETED", "OITO",
            "NOVE", "DEZ", "ONZE", "DOZE", "TREZE", "QUARTOZE", "QUINZE", "DEZESEIS", "DESECETE", "DEZOITO",
            "DEZENOVR", "VINTE"};

    /**
     * Track one's url, taken from a new, uncreated service so the tags can be registered before
     * the host creates the real one.
     */
    private String track1;
    private final Context app = RuntimeEnvironment.getApplication();
    private ServiceHost host;
    private PlayerService service;

    @Before
    public void create() {
        playerState(false, false, false, false, false);
        track1 = new PlayerService().url;
        ServiceHost.tags(track1, "Desleal", "Márcia Fellipe");
        host = new ServiceHost();
        service = host.service;
    }

    /**
     * Inflates the last foreground notification's RemoteViews into a throwaway frame, so its texts
     * can be read and its buttons clicked.
     */
    private View notificationView(boolean expanded) {
        Notification status = shadowOf(service).getLastForegroundNotification();
        return (expanded ? status.bigContentView : status.contentView).apply(app, new FrameLayout(app));
    }

    /**
     * The play button's icon resource: ic_pause while playing, ic_play when paused.
     */
    private int playIcon() {
        ImageView play = (ImageView) notificationView(false).findViewById(R.id.status_bar_play);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private String url(int track) {
        // Track one's field is "url"; the others are "url2" to "url20".
        return ReflectionHelpers.getField(service, track == 1 ? "url" : "url" + track);
    }

    private void assertTrack(int track) {
        // Checks both the chosen url and the source actually handed to the MediaPlayer, so a url
        // change without a reload fails.
        assertEquals(url(track), service.urlFaixa);
        assertEquals(DataSource.toDataSource(url(track)), shadowOf(service.mediaPlayer).getDataSource());
    }

    private static String action(String name) {
        return ReflectionHelpers.getStaticField(Constants2.ACTION.class, name);
    }

    @Test
    public void createdItPlaysTrackOneInTheForeground() {
        // The service runs in the foreground with its notification from creation, before any start
        // command.
        assertEquals(Constants2.NOTIFICATION_ID.FOREGROUND_SERVICE, shadowOf(service).getLastForegroundNotificationId());
        View big = notificationView(true);
        assertEquals("Desleal", text(big, R.id.status_bar_track_name));
        assertEquals("Márcia Fellipe", text(big, R.id.status_bar_artist_name));
        assertNotNull(((BitmapDrawable) ((ImageView) big.findViewById(R.id.status_bar_album_art)).getDrawable()).getBitmap());
        assertEquals(R.drawable.ic_pause, playIcon());
        int[] buttons = {R.id.status_bar_prev, R.id.status_bar_play, R.id.status_bar_next, R.id.status_bar_collapse};
        String[] actions = {Constants2.ACTION.PREV_ACTION, Constants2.ACTION.PAUSE_ACTION,
                Constants2.ACTION.NEXT_ACTION, Constants2.ACTION.STOPFOREGROUND_ACTION};
        for (int i = 0; i < buttons.length; i++) {
            notificationView(false).findViewById(buttons[i]).performClick();
            assertEquals(actions[i], shadowOf(service).getNextStartedService().getAction());
        }
        assertTrack(1);
        // The spinner flag is set while track one prepares; after one second it is playing and the
        // flag is cleared.
        assertTrue(PlayerService.isProgressBar());

        idle(1000);
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(PlayerService.Playing2());
        assertFalse(PlayerService.isProgressBar());
    }

    @Test
    public void trackActionsPickTheirTracks() {
        for (int track = 1; track <= 20; track++) {
            host.start(action(TRACKS[track - 1]));
            assertTrack(track);
        }
        // CD1 to CD20 pick tracks 1 to 20; CD21 to CD38 fall back to track one, so CD25 plays url.
        for (int cd = 1; cd <= 38; cd++) {
            host.start(action("CD" + cd));
            assertTrack(cd >= 21 ? 1 : cd);
        }
        // faixa keeps the last number asked for, 38, even though track one plays.
        assertEquals(38, service.faixa);
    }

    @Test
    public void nextAndPrevStepAfterHalfASecondAndClearTheModes() {
        host.start(Constants2.ACTION.VINTE);
        host.start(Constants2.ACTION.REPEAT2);
        host.start(Constants2.ACTION.NEXT_ACTION);
        // Next clears repeat at once, but the track only changes after 500 ms: still 20 at 499 ms,
        // then it wraps to 1.
        assertFalse(PlayerService.isRepeatButton());
        idle(499);
        assertTrack(20);
        idle(1);
        assertTrack(1);

        host.start(Constants2.ACTION.SHUFFLE2);
        // Prev on track one stays on track one, with no wrap backwards, and clears shuffle.
        host.start(Constants2.ACTION.PREV_ACTION);
        assertFalse(PlayerService.isShuffletButton());
        idle(500);
        assertTrack(1);
        assertEquals(1, service.faixa);
        host.start(Constants2.ACTION.NEXT_ACTION);
        // Two nexts within one delay both count, moving 1 to 3.
        host.start(Constants2.ACTION.NEXT_ACTION);
        idle(500);
        assertTrack(3);
        host.start(Constants2.ACTION.PREV_ACTION);
        idle(500);
        assertTrack(2);
    }

    @Test
    public void atATracksEndTheNextRepeatOrShuffleTrackPlays() {
        host.start(Constants2.ACTION.CINCO);
        // Without a mode, completion advances 5 to 6.
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertTrack(6);

        host.start(Constants2.ACTION.REPEAT2);
        // With repeat on, completion replays 6.
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertTrack(6);

        host.start(Constants2.ACTION.SHUFFLE2);
        // With shuffle on, contador decides the next track: 14 plays 14.
        service.contador = 14;
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertTrack(14);

        service.contador = 20;
        // With contador set to 20 and three seconds passed, the next completion plays track 3.
        idle(3000);
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertTrack(3);
    }

    @Test
    public void aChosenTrackPlaysWhateverTheMode() {
        host.start(Constants2.ACTION.REPEAT2);
        // A directly chosen track plays whatever mode is set.
        host.start(Constants2.ACTION.CINCO);
        assertTrack(5);
        host.start(Constants2.ACTION.SHUFFLE2);
        host.start(Constants2.ACTION.SEIS);
        assertTrack(6);
    }

    @Test
    public void aTrackChosenWhileTheLastOneWaitsForFocusIsLeftToLoad() {
        idle(500);
        // Every source now takes 1000 ms to prepare, and EMULATE makes calls made in a wrong
        // player state behave as on a device instead of throwing. The chosen track must still load
        // and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ServiceHost.TRACK_MS, 1000));
        host.start(Constants2.ACTION.SEIS);
        shadowOf(service.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        idle(2500);
        assertTrack(6);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void aFailedTagReadIsTriedAgainLater() {
        // The first tag read for track 2 throws; after reset, the real tags are only picked up by
        // the retry at 5000 ms.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(url(2)), new IllegalStateException("offline"));
        host.start(Constants2.ACTION.DOIS);
        ShadowMediaMetadataRetriever.reset();
        ServiceHost.tags(url(2), "Orgulho te fez de refém", "Márcia Fellipe");
        idle(4999);
        assertEquals("Desleal", text(notificationView(false), R.id.status_bar_track_name));
        idle(1);
        assertEquals("Orgulho te fez de refém", text(notificationView(false), R.id.status_bar_track_name));
    }

    @Test
    public void aStickyRestartWithNoIntentNorReceiverGoesOn() {
        // A restart with no intent returns START_STICKY and still plays track one without a
        // receiver.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        idle(1000);
        host.buffering(40);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The title broadcast is fifth from last, the first of the five sent after buffering.
        assertEquals("Desleal", sent.get(sent.size() - 5).getStringExtra("titulo"));
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void pauseToggles() {
        idle(1000);
        // The same action pauses and then resumes, swapping the notification icon each time.
        host.start(Constants2.ACTION.PAUSE_ACTION);
        assertFalse(service.mediaPlayer.isPlaying());
        assertFalse(PlayerService.Playing2());
        assertEquals(R.drawable.ic_play, playIcon());

        host.start(Constants2.ACTION.PAUSE_ACTION);
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(PlayerService.Playing2());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void repeatAndShuffleModesExcludeEachOther() {
        host.start(Constants2.ACTION.REPEAT2);
        assertTrue(PlayerService.isRepeatButton());
        assertFalse(PlayerService.isShuffletButton());
        // Turning shuffle on turns repeat off, so at most one mode is on.
        host.start(Constants2.ACTION.SHUFFLE2);
        assertFalse(PlayerService.isRepeatButton());
        assertTrue(PlayerService.isShuffletButton());
        host.start(Constants2.ACTION.SHUFFLE);
        assertFalse(PlayerService.isShuffletButton());
        host.start(Constants2.ACTION.REPEAT2);
        host.start(Constants2.ACTION.REPEAT);
        assertFalse(PlayerService.isRepeatButton());
        assertFalse(PlayerService.isShuffletButton());
    }

    @Test
    public void aTracksTagsReachTheNotification() {
        ServiceHost.tags(url(2), "Orgulho te fez de refém", "Márcia e convidados");
        host.start(Constants2.ACTION.DOIS);
        View small = notificationView(false);
        assertEquals("Orgulho te fez de refém", text(small, R.id.status_bar_track_name));
        assertEquals("Márcia e convidados", text(small, R.id.status_bar_artist_name));
    }

    @Test
    public void bufferingReportsResultsAndBroadcasts() {
        final List<String> results = new ArrayList<String>();
        // Records "code value", reading the key each code uses: 500 with buffer, 300 with seek,
        // 400 with current.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode + " " + resultData.getString(resultCode == 500 ? "buffer"
                        : resultCode == 300 ? "seek" : "current"));
            }
        };
        app.startService(new Intent(app, PlayerService.class)
                .setAction(Constants2.ACTION.STARTFOREGROUND_ACTION).putExtra("receiver", receiver));
        // The start with a receiver only reaches the service when the host delivers it.
        host.deliverStarts();
        assertTrue(PlayerService.Playing());
        // One second to prepare plus 125 s of playback gives 125000 ms, broadcast as "02:05 ".
        idle(1000 + 125000);

        host.buffering(40);
        int position = service.mediaPlayer.getCurrentPosition();
        assertEquals(125000, position);
        // Results arrive in the order buffer, then duration, then position.
        assertEquals("[500 40, 300 " + ServiceHost.TRACK_MS + ", 400 " + position + "]", results.toString());

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        String[] expected = {"Marcia1 titulo Desleal", "Marcia2 artista Márcia Fellipe", "Marcia3 duracao 02:05 ",
                "Marcia4 album ", "Marcia5 duracao2 03:20 "};
        for (int i = 0; i < expected.length; i++) {
            Intent broadcast = sent.get(sent.size() - expected.length + i);
            // Each broadcast carries a single extra, so its first key is the only one.
            String key = broadcast.getExtras().keySet().iterator().next();
            assertEquals(expected[i], broadcast.getAction() + " " + key + " " + broadcast.getStringExtra(key));
        }
    }

    @Test
    public void downloadEnqueuesTheCurrentTrack() {
        host.start(Constants2.ACTION.DONWLOAD);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // mReference holds the id DownloadManager returned for the enqueued request.
        long id = ReflectionHelpers.getField(service, "mReference");
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(track1, shadowOf(request).getUri().toString());
        assertEquals("Desleal", shadowOf(request).getTitle().toString());
        assertEquals("audio/mpeg", shadowOf(request).getMimeType().toString());
        // The file name joins the tags as "MarciaFellipe <artist> <title>.mp3" under Music.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Music/MarciaFellipe Márcia Fellipe Desleal.mp3"));
    }

    @Test
    public void audioFocusLossPausesAndGainResumes() {
        idle(1000);
        // The listener is taken from the last focus request the service made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(
                (AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(PlayerService.Playing2());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void stopForegroundReleasesThePlayerAndStops() {
        idle(1000);
        host.start(Constants2.ACTION.STOPFOREGROUND_ACTION);
        // Stopping releases the player, nulls the field and clears both playing flags before the
        // service stops itself.
        assertNull(service.mediaPlayer);
        assertFalse(PlayerService.Playing());
        assertFalse(PlayerService.Playing2());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
