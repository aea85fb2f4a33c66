/*
 * Shows a portrait-only screen with twenty numbered entries. Tapping one starts PlayerService with
 * the matching action from Constants2.ACTION and then closes the screen. onCreate wires up the
 * toolbar, the ad view and two broadcast receivers, then schedules loop() two seconds later on the
 * main thread. loop() builds the row labels, hides the progress bar and installs the click
 * handler. The list position is the only link between a row and its action, so the order of opcoes
 * and the switch cases must stay aligned. The receivers live from onCreate to onDestroy, and only
 * the "Marcia2" one changes the UI, setting the toolbar title from its "artista" extra.
 */
package com.sydalix.marciafelipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no playback state of its own: every selection goes to PlayerService and the activity
 * finishes right after.
 */
public class ListViewActivity extends AppCompatActivity {

    ListView lvOpcoes;
    ArrayAdapter<String> adaptador;
    /**
     * Its current text is appended to every row label when loop() runs. It is read only at that
     * moment, so later changes to it do not update rows already built.
     */
    TextView tx_resultado;
    /**
     * Backing list for adaptador. Index i is the row at position i, which the click switch maps to
     * an action.
     */
    List<String> opcoes;
    String titulo = "";
    String result = "";
     /**
      * Assigned in onCreate. atualizaUI2 writes its title and relies on that assignment having
      * already happened.
      */
     Toolbar toolbar;
    public Intent intentServico;
    public Intent intentServico2;
    public Intent intentBroad;
    /**
     * Progress indicator, hidden at the start of loop() just before the rows are filled in.
     */
    SmoothProgressBar mPocketBar2;
    /**
     * Static, so once set to true it stays true for the whole process, across new instances of
     * this activity. Only some click cases set it.
     */
    private static boolean isNULL = false;
    private Handler myHandler = new Handler();
    String teste = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the activity and restart the
        // two-second delay.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_list_view);

        intentServico = new Intent(ListViewActivity.this, PlayerService.class);

        // Receivers registered without a Handler get their broadcasts on the main thread. So
        // atualizaUI2 cannot run before onCreate returns, and toolbar is assigned by then even
        // though that happens a few lines below.
        registerReceiver(atualizaUI2, new IntentFilter("Marcia2"));
        registerReceiver(atualizaUI4, new IntentFilter("Marcia4"));
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // Title stays blank until a "Marcia2" broadcast supplies text.
        toolbar.setTitle("");

        mPocketBar2 = (SmoothProgressBar) findViewById(R.id.pocket45);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The navigation arrow closes the screen the same way the back key does in onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        NativeExpressAdView adView2 = (NativeExpressAdView)findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Sends an ad request built with default settings. Nothing here waits for or reacts to its
        // result, so the list does not depend on it.
        adView2.loadAd(adRequest2);
        // Must be looked up before loop() runs, because loop() reads its text for every row.
        tx_resultado = (TextView) findViewById(R.id.resultado);

