/*
 * Plays the medium games of the random and the standard mode under Robolectric, taking each
 * round's tones from watch and feeding them back with press. It checks the level in
 * textDifficulty, the WATCH! and FAILED! prompts, the Replay button and the best score saved in
 * each mode's preferences file. The standard game's playback runs on a handler tick loop that
 * onPause stops and onResume restarts, which the last check relies on.
 */
package malin.melodymemorylite;

import static malin.melodymemorylite.Screens.TONES;
import static malin.melodymemorylite.Screens.idle;
import static malin.melodymemorylite.Screens.open;
import static malin.melodymemorylite.Screens.prefs;
import static malin.melodymemorylite.Screens.press;
import static malin.melodymemorylite.Screens.shown;
import static malin.melodymemorylite.Screens.start;
import static malin.melodymemorylite.Screens.tapTo;
import static malin.melodymemorylite.Screens.text;
import static malin.melodymemorylite.Screens.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReleasedSoundPoolShadow.class)
public class MediumGameTest {

    /** Presses a tone other than the first one of the melody. */
    private static void pressWrong(Activity game, List<Integer> melody) {
        // Tone k matches TONES[k - 1], as the before-Go check below shows, so TONES[k % 10] is the
        // next button on, wrapping tone 10 to TONES[0]; it is never the first tone itself.
        game.findViewById(TONES[melody.get(0) % 10]).performClick();
        assertEquals("FAILED!", text(game, R.id.textWatchGo));
        assertTrue(shown(game, R.id.buttonReplay));
    }

    @Test
    public void randomGameGoesUpALevelFailsSavesTheBestAndGoesBack() {
        RandomMediumActivity game = open(RandomMediumActivity.class);
        List<Integer> level1 = watch(game);
        assertEquals(1, level1.size());
        press(game, level1);
        assertEquals(" 2", text(game, R.id.textDifficulty));
        assertEquals("WATCH!", text(game, R.id.textWatchGo));
        List<Integer> level2 = watch(game);
        assertEquals(2, level2.size());

        // Failing on level 2 leaves one level fully repeated, so 1 is saved as the new best.
        pressWrong(game, level2);
        assertEquals("New high score", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs("MyDataRandomMedium").getInt("MyIntRandomMedium", -1));
        tapTo(game, R.id.buttonBack, RandomDifficultyActivity.class);
    }

    @Test
    public void randomGameIgnoresTonesPressedBeforeGo() {
        RandomMediumActivity game = open(RandomMediumActivity.class);
        int played = 0;
        // The stops fall 0, 600 and 1000 ms after opening. At each, a hidden button is taken as
        // the tone being played and all ten buttons are pressed. None of those presses may count,
        // so afterwards nothing is left to watch, the level stays 1, and pressing only the
        // recorded tone moves to level 2.
        for (int pause : new int[] {0, 600, 400}) {
            idle(pause);
            for (int i = 0; i < TONES.length; i++) {
                if (!shown(game, TONES[i])) {
                    played = i + 1;
                }
                game.findViewById(TONES[i]).performClick();
            }
        }
        assertTrue(played > 0);
        assertEquals(List.of(), watch(game));
        assertEquals(" 1", text(game, R.id.textDifficulty));
        press(game, List.of(played));
        assertEquals(" 2", text(game, R.id.textDifficulty));
    }

    @Test
    public void randomGameKeepsABetterSavedScore() {
        // A stored best of 5 beats the 1 earned here, so neither the failure nor Back shows a
        // toast and the stored value stays 5.
        prefs("MyDataRandomMedium").edit().putInt("MyIntRandomMedium", 5).commit();
        RandomMediumActivity game = open(RandomMediumActivity.class);
        press(game, watch(game));
        pressWrong(game, watch(game));
        game.findViewById(R.id.buttonBack).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs("MyDataRandomMedium").getInt("MyIntRandomMedium", -1));
    }

    @Test
    public void randomGameReplayStartsAgainAtLevelOne() {
        RandomMediumActivity game = open(RandomMediumActivity.class);
        press(game, watch(game));
        pressWrong(game, watch(game));
        game.findViewById(R.id.buttonReplay).performClick();
        assertEquals(" 1", text(game, R.id.textDifficulty));
        assertEquals("WATCH!", text(game, R.id.textWatchGo));
        assertFalse(shown(game, R.id.buttonReplay));
        assertEquals(1, watch(game).size());
    }

    @Test
    public void standardGameGrowsTheSameMelodyAndItsBestScoreReachesTheHighScores() {
        StandardMediumActivity game = tapTo(open(StandardDifficultyActivity.class), R.id.imageButtonMedium,
                StandardMediumActivity.class);
        List<Integer> melody = watch(game);
        for (int level = 2; level <= 3; level++) {
            press(game, melody);
            List<Integer> next = watch(game);
            assertEquals(level, next.size());
            // Each round keeps the previous melody as its start and adds one tone, since
            // createSequence writes only entry difficultyLevel - 1.
            assertEquals(melody, next.subList(0, level - 1));
            melody = next;
        }
        pressWrong(game, melody);
        // Failing on level 3 saves 2, and the high score screen shows that value under Medium.
        assertEquals("New high score", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs("MyDataStandardMedium").getInt("MyIntStandardMedium", -1));
        assertEquals("Medium: 2", text(open(HiScoreActivity.class), R.id.textHiScoreStandardMedium));

        game.findViewById(R.id.buttonReplay).performClick();
        assertEquals(" 1", text(game, R.id.textDifficulty));
        assertEquals(1, watch(game).size());
        tapTo(game, R.id.buttonBack, StandardDifficultyActivity.class);
    }

    @Test
    public void bothGamesWaitWhileTheMenuIsOnScreenAndPlayOnBack() {
        for (Class<? extends Activity> screen : List.of(RandomMediumActivity.class, StandardMediumActivity.class)) {
            ActivityController<? extends Activity> away = start(screen, null);
            Activity game = away.get();
            game.findViewById(R.id.buttonBack).performClick();
            // For the standard game, onPause removes the pending tick. The 800 ms step from
            // playASequence still runs, but nothing plays during the 5 s and WATCH! stays.
            // onResume schedules a tick 500 ms later, and the level-1 tone plays then.
            away.pause().stop();
            idle(5000);
            assertEquals("WATCH!", text(game, R.id.textWatchGo));
            away.restart().resume();
            press(game, watch(game));
            assertEquals(" 2", text(game, R.id.textDifficulty));
        }
    }
}
