/*
 * Runs each of the four campaign melody screens through the same checks under Robolectric. Each
 * parameter row gives a screen, its number, its note and button counts, the screen its Next button
 * opens and the toast shown on a first completion. Each check opens the melody from its tile,
 * takes the tones that watch reports and feeds them back through press. It then reads the outcome
 * from views, toasts and the melody's saved status, and a status seeded beforehand separates a
 * first completion from a repeated one.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The four campaign melodies, each a class of its own, played through the same rules. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = ReleasedSoundPoolShadow.class)
public class CampaignMelodyTest {

    /**
     * The name uses the second column, so runs read as melody 1 to melody 4. Melody 4 is last: its
     * Next leads back to the campaign screen, and its toast points to the full version instead of
     * unlocking a melody.
     */
    @Parameters(name = "melody {1}")
    public static Collection<Object[]> melodies() {
        return Arrays.asList(new Object[][] {
                {Campaign1Activity.class, 1, 17, 4L, Campaign2Activity.class, "New melody unlocked!"},
                {Campaign2Activity.class, 2, 12, 4L, Campaign3Activity.class, "New melody unlocked!"},
                {Campaign3Activity.class, 3, 14, 4L, Campaign4Activity.class, "New melody unlocked!"},
                {Campaign4Activity.class, 4, 42, 10L, CampaignActivity.class, "Get full version for more levels."}});
    }

    private final Class<? extends Activity> screen;
    private final int number;
    private final int notes;
    /**
     * A long, because it is compared with the count() of a stream of tone ids.
     */
    private final long buttons;
    private final Class<? extends Activity> next;
    private final String unlocked;

    public CampaignMelodyTest(Class<? extends Activity> screen, int number, int notes, long buttons,
            Class<? extends Activity> next, String unlocked) {
        this.screen = screen;
        this.number = number;
        this.notes = notes;
        this.buttons = buttons;
        this.next = next;
        this.unlocked = unlocked;
    }

    private int status() {
        // The -1 default tells a missing key apart from any stored status; for melody 2 this reads
        // key Campaign2Status from the file MyDataCampaign2.
        return prefs("MyDataCampaign" + number).getInt("Campaign" + number + "Status", -1);
    }

    /** Opens the melody from its tile on the campaign screen. */
    private Activity openMelody() {
        // Tiles are listed in melody order, so melody 3 picks index 2, buttonCampaign3.
        int tile = new int[] {R.id.buttonCampaign1, R.id.buttonCampaign2, R.id.buttonCampaign3, R.id.buttonCampaign4}[number - 1];
        return tapTo(open(CampaignActivity.class), tile, screen);
    }

    private void assertCompleted(Activity melody) {
        assertEquals("Nice job!", text(melody, R.id.textWatchGo));
        assertTrue(ShadowToast.showedToast("Sequence completed!"));
        // Status 1 is the same value the other checks seed to stand for an already completed
        // melody.
        assertEquals(1, status());
        assertTrue(shown(melody, R.id.buttonNext));
    }

    @Test
    public void copyingTheWholeMelodyUnlocksTheNextOne() {
        Activity melody = openMelody();
        assertFalse(shown(melody, R.id.buttonNext));
        List<Integer> played = watch(melody);
        assertEquals(notes, played.size());
        // Counts the TONES ids present in this melody's layout: 4 for melodies 1 to 3 and all 10
        // for melody 4.
        assertEquals(buttons, Arrays.stream(TONES).filter(id -> melody.findViewById(id) != null).count());
        press(melody, played);
        assertCompleted(melody);
        assertTrue(ShadowToast.showedToast(unlocked));
        assertTrue(shown(melody, R.id.textNext));
        tapTo(melody, R.id.buttonNext, next);
        tapTo(melody, R.id.buttonBack, CampaignActivity.class);
    }

    @Test
    public void aCompletedMelodyShowsNextAtOnceAndToastsOnlyTheCompletion() {
        // With status 1 already saved, Next shows from the start and only the completion toast
        // appears, one toast in all, since nothing new is unlocked.
        prefs("MyDataCampaign" + number).edit().putInt("Campaign" + number + "Status", 1).commit();
        Activity melody = openMelody();
        assertTrue(shown(melody, R.id.buttonNext));
        press(melody, watch(melody));
        assertCompleted(melody);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void stopGivesTheTurnToThePlayer() {
        Activity melody = openMelody();
        // Waits 1.5 s so playback has begun and Stop is on screen; after Stop, watch finds no
        // further tones and Play takes Stop's place.
        idle(1500);
        assertTrue(shown(melody, R.id.buttonStop));
        melody.findViewById(R.id.buttonStop).performClick();
        assertEquals(List.of(), watch(melody));
        assertTrue(shown(melody, R.id.buttonPlay));
        assertFalse(shown(melody, R.id.buttonStop));
    }

    @Test
    public void aWrongNoteFailsAndTryAgainGivesTheTurnBackWithoutPlaying() {
        Activity melody = openMelody();
        List<Integer> played = watch(melody);
        // Tone k matches TONES[k - 1], as the before-Go check in MediumGameTest shows, so TONES[k
        // % buttons] is the next button on, wrapping from last to first: with 4 buttons, a first
        // tone of 4 presses TONES[0].
        melody.findViewById(TONES[(int) (played.get(0) % buttons)]).performClick();
        assertEquals("FAILED!", text(melody, R.id.textWatchGo));
        assertTrue(shown(melody, R.id.buttonPlay));
        assertTrue(shown(melody, R.id.buttonTryAgain));

        // Try again hides itself and plays nothing, so the melody heard before the failure is
        // still the one to press.
        melody.findViewById(R.id.buttonTryAgain).performClick();
        assertEquals(List.of(), watch(melody));
        assertFalse(shown(melody, R.id.buttonTryAgain));
        press(melody, played);
        assertCompleted(melody);
    }

    @Test
    public void theMelodyWaitsWhileTheNextOneIsOnScreenAndPlaysOnBack() {
        prefs("MyDataCampaign" + number).edit().putInt("Campaign" + number + "Status", 1).commit();
        ActivityController<? extends Activity> away = start(screen, null);
        Activity melody = away.get();
        tapTo(melody, R.id.buttonNext, next);
        // Next leaves this screen in the background; stopped and idle for 30 s it must stay at
        // WATCH!, and the full melody plays only after restart and resume.
        away.pause().stop();
        idle(30000);
        assertEquals("WATCH!", text(melody, R.id.textWatchGo));
        away.restart().resume();
        List<Integer> played = watch(melody);
        assertEquals(notes, played.size());
        press(melody, played);
        assertCompleted(melody);
    }
}
