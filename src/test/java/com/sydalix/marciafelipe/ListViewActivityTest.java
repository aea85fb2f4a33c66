/*
 * Robolectric tests of the track list screen, built on the shared Screens helpers and ServiceHost.
 * The first test checks that the list has no adapter and the pocket45 loading view shows until two
 * seconds pass. After that, 20 numbered rows appear, and each row click starts the player service
 * with the matching track action. The second test covers the "Marcia2" artist broadcast setting
 * the toolbar title, and checks that the receiver goes away with the screen. The third test runs
 * the whole path: the player screen mirrors the service's time and buffer, then its menu opens the
 * list, where row 4 makes the service switch to url5.
 */
package com.sydalix.marciafelipe;

import static com.sydalix.marciafelipe.Screens.clickArrow;
import static com.sydalix.marciafelipe.Screens.idle;
import static com.sydalix.marciafelipe.Screens.playerState;
import static com.sydalix.marciafelipe.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListViewActivityTest {

    @Test
    public void listFillsAfterTwoSecondsAndEachRowPlaysItsTrack() {
        ListViewActivity activity = Robolectric.buildActivity(ListViewActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvopcoes);
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pocket45).getVisibility());
        // Two seconds of main-looper time is what the list waits for before filling and hiding the
        // loading view.
        idle(2000);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pocket45).getVisibility());
        assertEquals(20, list.getCount());
        for (int row = 0; row < 20; row++) {
            // Labels are 1-based and zero-padded: row 0 reads "01. …", row 19 reads "20. …".
            assertEquals(String.format("%02d. Márcia Fellipe- Repertório Novo", row + 1), list.getItemAtPosition(row));
            shadowOf(list).performItemClick(row);
            // The expected action is looked up by name, so row 0 expects Constants2.ACTION.UM and
            // row 19 expects VINTE.
            assertEquals(ReflectionHelpers.getStaticField(Constants2.ACTION.class, PlayerServiceTest.TRACKS[row]),
                    shadowOf(activity).getNextStartedService().getAction());
        }
        // A row click also finishes the screen, so after the loop the activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artistBroadcastTitlesItAndArrowOrBackClose() {
        ActivityController<ListViewActivity> controller = Robolectric.buildActivity(ListViewActivity.class).setup();
        ListViewActivity activity = controller.get();
        activity.sendBroadcast(new Intent("Marcia2").putExtra("artista", "Márcia Fellipe"));
        // A short idle lets the queued broadcast reach the screen's receiver before the title is
        // read.
        idle(10);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Márcia Fellipe", toolbar.getTitle().toString());
        clickArrow(toolbar);
        assertTrue(activity.isFinishing());
        // After destroy, a second broadcast must leave the title unchanged, which shows the
        // receiver is unregistered along with the screen.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent("Marcia2").putExtra("artista", "Outra"));
        idle(10);
        assertEquals("Márcia Fellipe", toolbar.getTitle().toString());

        // A fresh screen is needed because the first one is already finishing.
        ListViewActivity other = Robolectric.buildActivity(ListViewActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void playerScreenFollowsTheServiceAndTheListPicksItsTrack() {
        playerState(false, false, false, false, false);
        // Registers the title and artist that the metadata read will return for track one's url.
        ServiceHost.tags(new PlayerService().url, "Desleal", "Márcia Fellipe");
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        ServiceHost host = new ServiceHost();
        // Hands the starts that the player screen queued to the host's service, so playback
        // begins.
        host.deliverStarts();
        // One second for preparing, then 65 s of playback, so the position is 65000 ms, shown as
        // "01:05 ".
        idle(1000 + 65000);
        // Reporting 40 % buffered is what sends the results and broadcasts that fill the player
        // screen.
        host.buffering(40);
        idle(10);
        View screen = player.getWindow().getDecorView();
        assertEquals("Desleal", text(screen, R.id.text_titulo));
        assertEquals("01:05 ", text(screen, R.id.txt_time1));
        assertEquals("03:20 ", text(screen, R.id.txt_time2));
        SeekBar main = (SeekBar) player.findViewById(R.id.materialSeekBar);
        // The bar's maximum is the track length, which the second time label shows as "03:20 ".
        assertEquals(ServiceHost.TRACK_MS, main.getMax());
        assertEquals(65000, main.getProgress());
        assertEquals(40, ((SeekBar) player.findViewById(R.id.materialSeekBar2)).getProgress());

        shadowOf(player).clickMenuItem(R.id.action_listView);
        // The list is built from the exact intent the menu started, so it receives whatever extras
        // the player put in it.
        ListViewActivity list = Robolectric.buildActivity(ListViewActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        idle(2000);
        // Row 4 is the fifth track, so the service should end up on url5.
        shadowOf((ListView) list.findViewById(R.id.lvopcoes)).performItemClick(4);
        host.deliverStarts();
        assertEquals(ReflectionHelpers.getField(host.service, "url5"), host.service.urlFaixa);
        assertTrue(list.isFinishing());
    }
}
