/*
 * Robolectric tests of the chat screen. One test stores a 5-character limit before creation and
 * checks that sending truncated text adds one row and clears the field. It also checks that an
 * empty field adds nothing and the arrow closes the screen. The other test checks the
 * 140-character default and that back closes the screen.
 */
package com.sydalix.marciafelipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void sendAddsTheTypedMessageWithinThePreferredLength() {
        // The limit must be committed before the activity is built, because onCreate reads it only
        // once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(StorePreferences.FRIENDLY_MSG_LENGTH, 5).commit();
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        EditText field = (EditText) activity.findViewById(R.id.mensagem);
        ListView messages = (ListView) activity.findViewById(R.id.lvmensagens);

        field.setText("Olá, Márcia");
        Screens.withText(activity.getWindow().getDecorView(), "Enviar").performClick();
        assertEquals(1, messages.getCount());
        // "Olá, Márcia" was cut by the filter to its first 5 characters, "Olá, ".
        assertEquals("Olá, ", messages.getItemAtPosition(0));
        assertEquals("", field.getText().toString());

        // The field is empty after the first send, so this tap must not add a row.
        Screens.withText(activity.getWindow().getDecorView(), "Enviar").performClick();
        assertEquals(1, messages.getCount());

        Screens.clickArrow(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThePreferenceTheDefaultLimitHoldsAndBackCloses() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        EditText field = (EditText) activity.findViewById(R.id.mensagem);
        // Builds 150 'a' characters; the filter keeps 140.
        field.setText(new String(new char[Main2Activity.DEFAULT_MSG_LENGTH_LIMIT + 10]).replace('\0', 'a'));
        assertEquals(Main2Activity.DEFAULT_MSG_LENGTH_LIMIT, field.getText().length());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
