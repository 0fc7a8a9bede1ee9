/*
 * Covers the main menu and the screens reached from it under Robolectric: the theme music and its
 * saved on/off choice, the star for a finished campaign, the info panel, the store links and the
 * modes locked in the free version. Screens are opened through the launcher lookup in StartApp or
 * through the Screens helpers. State is read from each screen's mp player field, view visibility,
 * toasts and the intents the shadow activity records, and preferences seeded before a launch
 * decide what the menu shows.
 */
package malin.melodymemorylite;

import static malin.melodymemorylite.Screens.open;
import static malin.melodymemorylite.Screens.prefs;
import static malin.melodymemorylite.Screens.shown;
import static malin.melodymemorylite.Screens.start;
import static malin.melodymemorylite.Screens.tapTo;
import static malin.melodymemorylite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static MainActivity launch() throws Exception {
        // The cast holds only while the manifest's launcher activity is MainActivity.
        return (MainActivity) StartApp.launch();
    }

    @Test
    public void launcherOpensTheMenuWithItsThemeAndTheStarOnlyForAFinishedCampaign() throws Exception {
        MainActivity menu = launch();
        assertTrue(menu.mp.isPlaying());
        assertTrue(shown(menu, R.id.buttonMusicOn));
        assertFalse(shown(menu, R.id.imageViewStar));

        // Only a CampaignFinalStatus of 1 shows the star; 2 leaves it hidden, as when nothing is
        // stored, and each value is checked on a freshly launched menu.
        prefs("MyDataCampaignFinal").edit().putInt("CampaignFinalStatus", 2).commit();
        assertFalse(shown(launch(), R.id.imageViewStar));
        prefs("MyDataCampaignFinal").edit().putInt("CampaignFinalStatus", 1).commit();
        assertTrue(shown(launch(), R.id.imageViewStar));
    }

    @Test
    public void musicChoiceIsSavedAndSharedWithTheHighScoreScreen() {
        MainActivity menu = open(MainActivity.class);
        // Tapping On turns the music off and saves 0 under MyIntMusicOn in MyDataMusicOn. The high
        // score screen reads the same key, so it opens silent, and its Off button saves 1, which
        // the menu follows after Back.
        menu.findViewById(R.id.buttonMusicOn).performClick();
        assertFalse(menu.mp.isPlaying());
        assertTrue(shown(menu, R.id.buttonMusicOff));
        assertFalse(shown(menu, R.id.buttonMusicOn));
        assertEquals(0, prefs("MyDataMusicOn").getInt("MyIntMusicOn", -1));

        HiScoreActivity scores = tapTo(menu, R.id.imageButtonHiScore, HiScoreActivity.class);
        assertFalse(scores.mp.isPlaying());
        assertTrue(shown(scores, R.id.buttonMusicOff));
        scores.findViewById(R.id.buttonMusicOff).performClick();
        assertTrue(scores.mp.isPlaying());
        assertEquals(1, prefs("MyDataMusicOn").getInt("MyIntMusicOn", -1));

        MainActivity back = tapTo(scores, R.id.buttonBack, MainActivity.class);
        assertTrue(back.mp.isPlaying());
        assertTrue(shown(back, R.id.buttonMusicOn));
        assertFalse(shown(back, R.id.buttonMusicOff));
    }

    @Test
    public void eachThemeComesBackWithTheMusicChoiceLeftOnTheOtherScreen() {
        ActivityController<MainActivity> menu = start(MainActivity.class, null);
        // EMULATE sets how the shadow player answers calls made in a state that forbids them, so
        // the pause, stop, restart and resume round trip below must leave the theme playing under
        // those rules.
        shadowOf(menu.get().mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        tapTo(menu.get(), R.id.imageButtonHiScore, HiScoreActivity.class);
        menu.pause().stop().restart().resume();
        assertTrue(menu.get().mp.isPlaying());

        ActivityController<HiScoreActivity> away = start(HiScoreActivity.class, null);
        shadowOf(away.get().mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        tapTo(away.get(), R.id.buttonBack, MainActivity.class);
        away.pause().stop().restart().resume();
        assertTrue(away.get().mp.isPlaying());

        // Each screen follows the choice saved while the other was on top: music switched off from
        // the high score screen keeps the resumed menu silent with Off shown, and music switched
        // on from a menu keeps the resumed high score screen playing.
        tapTo(menu.get(), R.id.imageButtonHiScore, HiScoreActivity.class).findViewById(R.id.buttonMusicOn).performClick();
        menu.pause().stop().restart().resume();
        assertFalse(menu.get().mp.isPlaying());
        assertTrue(shown(menu.get(), R.id.buttonMusicOff));
        tapTo(away.get(), R.id.buttonBack, MainActivity.class).findViewById(R.id.buttonMusicOff).performClick();
        away.pause().stop().restart().resume();
        assertTrue(away.get().mp.isPlaying());
        assertTrue(shown(away.get(), R.id.buttonMusicOn));
    }

    @Test
    public void infoShowsTheTextAndTheBlackButtonHidesBoth() {
        MainActivity menu = open(MainActivity.class);
        assertFalse(shown(menu, R.id.textViewInfo));
        menu.findViewById(R.id.buttonInfo).performClick();
        assertTrue(shown(menu, R.id.textViewInfo));
        assertTrue(shown(menu, R.id.buttonBlack));
        assertFalse(text(menu, R.id.textViewInfo).isEmpty());
        menu.findViewById(R.id.buttonBlack).performClick();
        assertFalse(shown(menu, R.id.textViewInfo));
        assertFalse(shown(menu, R.id.buttonBlack));
    }

    @Test
    public void fullVersionLinksOpenTheStore() {
        for (Activity screen : new Activity[] {open(MainActivity.class), open(CampaignActivity.class)}) {
            TextView link = screen.findViewById(R.id.textViewFull);
            Spanned text = (Spanned) link.getText();
            // Clicking the first URLSpan in the text is what a tap on the link does; the shadow
            // activity keeps the resulting intent, so its action and host can be read back.
            text.getSpans(0, text.length(), URLSpan.class)[0].onClick(link);
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("play.google.com", store.getData().getHost());
        }
    }

    @Test
    public void lockedModesToastAndOpenNothing() {
        MainActivity menu = open(MainActivity.class);
        StandardDifficultyActivity standard = tapTo(menu, R.id.imageButtonPlay, StandardDifficultyActivity.class);
        RandomDifficultyActivity random = tapTo(menu, R.id.imageButtonPlayRandom, RandomDifficultyActivity.class);
        int[] locked = {R.id.imageButtonEasy, R.id.imageButtonHard, R.id.imageButtonFastEasy,
                R.id.imageButtonFastMedium, R.id.imageButtonFastHard};
        for (Activity screen : new Activity[] {standard, random}) {
            for (int id : locked) {
                // Resetting before each click makes the latest toast the one from that click, and
                // a null next started activity shows that nothing was opened.
                ShadowToast.reset();
                screen.findViewById(id).performClick();
                assertEquals("Not available in free version.", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        }
        // Practice on the menu itself is locked the same way.
        menu.findViewById(R.id.imageButtonPractice).performClick();
        assertEquals("Not available in free version.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
