/*
 * Walks the app's menu screens under Robolectric, starting from a freshly built MainActivity in
 * each test and moving on by tapping buttons with the Screens helpers. Each tapTo asserts which
 * activity the tap started, then builds that activity, so one test can cross several screens. The
 * assertions read what a player would see: texts, visibility, enabled flags, the high-score
 * MediaPlayer and the help texts' styling. The high-score test writes its scores to shared
 * preferences before the screen opens.
 */
package malin.melodymemorylite;

import static malin.melodymemorylite.Screens.open;
import static malin.melodymemorylite.Screens.prefs;
import static malin.melodymemorylite.Screens.shown;
import static malin.melodymemorylite.Screens.tapTo;
import static malin.melodymemorylite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Shared by the standard and random menus: the menu button on MainActivity picks the
     * difficulty screen, and its medium button picks the game class.
     */
    private static void menuOpensItsMediumGameAndGoesBack(int menuButton, Class<? extends Activity> menu,
            Class<? extends Activity> game) {
        Activity difficulty = tapTo(open(MainActivity.class), menuButton, menu);
        Activity medium = tapTo(difficulty, R.id.imageButtonMedium, game);
        assertEquals("WATCH!", text(medium, R.id.textWatchGo));
        // Compared as an exact string, so the leading space is part of the expected text.
        assertEquals(" 1", text(medium, R.id.textDifficulty));
        // The back button is tapped on the difficulty screen, not on the game, which is left open.
        tapTo(difficulty, R.id.buttonBack, MainActivity.class);
    }

    @Test
    public void standardMenuOpensTheStandardMediumGameAndGoesBack() {
        menuOpensItsMediumGameAndGoesBack(R.id.imageButtonPlay, StandardDifficultyActivity.class, StandardMediumActivity.class);
    }

    @Test
    public void randomMenuOpensTheRandomMediumGameAndGoesBack() {
        menuOpensItsMediumGameAndGoesBack(R.id.imageButtonPlayRandom, RandomDifficultyActivity.class, RandomMediumActivity.class);
    }

    @Test
    public void highScoresShowTheSavedMediumScoresAndPlayTheirOwnTheme() {
        // Both scores are stored before the high-score screen is created, so its setup can read
        // them.
        prefs("MyDataStandardMedium").edit().putInt("MyIntStandardMedium", 3).commit();
        prefs("MyDataRandomMedium").edit().putInt("MyIntRandomMedium", 5).commit();
        HiScoreActivity scores = tapTo(open(MainActivity.class), R.id.imageButtonHiScore, HiScoreActivity.class);
        assertEquals("Medium: 3", text(scores, R.id.textHiScoreStandardMedium));
        assertEquals("Medium: 5", text(scores, R.id.textHiScoreRandomMedium));
        // The test sits in the same package, which lets it read the activity's player field
        // directly.
        assertTrue(scores.mp.isPlaying());
        // The expected source is the app's raw theme resource as an android.resource URI built
        // from the package name and the resource id.
        assertEquals(DataSource.toDataSource("android.resource://malin.melodymemorylite/" + R.raw.highscoretheme),
                shadowOf(scores.mp).getDataSource());
        tapTo(scores, R.id.buttonBack, MainActivity.class);
        // The same activity object is checked after going back, so its player must have stopped.
        assertFalse(scores.mp.isPlaying());
    }

    @Test
    public void campaignScreenOpensTheFirstFourMelodiesAndLocksTheRest() {
        CampaignActivity campaign = tapTo(open(MainActivity.class), R.id.imageButtonCampaign, CampaignActivity.class);
        int[] tiles = {R.id.buttonCampaign1, R.id.buttonCampaign2, R.id.buttonCampaign3, R.id.buttonCampaign4,
                R.id.buttonCampaign5, R.id.buttonCampaign6, R.id.buttonCampaign7, R.id.buttonCampaign8,
                R.id.buttonCampaign9, R.id.buttonCampaign10, R.id.buttonCampaign11, R.id.buttonCampaign12,
                R.id.buttonCampaign13, R.id.buttonCampaign14, R.id.buttonCampaign15, R.id.buttonCampaign16};
        Class<?>[] melodies = {Campaign1Activity.class, Campaign2Activity.class, Campaign3Activity.class, Campaign4Activity.class};
        for (int n = 1; n <= 16; n++) {
            boolean open = n <= 4;
            // Ids are found by a name built from n; for n = 3 the lookup is "textViewCampaign3".
            int label = campaign.getResources().getIdentifier("textViewCampaign" + n, "id", campaign.getPackageName());
            int lock = campaign.getResources().getIdentifier("imageViewLock" + n, "id", campaign.getPackageName());
            assertEquals(open, campaign.findViewById(tiles[n - 1]).isEnabled());
            assertEquals(open, shown(campaign, label));
            assertEquals(!open, shown(campaign, lock));
            if (open) {
                // Only four melody classes exist, so the array is indexed only for open tiles;
                // asSubclass fits tapTo's Activity bound.
                tapTo(campaign, tiles[n - 1], melodies[n - 1].asSubclass(Activity.class));
            }
        }
        tapTo(campaign, R.id.buttonCampaignBack, MainActivity.class);
    }

    @Test
    public void helpShowsFourWhiteScrollingTextsAndGoesBack() {
        HelpActivity help = tapTo(open(MainActivity.class), R.id.imageButtonHelp, HelpActivity.class);
        // Each of the four sections needs nonempty white text that scrolls.
        for (int id : new int[] {R.id.textView4, R.id.textView5, R.id.textView7, R.id.textView9}) {
            TextView section = help.findViewById(id);
            assertFalse(section.getText().toString().isEmpty());
            assertEquals(Color.WHITE, section.getCurrentTextColor());
            assertTrue(section.getMovementMethod() instanceof ScrollingMovementMethod);
        }
        tapTo(help, R.id.buttonBack, MainActivity.class);
    }
}
