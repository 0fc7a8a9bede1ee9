package malin.melodymemorylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part and a player's eyes and hands, shared by the tests. */
final class Screens {

    static final int[] TONES = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    /** Starts a screen as Android does, after telling Robolectric about the theme files. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        StartApp.tellHostAboutThemes();
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Taps a view, checks that it started the given screen, and opens that screen. */
    static <T extends Activity> T tapTo(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Follows the 500 ms ticks until GO! and returns the number of the button hidden on each
     * tick, which is the melody that was played.
     */
    static List<Integer> watch(Activity game) {
        List<Integer> played = new ArrayList<>();
        for (int tick = 0; !"GO!".equals(text(game, R.id.textWatchGo)); tick++) {
            assertTrue("no GO!", tick < 60);
            idle(500);
            for (int i = 0; i < TONES.length; i++) {
                View tone = game.findViewById(TONES[i]);
                if (tone != null && tone.getVisibility() == View.INVISIBLE) {
                    played.add(i + 1);
                }
            }
        }
        return played;
    }

    static void press(Activity game, List<Integer> tones) {
        for (int tone : tones) {
            game.findViewById(TONES[tone - 1]).performClick();
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
