/*
 * Shows and controls playback that runs in PlayerService. onCreate starts the service with a
 * start-foreground action and a MyResultReceiver. Through that receiver the service returns the
 * seek bar maximum, the position and the buffer as strings under result codes 300, 400 and 500,
 * and these are parsed and applied on the UI thread. Four broadcast receivers, registered in
 * onCreate and unregistered in onDestroy, write the title, the artist and two time strings into
 * the views. loop2 polls PlayerService's static state every 500 ms to choose which button of each
 * pair is visible, and each button handler sends the service one action string.
 */
package com.sydalix.marciafelipe;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MediaPlayerActivity extends AppCompatActivity {

    public Intent intentServico;
    SeekBarCompat seekBarCompat2;
    ImageButton pause;
    ImageButton play;
    /**
     * Shared by onCreate, the download menu item and every button handler, each of which
     * overwrites it with a new service command before calling startService.
     */
    Intent intent;
    public Intent intentBroad;
    AdRequest adRequest;
    TextView titulo;
    Toolbar toolbar;
    TextView time1;
    TextView time2;
    SmoothProgressBar mPocketBar;
    /**
     * Each control has two buttons, one for the off state (1) and one for the on state (2), and
     * loop2 shows exactly one of each pair.
     */
    ImageButton Btshuffle1;
    ImageButton Btrepeat1;
    ImageButton Btshuffle2;
    ImageButton Btrepeat2;
    /**
     * Its maximum comes from result code 300 and its progress from code 400, so position and
     * length share one scale.
     */
    SeekBarCompat seekBarCompat;
    public Intent intentServico2;
    private Handler myHandler = new Handler();
    MyResultReceiver resultReceiver;

    /**
     * Only reposts itself every 1000 ms; it is first posted 100 ms into onCreate, and removed in
     * onDestroy.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            myHandler.postDelayed(this, 1000);
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdView adView = (AdView) findViewById(R.id.listener_av_main);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mPocketBar = (SmoothProgressBar) findViewById(R.id.pocket45);

        titulo = (TextView) findViewById(R.id.text_titulo);
        time1 = (TextView) findViewById(R.id.txt_time1);
        time2 = (TextView) findViewById(R.id.txt_time2);


        play = (ImageButton) findViewById(R.id.botao_play);
        pause = (ImageButton) findViewById(R.id.botao_pause);
        Btshuffle1 = (ImageButton) findViewById(R.id.shuffle1);
        Btshuffle2 = (ImageButton) findViewById(R.id.shuffle2);
        Btrepeat1 = (ImageButton) findViewById(R.id.repeat1);
        Btrepeat2 = (ImageButton) findViewById(R.id.repeat2);

        intentServico = new Intent(this, PlayerService.class);

        // With a null handler, onReceiveResult runs on whatever thread the sender delivers on,
        // which is why every update in it goes through runOnUiThread.
        resultReceiver = new MyResultReceiver(null);
        // Each action string must match the one the service broadcasts, and each receiver must
        // stay registered only until onDestroy, where all four are unregistered.
        registerReceiver(atualizaUI, new IntentFilter("Marcia1"));
        registerReceiver(atualizaUI2, new IntentFilter("Marcia2"));
        registerReceiver(atualizaUI3, new IntentFilter("Marcia3"));
        registerReceiver(atualizaUI5, new IntentFilter("Marcia5"));

        seekBarCompat = (SeekBarCompat) findViewById(R.id.materialSeekBar);
        seekBarCompat2 = (SeekBarCompat) findViewById(R.id.materialSeekBar2);

        // Starts the UpdateSongTime chain described on that field; it keeps going until onDestroy
        // clears myHandler.
        myHandler.postDelayed(UpdateSongTime, 100);

        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        // The service needs this Parcelable receiver to report seek and buffer values back, so it
        // must be attached before startService.
        intent.putExtra("receiver",resultReceiver);
        intent.setAction("com.marothiatechs.customnotification.action.startforeground");

        startService(intent);

        // Called once here to set button visibility before the first 500 ms delay; every later
        // call is scheduled by loop2 itself.
        loop2();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mediaplayer, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(atualizaUI);
        unregisterReceiver(atualizaUI2);
        unregisterReceiver(atualizaUI3);
        unregisterReceiver(atualizaUI5);
        // Ends the UpdateSongTime and loop2 chains, which both run on myHandler.
        myHandler.removeCallbacksAndMessages(null);

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.example.musicplayer");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }else if (id == R.id.action_download) {

            // Download is handled entirely by the service; the activity only sends the action.
            intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
            intent.setAction("com.marothiatechs.customnotification.action.download");
            startService(intent);
            return true;
        }else if (id == R.id.action_listView) {
            // The title stays empty until the first Marcia1 broadcast arrives, so the list opens
            // only after the service has named a track.
            if (!TextUtils.isEmpty(titulo.getText())) {
                Intent i = new Intent(MediaPlayerActivity.this, ListViewActivity.class);
                startActivity(i);
            }
            return true;
        }else return super.onOptionsItemSelected(item);
    }
    public BroadcastReceiver atualizaUI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getExtras() returns null for a broadcast without extras, which would make this call
            // throw, so every Marcia1 broadcast has to carry a "titulo" extra.
            titulo.setText(intent.getExtras().getString("titulo"));
            toolbar.setTitle(intent.getExtras().getString("titulo"));
        }
    };

    public BroadcastReceiver atualizaUI2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            toolbar.setSubtitle(intent.getExtras().getString("artista"));
        }
    };

    public BroadcastReceiver atualizaUI3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // time1 takes the "duracao" extra from Marcia3, while time2 takes the separate
            // "duracao2" extra from Marcia5.
            time1.setText(intent.getExtras().getString("duracao"));
        }
    };

    public BroadcastReceiver atualizaUI5 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            time2.setText(intent.getExtras().getString("duracao2"));
        }
    };
    @Override
    public void onBackPressed() {
        finish();
    }
    public void btn_tras (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.prev");
        startService(intent);
    }
    public void btn_frente (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.next");
        startService(intent);
    }
    /**
     * Play and pause send the same pause action, so the service decides whether to start or stop,
     * and loop2 shows the matching button once Playing2 changes.
     */
    public void btn_play (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.pause");
        startService(intent);
    }
    public void btn_pause (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.pause");
        startService(intent);
    }
    /**
     * The off-state button sends repeat2 and the on-state button sends repeat; the shuffle pair
     * below follows the same pattern.
     */
    public void btn_repeat1 (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.repeat2");
        startService(intent);
    }
    public void btn_repeat2 (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.repeat");
        startService(intent);
    }
    public void btn_shuffle1 (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.shuffle2");
        startService(intent);
    }
    public void btn_shuffle2 (View v){
        intent = new Intent(MediaPlayerActivity.this, PlayerService.class);
        intent.setAction("com.marothiatechs.customnotification.action.shuffle");
        startService(intent);
    }

    public void loop2(){
        // Each state is tested once directly and once negated, which calls the static getter
        // twice; both branches together leave exactly one button of the pair visible.
        if (PlayerService.isRepeatButton()) {
            Btrepeat1.setVisibility(View.INVISIBLE);
            Btrepeat2.setVisibility(View.VISIBLE);
        }
        if (!PlayerService.isRepeatButton()) {
            Btrepeat1.setVisibility(View.VISIBLE);
            Btrepeat2.setVisibility(View.INVISIBLE);
        }
        if (!PlayerService.isShuffletButton()) {
            Btshuffle1.setVisibility(View.VISIBLE);
            Btshuffle2.setVisibility(View.INVISIBLE);
        }
        if (PlayerService.isShuffletButton()) {
            Btshuffle1.setVisibility(View.INVISIBLE);
            Btshuffle2.setVisibility(View.VISIBLE);
        }
        if (PlayerService.isProgressBar()) {
            mPocketBar.setVisibility(View.VISIBLE);
        }
        if (!PlayerService.isProgressBar()) {
            mPocketBar.setVisibility(View.INVISIBLE);
        }
        // Playing shows the pause button and hides play, so the visible button always offers the
        // opposite of the current state.
        if (PlayerService.Playing2()) {
            play.setVisibility(View.INVISIBLE);
            pause.setVisibility(View.VISIBLE);
        }
        if (!PlayerService.Playing2()) {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.INVISIBLE);
        }

        // Poll the service state again in half a second
        // Each pass posts on myHandler, on the main thread's looper, so onDestroy can end the
        // chain.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loop2();
            }
        },500);
    }
    /**
     * Starts MainActivity without calling finish, so this activity stays on the back stack.
     */
    public void btn_voltar(View v){
        Intent i = new Intent(MediaPlayerActivity.this, MainActivity.class);
        startActivity(i);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, so the buffer
     * string must be a plain integer such as "42", which sets progress to 42.
     */
    class UpdateUI5 implements Runnable {

        String updateString5;

        public UpdateUI5(String updateString5) {
            this.updateString5 = updateString5;
        }

        public void run() {
            seekBarCompat2.setProgress(Integer.parseInt(updateString5));

        }
    }
    class UpdateUI4 implements Runnable {

        String updateString4;

        public UpdateUI4(String updateString4) {
            this.updateString4 = updateString4;
        }

        public void run() {
            seekBarCompat.setProgress(Integer.parseInt(updateString4));

        }
    }
    class UpdateUI3 implements Runnable {

        String updateString3;

        public UpdateUI3(String updateString3) {
            this.updateString3 = updateString3;
        }

        public void run() {
            seekBarCompat.setMax(Integer.parseInt(updateString3));

        }
    }

    @SuppressLint("ParcelCreator")
    class MyResultReceiver extends ResultReceiver {

        public MyResultReceiver(Handler handler) {
            super(handler);
        }
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Codes other than 300, 400 and 500 are ignored. For example, a 300 with seek "180000"
            // followed by a 400 with current "90000" sets the maximum first and then puts the
            // thumb halfway.
            if (resultCode == 300) {
                runOnUiThread(new UpdateUI3(resultData.getString("seek")));

            }else if (resultCode == 400) {
                runOnUiThread(new UpdateUI4(resultData.getString("current")));


            }else if (resultCode == 500) {
                runOnUiThread(new UpdateUI5(resultData.getString("buffer")));

            }
        }
    }

}
