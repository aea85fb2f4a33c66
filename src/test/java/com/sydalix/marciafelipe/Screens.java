package com.sydalix.marciafelipe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;

/** What the screens' tests share: time passing, buttons found by their words, the player's state. */
final class Screens {

    private Screens() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the TextView with that id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is exactly text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the arrow at the start of a screen's toolbar. */
    static void clickArrow(View toolbar) {
        for (int i = 0; i < ((ViewGroup) toolbar).getChildCount(); i++) {
            if (((ViewGroup) toolbar).getChildAt(i) instanceof ImageButton) {
                ((ViewGroup) toolbar).getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar has no arrow");
    }

    /** Sets PlayerService's static state, which the screens poll. */
    static void playerState(boolean playing, boolean playing2, boolean progressBar,
                            boolean repeat, boolean shuffle) {
        ReflectionHelpers.setStaticField(PlayerService.class, "Playing", playing);
        ReflectionHelpers.setStaticField(PlayerService.class, "Playing2", playing2);
        ReflectionHelpers.setStaticField(PlayerService.class, "isProgressBar", progressBar);
        ReflectionHelpers.setStaticField(PlayerService.class, "isRepeatButton", repeat);
        ReflectionHelpers.setStaticField(PlayerService.class, "isShuffleButton", shuffle);
    }
}
