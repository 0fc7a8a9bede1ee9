/*
 * Shows the saved high scores and plays a looping theme. onCreate reads twelve integer scores, one
 * per mode, speed and difficulty, each from its own preference file, into public static fields,
 * and writes the two Medium values into text views. The music on/off flag is read from and written
 * to the same preference file and key that MainActivity uses, so a choice made on either screen is
 * picked up by the other in checkMusic. The lifecycle methods pause the player when the screen is
 * left, start it again on return if the flag is 1, and release it in onDestroy.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class HiScoreActivity extends Activity implements OnClickListener {

    /**
     * Created in onCreate and released in onDestroy; every other method that touches it relies on
     * onCreate having run first.
     */
    MediaPlayer mp;
    /**
     * buttonMusicOn is the one visible while music plays, and clicking it turns music off;
     * buttonMusicOff is visible while music is off, and clicking it turns music on. checkMusic,
     * startMusic and stopMusic each leave exactly one of the pair visible.
     */
    Button buttonMusicOn, buttonMusicOff, buttonBack;

    /**
     * Each score lives in its own preference file, named by the matching dataName string, under
     * the key in the matching intName string. Whatever code saves a score must use the same pair,
     * or this screen reads the default instead.
     */
    SharedPreferences prefsStandardEasy, prefsRandomEasy, prefsStandardMedium, prefsRandomMedium, prefsStandardHard, prefsRandomHard;
    String dataNameStandardEasy = "MyDataStandardEasy";
    String intNameStandardEasy = "MyIntStandardEasy";
    String dataNameRandomEasy = "MyDataRandomEasy";
    String intNameRandomEasy = "MyIntRandomEasy";
    String dataNameStandardMedium = "MyDataStandardMedium";
    String intNameStandardMedium = "MyIntStandardMedium";
    String dataNameRandomMedium = "MyDataRandomMedium";
    String intNameRandomMedium = "MyIntRandomMedium";
    String dataNameStandardHard = "MyDataStandardHard";
    String intNameStandardHard = "MyIntStandardHard";
    String dataNameRandomHard = "MyDataRandomHard";
    String intNameRandomHard = "MyIntRandomHard";

    /**
     * Static so other classes can read them, but they are refreshed only when onCreate runs.
     */
    public static int hiScoreStandardEasy, hiScoreRandomEasy, hiScoreStandardMedium, hiScoreRandomMedium, hiScoreStandardHard, hiScoreRandomHard;

    /**
     * The Fast scores use the same one-file-per-score scheme, with Fast in both the file name and
     * the key.
     */
    SharedPreferences prefsFastStandardEasy, prefsFastRandomEasy, prefsFastStandardMedium, prefsFastRandomMedium, prefsFastStandardHard, prefsFastRandomHard;
    String dataNameFastStandardEasy = "MyDataFastStandardEasy";
    String intNameFastStandardEasy = "MyIntFastStandardEasy";
    String dataNameFastRandomEasy = "MyDataFastRandomEasy";
    String intNameFastRandomEasy = "MyIntFastRandomEasy";
    String dataNameFastStandardMedium = "MyDataFastStandardMedium";
    String intNameFastStandardMedium = "MyIntFastStandardMedium";
    String dataNameFastRandomMedium = "MyDataFastRandomMedium";
    String intNameFastRandomMedium = "MyIntFastRandomMedium";
    String dataNameFastStandardHard = "MyDataFastStandardHard";
    String intNameFastStandardHard = "MyIntFastStandardHard";
    String dataNameFastRandomHard = "MyDataFastRandomHard";
    String intNameFastRandomHard = "MyIntFastRandomHard";

    public static int hiScoreFastStandardEasy, hiScoreFastRandomEasy, hiScoreFastStandardMedium, hiScoreFastRandomMedium, hiScoreFastStandardHard, hiScoreFastRandomHard;

    /**
     * Returned by getInt for a score that was never saved, so an unplayed mode reads as 0.
     */
    int defaultInt = 0;

    /**
     * Same file name and key as MainActivity, which is what shares the music choice between the
     * two screens.
     */
    SharedPreferences prefsMusicOn;
    SharedPreferences.Editor editorMusic;
    String dataNameMusicOn = "MyDataMusicOn";

    /**
     * 1 means music on and 0 means off. checkMusic tests only these two values, so any other
     * stored value leaves both buttons as the layout set them.
     */
    public static int musicOn;
    String intNameMusicOn = "MyIntMusicOn";
    /**
     * Music is on at first launch, before any choice has been saved.
     */
    int defaultMusicOn = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_score);
        // While this screen is in front, the volume keys adjust the music stream rather than the
        // ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        buttonMusicOn = (Button) findViewById(R.id.buttonMusicOn);
        buttonMusicOff = (Button) findViewById(R.id.buttonMusicOff);

        buttonMusicOn.setOnClickListener(this);
        buttonMusicOff.setOnClickListener(this);

        prefsMusicOn = getSharedPreferences(dataNameMusicOn, Activity.MODE_PRIVATE);
        musicOn = prefsMusicOn.getInt(intNameMusicOn, defaultMusicOn);

        // Kept in a field so startMusic and stopMusic can reuse it. It must exist before
        // checkMusic runs, because startMusic writes through it.
        editorMusic = prefsMusicOn.edit();

        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(this);

        // The player must be created before checkMusic, since with the flag at 1 checkMusic calls
        // startMusic, which starts mp.
        mp = MediaPlayer.create(this, R.raw.highscoretheme);
        checkMusic();

        prefsStandardEasy = getSharedPreferences(dataNameStandardEasy, Activity.MODE_PRIVATE);
        prefsRandomEasy = getSharedPreferences(dataNameRandomEasy, Activity.MODE_PRIVATE);

        prefsStandardMedium = getSharedPreferences(dataNameStandardMedium, Activity.MODE_PRIVATE);
        prefsRandomMedium = getSharedPreferences(dataNameRandomMedium, Activity.MODE_PRIVATE);

        prefsStandardHard = getSharedPreferences(dataNameStandardHard, Activity.MODE_PRIVATE);
        prefsRandomHard = getSharedPreferences(dataNameRandomHard, Activity.MODE_PRIVATE);

        prefsFastStandardEasy = getSharedPreferences(dataNameFastStandardEasy, Activity.MODE_PRIVATE);
        prefsFastRandomEasy = getSharedPreferences(dataNameFastRandomEasy, Activity.MODE_PRIVATE);

        prefsFastStandardMedium = getSharedPreferences(dataNameFastStandardMedium, Activity.MODE_PRIVATE);
        prefsFastRandomMedium = getSharedPreferences(dataNameFastRandomMedium, Activity.MODE_PRIVATE);

        prefsFastStandardHard = getSharedPreferences(dataNameFastStandardHard, Activity.MODE_PRIVATE);
        prefsFastRandomHard = getSharedPreferences(dataNameFastRandomHard, Activity.MODE_PRIVATE);


        // A mode with nothing saved reads defaultInt here, so a fresh install loads 0 for all
        // twelve.
        hiScoreStandardEasy = prefsStandardEasy.getInt(intNameStandardEasy, defaultInt);
        hiScoreRandomEasy = prefsRandomEasy.getInt(intNameRandomEasy, defaultInt);

        hiScoreStandardMedium = prefsStandardMedium.getInt(intNameStandardMedium, defaultInt);
        hiScoreRandomMedium = prefsRandomMedium.getInt(intNameRandomMedium, defaultInt);

        hiScoreStandardHard = prefsStandardHard.getInt(intNameStandardHard, defaultInt);
        hiScoreRandomHard = prefsRandomHard.getInt(intNameRandomHard, defaultInt);

        hiScoreFastStandardEasy = prefsFastStandardEasy.getInt(intNameFastStandardEasy, defaultInt);
        hiScoreFastRandomEasy = prefsFastRandomEasy.getInt(intNameFastRandomEasy, defaultInt);

        hiScoreFastStandardMedium = prefsFastStandardMedium.getInt(intNameFastStandardMedium, defaultInt);
        hiScoreFastRandomMedium = prefsFastRandomMedium.getInt(intNameFastRandomMedium, defaultInt);

        hiScoreFastStandardHard = prefsFastStandardHard.getInt(intNameFastStandardHard, defaultInt);
        hiScoreFastRandomHard = prefsFastRandomHard.getInt(intNameFastRandomHard, defaultInt);

        TextView textHiScoreStandardEasy = (TextView) findViewById(R.id.textHiScoreStandardEasy);
        TextView textHiScoreRandomEasy = (TextView) findViewById(R.id.textHiScoreRandomEasy);

        TextView textHiScoreStandardMedium = (TextView) findViewById(R.id.textHiScoreStandardMedium);
        TextView textHiScoreRandomMedium = (TextView) findViewById(R.id.textHiScoreRandomMedium);

        TextView textHiScoreStandardHard = (TextView) findViewById(R.id.textHiScoreStandardHard);
        TextView textHiScoreRandomHard = (TextView) findViewById(R.id.textHiScoreRandomHard);

        TextView textHiScoreFastStandardEasy = (TextView) findViewById(R.id.textHiScoreFastStandardEasy);
        TextView textHiScoreFastRandomEasy = (TextView) findViewById(R.id.textHiScoreFastRandomEasy);

        TextView textHiScoreFastStandardMedium = (TextView) findViewById(R.id.textHiScoreFastStandardMedium);
        TextView textHiScoreFastRandomMedium = (TextView) findViewById(R.id.textHiScoreFastRandomMedium);

        TextView textHiScoreFastStandardHard = (TextView) findViewById(R.id.textHiScoreFastStandardHard);
        TextView textHiScoreFastRandomHard = (TextView) findViewById(R.id.textHiScoreFastRandomHard);

        // A stored Medium score of 12, for example, is shown as "Medium: 12". The other ten views
        // keep the text the layout gives them.
        textHiScoreStandardMedium.setText("Medium: " + hiScoreStandardMedium);
        textHiScoreRandomMedium.setText("Medium: " + hiScoreRandomMedium);
    }

    /**
     * Dispatches on the clicked view's id; a view whose id matches no branch does nothing.
     */
    public void onClick(View v) {

        // The theme is paused before leaving, because the main screen starts its own theme.
        if (v.getId() == R.id.buttonBack) {

            mp.pause();

            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.buttonMusicOn) {

            // The On button is only visible while music plays, so clicking it switches music off.
            stopMusic();
        } else if (v.getId() == R.id.buttonMusicOff) {

            startMusic();
        }
    }

    /**
     * Reads the flag again from preferences rather than trusting the static field, so a change
     * saved by MainActivity takes effect here. With 1 it also starts playback through startMusic.
     */
    public void checkMusic() {
        prefsMusicOn = getSharedPreferences(dataNameMusicOn, Activity.MODE_PRIVATE);
        musicOn = prefsMusicOn.getInt(intNameMusicOn, defaultMusicOn);

        if (musicOn == 1) {

            buttonMusicOff.setVisibility(View.INVISIBLE);
            buttonMusicOn.setVisibility(View.VISIBLE);

            startMusic();
        }

        if (musicOn == 0) {

            buttonMusicOff.setVisibility(View.VISIBLE);
            buttonMusicOn.setVisibility(View.INVISIBLE);
        }
    }

    public void stopMusic() {
        buttonMusicOn.setVisibility(View.INVISIBLE);
        buttonMusicOff.setVisibility(View.VISIBLE);

        mp.pause();

        // The in-memory flag is what onResume checks, so it must match the saved value.
        musicOn = 0;

        editorMusic.putInt(intNameMusicOn, musicOn);
        // commit writes to disk before returning, so the choice is already saved when another
        // screen rereads it in checkMusic.
        editorMusic.commit();
    }

    public void startMusic() {

        buttonMusicOff.setVisibility(View.INVISIBLE);
        buttonMusicOn.setVisibility(View.VISIBLE);

        // Looping is set before each start so the theme repeats until it is paused.
        mp.setLooping(true);
        mp.start();

        musicOn = 1;

        editorMusic.putInt(intNameMusicOn, musicOn);
        editorMusic.commit();
    }

    /**
     * The isPlaying check skips pausing when nothing is playing, for example after Back has
     * paused the player.
     */
    protected void onStop() {

        if (mp.isPlaying()) {
            mp.pause();
        }
        super.onStop();
    }

    /**
     * Runs whenever the screen loses the foreground, before onStop, so by the time onStop runs the
     * player is usually already paused.
     */
    protected void onPause() {

        if (mp.isPlaying()) {
            mp.pause();
        }
        super.onPause();
    }

    protected void onRestart() {

        // The other screen may have changed the music choice, so it is read again.
        checkMusic();
        super.onRestart();
    }

    protected void onResume() {

        // Runs after onCreate and after onRestart. It reads the field rather than preferences,
        // relying on onRestart having refreshed it through checkMusic.
        if (musicOn == 1) {
            mp.start();
        }
        super.onResume();
    }

    protected void onDestroy() {

        // After release the player must not be used again; a later visit to this screen builds a
        // new one in onCreate.
        mp.release();
        super.onDestroy();
    }

}
