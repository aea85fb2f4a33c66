/*
 * Chat screen whose messages live only in the in-memory mensagens list. onCreate gives the toolbar
 * a back arrow that finishes the screen and binds an ArrayAdapter over mensagens to the ListView.
 * It also caps the input field with a LengthFilter whose size comes from the default
 * SharedPreferences, or 140 when that preference is absent. enviar takes a View, the shape of a
 * layout click handler, and appends the typed text through the adapter so the list redraws.
 */
package com.sydalix.marciafelipe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen opened from the drawer: lists the messages sent from it. A message's length is
 * limited by the FRIENDLY_MSG_LENGTH preference.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Used only when FRIENDLY_MSG_LENGTH is unset; the filter then drops every character past the
     * 140th, whether typed or set in code.
     */
    public static final int DEFAULT_MSG_LENGTH_LIMIT = 140;

    Toolbar toolbar;
    ListView lvMensagens;
    EditText mensagem;
    /**
     * Backing store shared with adaptador: adding through the adapter changes this list and
     * notifies the ListView in one step.
     */
    List<String> mensagens = new ArrayList<String>();
    ArrayAdapter<String> adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Chat");
        setSupportActionBar(toolbar);
        // The arrow closes the screen just as back does, rather than navigating up to a parent.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvMensagens = (ListView) findViewById(R.id.lvmensagens);
        adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mensagens);
        lvMensagens.setAdapter(adaptador);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        mensagem = (EditText) findViewById(R.id.mensagem);
        // The limit is read once here, so a later preference change only applies to a newly
        // created screen. With a limit of 5, setting "Olá, Márcia" leaves "Olá, ".
        mensagem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                preferences.getInt(StorePreferences.FRIENDLY_MSG_LENGTH, DEFAULT_MSG_LENGTH_LIMIT))});
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen; nothing else is checked first.
        finish();
    }

    /**
     * Adds the typed message to the list and clears the field; an empty field sends nothing.
     */
    public void enviar(View view) {
        String texto = mensagem.getText().toString();
        if (!TextUtils.isEmpty(texto)) {
            // Going through the adapter rather than the list is what makes the ListView refresh.
            adaptador.add(texto);
            // Clearing the field after sending means a second tap right away sends nothing,
            // because the field is now empty.
            mensagem.setText("");
        }
    }
}
