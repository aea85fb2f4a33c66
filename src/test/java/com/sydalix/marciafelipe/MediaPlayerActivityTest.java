/*
 * Robolectric tests of the player screen. Opening it starts the service with a result receiver,
 * and a repeating update mirrors the player flags into the button states at least every half
 * second. Broadcasts fill in the title, artist and times, and receiver results set the seek bars.
 * Buttons and menu items send their actions or start screens, and destroy stops both the receivers
 * and the update loop. startedService() pops intents in the order they were started, so each test
 * consumes them in sequence.
 */
package com.sydalix.marciafelipe;

import static com.sydalix.marciafelipe.Screens.clickArrow;
import static com.sydalix.marciafelipe.Screens.idle;
import static com.sydalix.marciafelipe.Screens.playerState;
import static com.sydalix.marciafelipe.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    private ActivityController<MediaPlayerActivity> controller;
    private MediaPlayerActivity activity;
    private Toolbar toolbar;

    @Before
    public void open() {
        // Reset first, so the initial button states reflect a stopped player with both modes off.
        playerState(false, false, false, false, false);
        controller = Robolectric.buildActivity(MediaPlayerActivity.class).setup();
        activity = controller.get();
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes one intent from the queue, so calling it once discards the start intent.
     */
    private Intent startedService() {
        return shadowOf(activity).getNextStartedService();
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void openingStartsTheServiceAndLoopMirrorsIt() {
        Intent start = startedService();
        assertEquals(Constants2.ACTION.STARTFOREGROUND_ACTION, start.getAction());
        // The receiver travels in the start intent so the service can report seek, position and
        // buffer back to this screen.
        assertTrue(start.getParcelableExtra("receiver") instanceof MediaPlayerActivity.MyResultReceiver);
        assertEquals(View.VISIBLE, visibility(R.id.repeat1));
        assertEquals(View.INVISIBLE, visibility(R.id.repeat2));
        assertEquals(View.VISIBLE, visibility(R.id.shuffle1));
        assertEquals(View.VISIBLE, visibility(R.id.botao_play));
        assertEquals(View.INVISIBLE, visibility(R.id.botao_pause));
        assertEquals(View.INVISIBLE, visibility(R.id.pocket45));

        // Half a second is enough for the next update pass to mirror the new state.
        playerState(true, true, true, true, false);
        idle(500);
        assertEquals(View.INVISIBLE, visibility(R.id.repeat1));
        assertEquals(View.VISIBLE, visibility(R.id.repeat2));
        assertEquals(View.INVISIBLE, visibility(R.id.botao_play));
        assertEquals(View.VISIBLE, visibility(R.id.botao_pause));
        assertEquals(View.VISIBLE, visibility(R.id.pocket45));

        playerState(true, true, false, false, true);
        idle(500);
        assertEquals(View.INVISIBLE, visibility(R.id.shuffle1));
        assertEquals(View.VISIBLE, visibility(R.id.shuffle2));
        // Turning shuffle on shows repeat as off again.
        assertEquals(View.VISIBLE, visibility(R.id.repeat1));
    }

    @Test
    public void buttonsSendTheirActions() {
        startedService();
        View screen = activity.getWindow().getDecorView();
        View[] buttons = {withText(screen, "Anterior"), withText(screen, "Próxima"),
                activity.findViewById(R.id.botao_play), activity.findViewById(R.id.botao_pause),
                activity.findViewById(R.id.repeat1), activity.findViewById(R.id.repeat2),
                activity.findViewById(R.id.shuffle1), activity.findViewById(R.id.shuffle2)};
        // Paired with buttons: play and pause both send "pause", and each mode's off button sends
        // the on action (repeat1 sends "repeat2") while its on button sends the off action.
        String[] actions = {"prev", "next", "pause", "pause", "repeat2", "repeat", "shuffle2", "shuffle"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals("com.marothiatechs.customnotification.action." + actions[i], startedService().getAction());
        }
        withText(screen, "Voltar ao início").performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickArrow(toolbar);
        assertTrue(activity.isFinishing());
        // After destroy, neither broadcasts nor state changes touch the views, and the main looper
        // has no task left scheduled, so the update loop ended with the screen.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent("Marcia1").putExtra("titulo", "Desleal"));
        playerState(true, true, true, true, false);
        idle(500);
        assertEquals("", text(R.id.text_titulo));
        assertEquals(View.VISIBLE, visibility(R.id.repeat1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        MediaPlayerActivity other = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void broadcastsAndResultsFillTheScreen() {
        activity.sendBroadcast(new Intent("Marcia1").putExtra("titulo", "Desleal"));
        activity.sendBroadcast(new Intent("Marcia2").putExtra("artista", "Márcia Fellipe"));
        // "01:5 " is passed as is, to show that the text is displayed without reformatting.
        activity.sendBroadcast(new Intent("Marcia3").putExtra("duracao", "01:5 "));
        activity.sendBroadcast(new Intent("Marcia5").putExtra("duracao2", "03:20 "));
        idle(10);
        assertEquals("Desleal", text(R.id.text_titulo));
        assertEquals("Desleal", toolbar.getTitle().toString());
        assertEquals("Márcia Fellipe", toolbar.getSubtitle().toString());
        assertEquals("01:5 ", text(R.id.txt_time1));
        assertEquals("03:20 ", text(R.id.txt_time2));

        ResultReceiver receiver = startedService().getParcelableExtra("receiver");
        // Code 300 with "seek" sets the main bar's maximum.
        receiver.send(300, bundle("seek", "200000"));
        // Code 400 with "current" sets the main bar's progress; code 500 with "buffer" sets the
        // second bar.
        receiver.send(400, bundle("current", "65000"));
        receiver.send(500, bundle("buffer", "40"));
        SeekBar main = (SeekBar) activity.findViewById(R.id.materialSeekBar);
        assertEquals(200000, main.getMax());
        assertEquals(65000, main.getProgress());
        assertEquals(40, ((SeekBar) activity.findViewById(R.id.materialSeekBar2)).getProgress());
    }

    @Test
    public void menuSharesDownloadsAndOpensTheListOnceATitleArrived() {
        startedService();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.musicplayer",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_download);
        assertEquals(Constants2.ACTION.DONWLOAD, startedService().getAction());

        // Before any title has arrived the list item starts nothing; it only works once a
        // "Marcia1" broadcast has set one.
        shadowOf(activity).clickMenuItem(R.id.action_listView);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.sendBroadcast(new Intent("Marcia1").putExtra("titulo", "Desleal"));
        idle(10);
        shadowOf(activity).clickMenuItem(R.id.action_listView);
        assertEquals(ListViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