                // This Handler is created on the main thread, so loop() also runs there and may
                // touch views. The 2000 ms delay is fixed and not tied to any loading finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loop();
                    }
                }, 2000);
            }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver calls in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so registration and removal must be
        // changed together.
        unregisterReceiver(atualizaUI2);
        unregisterReceiver(atualizaUI4);
    }
    @Override
    public void onBackPressed(){
        // Replaces the default back behaviour with a plain finish(), without starting any service.
        finish();
    }

    /**
     * Registered for "Marcia4" broadcasts, but its onReceive does nothing with them.
     */
    public BroadcastReceiver atualizaUI4 = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            }
    };

    public BroadcastReceiver atualizaUI2 = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // Needs an extras Bundle. A "Marcia2" broadcast with no extras makes getExtras()
            // return null and this line throw NullPointerException, while a missing "artista" key
            // only gives a null title.
            toolbar.setTitle(intent.getExtras().getString("artista"));
        }
    };


    /**
     * Builds the twenty rows and installs the click handler. It runs once, two seconds after
     * onCreate.
     */
    private void loop() {

        final String artista = "Márcia Fellipe";
        // Hidden first, so the bar goes away as the list appears.
        mPocketBar2.setVisibility(View.INVISIBLE);
        opcoes = new ArrayList<String>();
        // Each label is a two-digit number and ". ", then artista, "- Repertório Novo", and
        // tx_resultado's text with no separator. With an empty resultado text, row 0 reads "01. "
        // followed by artista and "- Repertório Novo".
        opcoes.add("01. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("02. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("03. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("04. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("05. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("06. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("07. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("08. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("09. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("10. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("11. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("12. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("13. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("14. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("15. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("16. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("17. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("18. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("19. " + artista+"- Repertório Novo"  + tx_resultado.getText());
        opcoes.add("20. " + artista+"- Repertório Novo"  + tx_resultado.getText());



        lvOpcoes = (ListView) findViewById(R.id.lvopcoes);
        // simple_list_item_1 shows each string in a single TextView, and a new adapter replaces
        // any earlier one on lvOpcoes.
        adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, opcoes);
        lvOpcoes.setAdapter(adaptador);


        // position is the zero-based row index into opcoes, so the row labelled "01." arrives as
        // position 0.
        lvOpcoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case follows one pattern: build an explicit Intent for PlayerService, set
                // one action, start the service, then finish so the user goes back to the previous
                // screen. For example, tapping the third row gives position 2, which sends TRES.
                switch (position) {

                    case 0:
                        Intent intent2 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent2.setAction(Constants2.ACTION.UM);
                        // If PlayerService is already running, startService hands this Intent to
                        // its onStartCommand instead of creating a second instance.
                        startService(intent2);
                        // finish() comes after startService has queued the request, so closing the
                        // activity does not cancel it.
                        finish();
                        break;
                    case 1:

                        Intent intent3 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent3.setAction(Constants2.ACTION.DOIS);
                        startService(intent3);
                        finish();
                        break;
                    case 2:

                        Intent intent4 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent4.setAction(Constants2.ACTION.TRES);
                        startService(intent4);
                        finish();
                        break;
                    case 3:

                        Intent intent5 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent5.setAction(Constants2.ACTION.QUATRO);
                        startService(intent5);
                        // Cases 3 through 8 set the static isNULL flag before finishing. The cases
                        // on either side of them do not.
                        isNULL  = true;
                        finish();
                        break;
                    case 4:

                        Intent intent6 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent6.setAction(Constants2.ACTION.CINCO);
                        startService(intent6);
                        isNULL = true;
                        finish();
                        break;
                    case 5:

                        Intent intent7 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent7.setAction(Constants2.ACTION.SEIS);
                        startService(intent7);
                        isNULL = true;
                        finish();
                        break;
                    case 6:

                        Intent intent8 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent8.setAction(Constants2.ACTION.SETED);
                        startService(intent8);
                        isNULL = true;
                        finish();
                        break;
                    case 7:

                        Intent intent9 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent9.setAction(Constants2.ACTION.OITO);
                        startService(intent9);
                        isNULL = true;
                        finish();
                        break;
                    case 8:

                        Intent intent10 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent10.setAction(Constants2.ACTION.NOVE);
                        startService(intent10);
                        isNULL = true;
                        finish();
                        break;
                    case 9:

                        Intent intent11 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent11.setAction(Constants2.ACTION.DEZ);
                        startService(intent11);
                        finish();
                        break;
                    case 10:

                        Intent intent12 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent12.setAction(Constants2.ACTION.ONZE);
                        startService(intent12);
                        finish();
                        break;
                    case 11:

                        Intent intent13 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent13.setAction(Constants2.ACTION.DOZE);
                        startService(intent13);
                        finish();
                        break;
                    case 12:

                        Intent intent14 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent14.setAction(Constants2.ACTION.TREZE);
                        startService(intent14);
                        finish();
                        break;
                    case 13:

                        Intent intent15 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent15.setAction(Constants2.ACTION.QUARTOZE);
                        startService(intent15);
                        finish();
                        break;
                    case 14:

                        Intent intent16 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent16.setAction(Constants2.ACTION.QUINZE);
                        startService(intent16);
                        finish();
                        break;
                    case 15:

                        Intent intent17 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent17.setAction(Constants2.ACTION.DEZESEIS);
                        startService(intent17);
                        finish();
                        break;
                    case 16:

                        Intent intent18 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent18.setAction(Constants2.ACTION.DESECETE);
                        startService(intent18);
                        finish();
                        break;
                    case 17:

                        Intent intent19 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent19.setAction(Constants2.ACTION.DEZOITO);
                        startService(intent19);
                        finish();
                        break;
                    case 18:

                        Intent intent20 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent20.setAction(Constants2.ACTION.DEZENOVR);
                        startService(intent20);
                        finish();
                        break;
                    case 19:

                        Intent intent21 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent21.setAction(Constants2.ACTION.VINTE);
                        startService(intent21);
                        finish();
                        break;
                    // From here on, the number in the action name equals the position, for example
                    // position 20 sends CD20 and position 38 sends CD38.
                    case 20:

                        Intent intent22 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent22.setAction(Constants2.ACTION.CD20);
                        startService(intent22);
                        finish();
                        break;
                    case 21:

                        Intent intent23 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent23.setAction(Constants2.ACTION.CD21);
                        startService(intent23);
                       finish();
                        break;
                    case 22:

                        Intent intent24 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent24.setAction(Constants2.ACTION.CD22);
                        startService(intent24);
                        // Cases 22 through 27 set isNULL as well, the same as cases 3 through 8.
                        isNULL = true;
                        finish();
                        break;
                    case 23:

                        Intent intent25 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent25.setAction(Constants2.ACTION.CD23);
                        startService(intent25);
                        isNULL = true;
                        finish();
                        break;
                    case 24:

                        Intent intent26 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent26.setAction(Constants2.ACTION.CD24);
                        startService(intent26);
                        isNULL = true;
                        finish();
                        break;
                    case 25:

                        Intent intent27 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent27.setAction(Constants2.ACTION.CD25);
                        startService(intent27);
                        isNULL = true;
                        finish();
                        break;
                    case 26:

                        Intent intent28 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent28.setAction(Constants2.ACTION.CD26);
                        startService(intent28);
                        isNULL = true;
                        finish();
                        break;
                    case 27:

                        Intent intent29 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent29.setAction(Constants2.ACTION.CD27);
                        startService(intent29);
                        isNULL = true;
                        finish();
                        break;
                    case 28:

                        Intent intent30 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent30.setAction(Constants2.ACTION.CD28);
                        startService(intent30);
                        // From case 28 on, isNULL is left untouched again.
                        finish();
                        break;
                    case 29:

                        Intent intent31 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent31.setAction(Constants2.ACTION.CD29);
                        startService(intent31);
                        finish();
                        break;
                    case 30:

                        Intent intent32 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent32.setAction(Constants2.ACTION.CD30);
                        startService(intent32);
                        finish();
                        break;
                    case 31:

                        Intent intent33 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent33.setAction(Constants2.ACTION.CD31);
                        startService(intent33);
                        finish();
                        break;
                    case 32:

                        Intent intent34 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent34.setAction(Constants2.ACTION.CD32);
                        startService(intent34);
                        finish();
                        break;
                    case 33:

                        Intent intent35 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent35.setAction(Constants2.ACTION.CD33);
                        startService(intent35);
                        finish();
                        break;
                    case 34:

                        Intent intent36 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent36.setAction(Constants2.ACTION.CD34);
                        startService(intent36);
                        finish();
                        break;
                    case 35:

                        Intent intent37 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent37.setAction(Constants2.ACTION.CD35);
                        startService(intent37);
                        finish();
                        break;
                    case 36:

                        Intent intent38 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent38.setAction(Constants2.ACTION.CD36);
                        startService(intent38);
                        finish();
                        break;
                    case 37:

                        Intent intent39 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent39.setAction(Constants2.ACTION.CD37);
                        startService(intent39);
                        finish();
                        break;
                    case 38:

                        Intent intent40 = new Intent(ListViewActivity.this, PlayerService.class);
                        intent40.setAction(Constants2.ACTION.CD38);
                        startService(intent40);
                        // Last case. A position with no matching case falls out of the switch, and
                        // nothing is started or finished.
                        finish();
                        break;
                }
            }
        });




    }
}
