/*
 * Main screen of the app: it sets up a navigation drawer, a banner ad, an interstitial ad, a cover
 * image, two WebViews and a small player bar whose buttons send action intents to PlayerService.
 * Playback status comes back two ways. Broadcasts "Marcia1" and "Marcia2" carry title and artist
 * text into TextViews, and loop2 polls PlayerService's static flags every second to set the
 * progress bar, the play/stop buttons and the player bar. All periodic work shares myHandler:
 * onCreate starts it, and onDestroy clears it and unregisters both receivers.
 */
package com.sydalix.marciafelipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    private static final String LOG_TAG = "";
    ImageButton btn_play, btn_stop;
    public Intent intentServico2,intentServico,intentBroad;
    LinearLayout scrollView;
    AdRequest adRequest;
    WebView web2;
    ProgressBar progressBar;
    TextView titulo,linha,artista;
    ImageView Capacd1;
    /**
     * Built during field initialisation, so it is bound to the main thread's looper, where the
     * posted runnables may touch views.
     */
    private Handler myHandler = new Handler();
    /**
     * conexao is the offline panel that either WebView's error callback makes visible.
     */
    RelativeLayout playerRadio,conexao;
    boolean variavel=false;
    WebView web1 ;
    /**
     * Hidden once web1 either finishes loading or reports an error.
     */
    SmoothProgressBar mPocketBar ;
    SeekBarCompat seekBarCompat;
    private static boolean player= false;
    SeekBarCompat seekBarCompat2;
    /**
     * Created in onCreate, loaded on certain user actions, and shown by its listener as soon as
     * loading completes.
     */
    private InterstitialAd interstitial;

    /**
     * Reposts itself every 1000 ms on myHandler; the first run is 100 ms after onCreate, and the
     * chain lasts until onDestroy removes it.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {

            myHandler.postDelayed(this, 1000);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setSubtitle("");
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        scrollView = (LinearLayout)findViewById(R.id.telaScroll);
        // Both receivers write to titulo and artista, which are looked up just below. This order
        // works because onReceive runs on the main thread, after onCreate has returned.
        registerReceiver(atualizaUI, new IntentFilter("Marcia1"));
        registerReceiver(atualizaUI2, new IntentFilter("Marcia2"));
        titulo = (TextView)findViewById(R.id.txt_titulo);
        artista= (TextView)findViewById(R.id.txt_artista);
        Capacd1 = (ImageView)findViewById(R.id.capa);
        playerRadio = (RelativeLayout)findViewById(R.id.player);
        progressBar = (ProgressBar)findViewById(R.id.progressBar4);
        btn_play=(ImageButton)findViewById(R.id.play);
        btn_stop=(ImageButton)findViewById(R.id.stop);
        web2=(WebView) findViewById(R.id.webView);
        web1=(WebView) findViewById(R.id.webView2);
        adRequest = new AdRequest.Builder().build();
        mPocketBar = (SmoothProgressBar) findViewById(R.id.pocket45);
        conexao = (RelativeLayout)findViewById(R.id.telaConexao);
        AdView adView = (AdView) findViewById(R.id.listener_av_main);
        // This request is reused for the banner and for every later interstitial.loadAd call.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final String url = "http://covers.example/marcia/capa.jpg";

        // Requests a 600x300 resize and shows the placeholder both while loading and if the
        // download fails.
        Picasso.with(this).load(url).resize(600, 300).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(Capacd1);


        web1.getSettings().setJavaScriptEnabled(true);
        web1.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in the same view and returning true keeps navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;

            }
            public void onPageFinished(WebView view, String url)
            {
                mPocketBar.setVisibility(View.INVISIBLE);
            }

            // On failure web1 is replaced by the offline panel; conexaoTentar is the way back.
            public void onReceivedError(WebView view, int errorCod, String description, String failingUrl) {
                mPocketBar.setVisibility(View.INVISIBLE);
                conexao.setVisibility(View.VISIBLE);
                web1.setVisibility(View.INVISIBLE);
            }

        });
        web1.loadUrl("http://instagram.apps.wix.com/?cacheKiller=1473907281415&compId=comp-it3qasq3&deviceType=desktop&instance=dLdgofm1JVyqxJa7P_eXzEp6L4M5dD9mU5KnFDclEvQ.eyJpbnN0YW5jZUlkIjoiYzQyMjFjZDAtOTRjOS00NTkyLTlkNTUtODBiMjA3NjE0MWNjIiwic2lnbkRhdGUiOiIyMDE2LTA5LTE1VDAyOjQxOjE3Ljg0M1oiLCJ1aWQiOm51bGwsImlwQW5kUG9ydCI6IjE4Ny4xMTEuMTMxLjMyLzQzOTk3IiwidmVuZG9yUHJvZHVjdElkIjpudWxsLCJkZW1vTW9kZSI6ZmFsc2UsImFpZCI6IjE3ZGMzOTY5LWE2Y2QtNDFmMS04Njc5LWVkNWU3NWE5ODIwNyIsImJpVG9rZW4iOiI1ZjRmZjNiNC02NzU0LTBhZTUtMTg0Ni1hNTRjMjU5ZDY5NWQiLCJzaXRlT3duZXJJZCI6IjY0YTRjZDJmLTdhNjAtNDVhMC1iMjBmLWMwZGU5ZmRhYTI2MyJ9&locale=pt&viewMode=site&width=562");
        // The first UpdateSongTime tick comes after 100 ms; later ticks follow every 1000 ms.
        myHandler.postDelayed(UpdateSongTime, 100);
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        loop();

        // loop2 runs synchronously here and reads progressBar, btn_play, btn_stop and playerRadio,
        // so these must be assigned first or it throws a NullPointerException.
        loop2();


        web2.getSettings().setJavaScriptEnabled(true);
        web2.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }

            public void onPageFinished(WebView view, String url) {
            }

            // On failure the main content is hidden, a toast is shown and the offline panel
            // appears.
            public void onReceivedError(WebView view, int errorCod, String description, String failingUrl) {
                scrollView.setVisibility(View.INVISIBLE);

                Toast.makeText(MainActivity.this, "Sem conexão com à internet!", Toast.LENGTH_SHORT).show();

                conexao.setVisibility(View.VISIBLE);


            }

        });
        web2.loadUrl("https://www.google.com.br");
        // The listener is attached before any loadAd call, since loading only starts from later
        // user actions, so no onAdLoaded event is missed.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * The isLoaded guard makes the call do nothing if no ad is ready yet.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            // With the drawer closed, Back sends the task to the background instead of finishing,
            // so this activity and its handler chains keep running.
            moveTaskToBack(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(atualizaUI);
        unregisterReceiver(atualizaUI2);
        // Ends the UpdateSongTime, loop and loop2 chains, which all run on myHandler.
        myHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item shares the app's store link as plain text through the system share
        // sheet.
        if (item.getItemId() == R.id.action_settings) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.exampleapps.marciafelipe");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The player and chat items open a screen and start loading the interstitial. It then
        // appears as soon as it loads, via the listener set in onCreate.
        if(id == R.id.nav_player) {
            Intent i = new Intent(this,MediaPlayerActivity.class);
            this.startActivity(i);
            interstitial.loadAd(adRequest);

        }
        if(id == R.id.nav_chat) {
            Intent i = new Intent(this, Main2Activity.class);
            this.startActivity(i);
            interstitial.loadAd(adRequest);
        }
        // Plain ifs run up to nav_pista, and an else-if chain hangs off it. An item has one id, so
        // at most one branch runs.
        if(id == R.id.nav_naiara){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.naiaraazevedo"));
            startActivity(intent);

        }
        if(id == R.id.nav_wesley){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.wesleysafadaoapp"));
            startActivity(intent);

        }
        if(id == R.id.nav_pista){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.pistasertanejaapp"));
            startActivity(intent);

        }
        else if(id == R.id.nav_marilia){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.mariliamendoncaapp"));
            startActivity(intent);

        }
        else if(id == R.id.nav_marcia){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.marciafelipe"));
            startActivity(intent);

        }
        else if(id == R.id.nav_avaliar) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.exampleapps.marciafelipe"));
            startActivity(intent);

        }


        // The drawer closes after every item, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Retries by finishing this instance and starting a fresh one. That reruns onCreate and
     * reloads both pages, while the old instance's onDestroy clears its handler work and
     * receivers.
     */
    public void conexaoTentar(View view){
        finish();
        Intent i = new Intent(this, MainActivity.class);
        this.startActivity(i);

    }

    /**
     * Each call schedules exactly one successor 1000 ms later on myHandler, so each outside call
     * starts one more chain, which lasts until onDestroy.
     */
    public void loop (){
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, 1000);
    }
    /**
     * Static accessor for the player flag, which starts false.
     */
    public static boolean player(){
        return player;
    }

    /**
     * Shows stop and the progress bar at once, before the service reacts. loop2 resets these views
     * from PlayerService's flags within a second.
     */
    public void play(View view){
        btn_play.setVisibility(View.INVISIBLE);
        btn_stop.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        final Intent intent = new Intent(MainActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.pause");
        startService(intent);
    }
    /**
     * Sends the same action string as play, so PlayerService's handling decides the resulting
     * state. The button swap here is likewise overwritten by loop2 on its next tick.
     */
    public void stop(View view){

        btn_play.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        final Intent intent = new Intent(MainActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.pause");
        startService(intent);



    }

    /**
     * Asks PlayerService to move to the next item through the next action.
     */
    public void next (View view){
        final Intent intent = new Intent(MainActivity.this,PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.next");
        startService(intent);
    }
    public void BtnPlayer(View view){


        interstitial.loadAd(adRequest);
        playerRadio.setVisibility(View.INVISIBLE);
        // A fresh Handler on the main looper is used, not myHandler, so onDestroy's clear does not
        // cancel this 1 ms re-show of the player bar.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playerRadio.setVisibility(View.VISIBLE);
            }
        }, 1);

        Intent i = new Intent(this, MediaPlayerActivity.class);
        this.startActivity(i);
    }
    /**
     * Sends the startforeground action to PlayerService, then starts loading the interstitial and
     * opens the player screen.
     */
    public void btn_cd1(View view){
        final Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.startforeground");
        startService(intent);
        interstitial.loadAd(adRequest);
        Intent i = new Intent(this, MediaPlayerActivity.class);
        this.startActivity(i);

    }
    /**
     * Each flag is tested in both polarities, so every pass sets each view one way. For example,
     * isProgressBar true, Playing2 false and Playing true give: progress shown, play shown, stop
     * hidden, player bar shown.
     */
    public void loop2(){
        if(PlayerService.isProgressBar()){
            progressBar.setVisibility(View.VISIBLE);
        }
        if(!PlayerService.isProgressBar()){
            progressBar.setVisibility(View.INVISIBLE);
        }
        if(PlayerService.Playing2()){
            btn_play.setVisibility(View.INVISIBLE);
            btn_stop.setVisibility(View.VISIBLE);
        }
        if(!PlayerService.Playing2()){
            btn_play.setVisibility(View.VISIBLE);
            btn_stop.setVisibility(View.INVISIBLE);
        }
        if(PlayerService.Playing()){
            playerRadio.setVisibility(View.VISIBLE);
        }
        if(!PlayerService.Playing()){
            playerRadio.setVisibility(View.INVISIBLE);
        }
        // As with loop, each outside call starts one more once-a-second chain, which lasts until
        // onDestroy clears myHandler.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loop2();
            }
        }, 1000);

    }
    /**
     * Handles action "Marcia1" and puts the "titulo" extra into the title view.
     */
    public BroadcastReceiver atualizaUI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            titulo.setText(intent.getExtras().getString("titulo"));


        }
    };
    /**
     * Handles action "Marcia2" and puts the "artista" extra into the artist view.
     */
    public BroadcastReceiver atualizaUI2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            artista.setText(intent.getExtras().getString("artista"));
      }
    };

}
