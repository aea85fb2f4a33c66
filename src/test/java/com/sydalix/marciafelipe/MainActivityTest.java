/*
 * Robolectric tests of the home screen: drawer navigation, store and share intents, web-view
 * failure handling, the mini radio panel and the cover image. Each test starts from a reset player
 * state and a freshly set-up activity. choose() opens the drawer, fires a menu item, runs the
 * slide frames and returns the activity that was started. The panel is checked after one-second
 * idles because it only follows the player state on a later pass, not at once.
 */
package com.sydalix.marciafelipe;

import static com.sydalix.marciafelipe.Screens.idle;
import static com.sydalix.marciafelipe.Screens.playerState;
import static com.sydalix.marciafelipe.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void open() {
        // Reset before building, so the panel's first pass sees a stopped player.
        playerState(false, false, false, false, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private void openDrawer() {
        // Opening without animation makes the drawer count as open at once, so the assertion holds
        // without running frames.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the frames of the drawer's slide, which only drawing would otherwise drive. */
    private void slideDrawer() {
        // 60 frames of 16 ms is about 960 ms, enough for the close slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    /**
     * Returns the next started activity, or null if the item started none.
     */
    private Intent choose(int item) {
        openDrawer();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        slideDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String startedService() {
        return shadowOf(activity).getNextStartedService().getAction();
    }

    @Test
    public void drawerOpensPlayerAndChatAndClosesAfterAChoice() {
        assertEquals(MediaPlayerActivity.class.getName(), choose(R.id.nav_player).getComponent().getClassName());
        // The ad is read by reflection; choosing the player is expected to use up a loaded ad.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitial");
        assertFalse("the ad that loaded was shown", ad.isLoaded());
        assertEquals(Main2Activity.class.getName(), choose(R.id.nav_chat).getComponent().getClassName());
    }

    @Test
    public void drawerOpensEachStoreLink() {
        // Parallel to apps below; nav_marcia and nav_avaliar both lead to this app's own store
        // page.
        int[] items = {R.id.nav_naiara, R.id.nav_wesley, R.id.nav_pista, R.id.nav_marilia,
                R.id.nav_marcia, R.id.nav_avaliar};
        String[] apps = {"naiaraazevedo", "wesleysafadaoapp", "pistasertanejaapp", "mariliamendoncaapp",
                "marciafelipe", "marciafelipe"};
        for (int i = 0; i < items.length; i++) {
            Intent link = choose(items[i]);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("market://details?id=com.exampleapps." + apps[i], link.getDataString());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.exampleapps.marciafelipe",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedPagesShowTheConnectionScreenAndRetryRestarts() {
        WebView web1 = (WebView) activity.findViewById(R.id.webView2);
        // A load error on the first web view brings up the connection screen but leaves telaScroll
        // visible.
        shadowOf(web1).getWebViewClient().onReceivedError(web1, -2, "offline", "http://example.invalid/");
        assertEquals(View.VISIBLE, visibility(R.id.telaConexao));
        assertEquals(View.INVISIBLE, visibility(R.id.webView2));
        assertEquals(View.INVISIBLE, visibility(R.id.pocket45));
        assertEquals(View.VISIBLE, visibility(R.id.telaScroll));

        WebView web2 = (WebView) activity.findViewById(R.id.webView);
        shadowOf(web2).getWebViewClient().onReceivedError(web2, -2, "offline", "http://example.invalid/");
        // Only the second failure hides telaScroll and shows the offline toast.
        assertEquals(View.INVISIBLE, visibility(R.id.telaScroll));
        assertEquals("Sem conexão com à internet!", ShadowToast.getTextOfLatestToast());

        // Retry closes this screen and starts a new MainActivity.
        withText(activity.findViewById(R.id.telaConexao), "Sem conexão. Tentar de novo").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After destroy, a playing state must not reveal the panel, so the periodic update stops
        // with the screen.
        controller.pause().stop().destroy();
        playerState(true, true, false, false, false);
        idle(1000);
        assertEquals(View.INVISIBLE, visibility(R.id.player));
    }

    @Test
    public void radioPanelMirrorsThePlayerOnEachPass() {
        assertEquals(View.INVISIBLE, visibility(R.id.player));
        // The panel follows a state change only after about a second, hence the idle after each
        // change.
        playerState(true, true, false, false, false);
        idle(1000);
        assertEquals(View.VISIBLE, visibility(R.id.player));
        assertEquals(View.INVISIBLE, visibility(R.id.play));
        assertEquals(View.VISIBLE, visibility(R.id.stop));
        assertEquals(View.INVISIBLE, visibility(R.id.progressBar4));

        playerState(true, false, true, false, false);
        idle(1000);
        assertEquals(View.VISIBLE, visibility(R.id.play));
        assertEquals(View.INVISIBLE, visibility(R.id.stop));
        assertEquals(View.VISIBLE, visibility(R.id.progressBar4));
    }

    @Test
    public void radioButtonsCommandThePlayer() {
        // Play sends the toggle action PAUSE_ACTION, swaps to the stop button and shows the
        // spinner until the player reports back.
        activity.findViewById(R.id.play).performClick();
        assertEquals(Constants2.ACTION.PAUSE_ACTION, startedService());
        assertEquals(View.INVISIBLE, visibility(R.id.play));
        assertEquals(View.VISIBLE, visibility(R.id.stop));
        assertEquals(View.VISIBLE, visibility(R.id.progressBar4));

        activity.findViewById(R.id.stop).performClick();
        // Stop sends the same toggle action; only the buttons differ.
        assertEquals(Constants2.ACTION.PAUSE_ACTION, startedService());
        assertEquals(View.VISIBLE, visibility(R.id.play));
        assertEquals(View.INVISIBLE, visibility(R.id.stop));

        View player = activity.findViewById(R.id.player);
        withText(player, "Próxima").performClick();
        assertEquals(Constants2.ACTION.NEXT_ACTION, startedService());
        withText(player, "Player").performClick();
        assertEquals(MediaPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "Ouvir o CD" both starts the service in the foreground and opens the player screen.
        withText(activity.findViewById(R.id.telaScroll), "Ouvir o CD").performClick();
        assertEquals(Constants2.ACTION.STARTFOREGROUND_ACTION, startedService());
        assertEquals(MediaPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void broadcastsSetTitleAndArtist() {
        activity.sendBroadcast(new Intent("Marcia1").putExtra("titulo", "Desleal"));
        activity.sendBroadcast(new Intent("Marcia2").putExtra("artista", "Márcia"));
        // Sent broadcasts reach the receivers only when the looper runs.
        idle(10);
        assertEquals("Desleal", ((TextView) activity.findViewById(R.id.txt_titulo)).getText().toString());
        assertEquals("Márcia", ((TextView) activity.findViewById(R.id.txt_artista)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerElseKeepsTheScreenAlive() {
        openDrawer();
        // With the drawer open, back closes the drawer instead of the screen.
        activity.onBackPressed();
        slideDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back still does not finish this screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coverShowsThePlaceholderWithoutNetwork() {
        // Without a network the cover load fails within three seconds and the placeholder resource
        // is shown.
        idle(3000);
        ImageView capa = (ImageView) activity.findViewById(R.id.capa);
        assertEquals(R.drawable.placeholder, shadowOf(capa.getDrawable()).getCreatedFromResId());
    }
}
