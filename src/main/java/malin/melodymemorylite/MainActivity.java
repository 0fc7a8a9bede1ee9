/*
 * Main menu: plays a looping theme, preloads three short start jingles, and routes button clicks
 * to the other screens. The music on/off flag is read from and written to the same preference file
 * and key as HiScoreActivity, and the lifecycle methods pause and resume the theme in the same
 * way. Before opening another screen, most branches pause the theme, and the two play branches
 * then fire a jingle. A star is shown only when a stored campaign status equals 1. An info
 * overlay, made of textViewInfo and buttonBlack, is shown by buttonInfo and hidden again by
 * tapping buttonBlack.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class MainActivity extends Activity implements OnClickListener {

    /**
     * Holds the short jingles, separate from the MediaPlayer that streams the theme.
     */
    private SoundPool soundPool;
    MediaPlayer mp;
    Button buttonMusicOn, buttonMusicOff, buttonBlack, buttonInfo;
    ImageView imageViewStar;

    /**
     * Each starts at -1 and is replaced by the sample id that load returns. An IOException in the
     * try block leaves the failing clip and every later one at -1.
     */
    int soundgamestart = -1, soundgamestartrandom = -1, soundgamestartcampaign = -1;

    SharedPreferences prefsMusicOn;

    SharedPreferences.Editor editorMusic;
    String dataNameMusicOn = "MyDataMusicOn";
    public static int musicOn;
    String intNameMusicOn = "MyIntMusicOn";
    int defaultMusicOn = 1;

    /**
     * Read once in onCreate from its own preference file. A value of 1 shows the star; the default
     * 0 keeps it hidden.
     */
    public static int statusCampaignFinal;
    SharedPreferences prefsCampaignFinal;
    String dataNameCampaignFinal = "MyDataCampaignFinal";
    String campaignFinalStatus = "CampaignFinalStatus";
    int defaultInt = 0;

    TextView textViewFull, textViewInfo;

    String text;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        buttonMusicOn = (Button) findViewById(R.id.buttonMusicOn);
        buttonMusicOff = (Button) findViewById(R.id.buttonMusicOff);

        prefsMusicOn = getSharedPreferences(dataNameMusicOn, Activity.MODE_PRIVATE);
        musicOn = prefsMusicOn.getInt(intNameMusicOn, defaultMusicOn);

        editorMusic = prefsMusicOn.edit();

        prefsCampaignFinal = getSharedPreferences(dataNameCampaignFinal, Activity.MODE_PRIVATE);
        statusCampaignFinal = prefsCampaignFinal.getInt(campaignFinalStatus, defaultInt);

        imageViewStar = (ImageView) findViewById(R.id.imageViewStar);
        // Hidden first, and shown at the end of onCreate only when the campaign status is 1.
        imageViewStar.setVisibility(View.INVISIBLE);

        textViewFull = (TextView) findViewById(R.id.textViewFull);
        textViewFull.setClickable(true);
        // Without the LinkMovementMethod, the link in the text below would show but would not
        // respond to taps.
        textViewFull.setMovementMethod(LinkMovementMethod.getInstance());

        text = "<a href='https://play.google.com/store/apps/details?id=malin.memorygame'>Full version.</a>";
        // Html.fromHtml turns the anchor into a clickable span that reads "Full version."
        textViewFull.setText(Html.fromHtml(text));

        mp = MediaPlayer.create(this, R.raw.theme);
        // Up to 10 sounds can play at once, on the music stream, with source quality 0.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        try {
            AssetManager assetManager = getAssets();
            AssetFileDescriptor descriptor;

            // SoundPool.load works in the background, so a play call made before a clip has
            // finished loading may not be heard.
            descriptor = assetManager.openFd("gamestart.ogg");
            soundgamestart = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("gamestartrandom.ogg");
            soundgamestartrandom = soundPool.load(descriptor, 0);

            descriptor = assetManager.openFd("gamestartcampaign.ogg");
            soundgamestartcampaign = soundPool.load(descriptor, 0);

        } catch (IOException e) {
        }

        ImageButton buttonPlay = (ImageButton) findViewById(R.id.imageButtonPlay);
        ImageButton buttonRandom = (ImageButton) findViewById(R.id.imageButtonPlayRandom);
        ImageButton buttonHiScore = (ImageButton) findViewById(R.id.imageButtonHiScore);
        ImageButton buttonCampaign = (ImageButton) findViewById(R.id.imageButtonCampaign);

        ImageButton buttonPractice = (ImageButton) findViewById(R.id.imageButtonPractice);
        ImageButton buttonHelp = (ImageButton) findViewById(R.id.imageButtonHelp);

        textViewInfo = (TextView) findViewById(R.id.textViewInfo);
        buttonBlack = (Button) findViewById(R.id.buttonBlack);
        buttonInfo = (Button) findViewById(R.id.buttonInfo);

        // The info overlay starts hidden.
        textViewInfo.setVisibility(View.INVISIBLE);
        buttonBlack.setVisibility(View.INVISIBLE);

        buttonPlay.setOnClickListener(this);
        buttonRandom.setOnClickListener(this);
        buttonHiScore.setOnClickListener(this);
        buttonCampaign.setOnClickListener(this);

        buttonPractice.setOnClickListener(this);

        buttonMusicOn.setOnClickListener(this);
        buttonMusicOff.setOnClickListener(this);

        buttonHelp.setOnClickListener(this);
        buttonInfo.setOnClickListener(this);
        buttonBlack.setOnClickListener(this);

        // Runs after mp and editorMusic exist, because with the flag at 1 checkMusic starts
        // playback and saves the flag.
        checkMusic();

        if (statusCampaignFinal == 1) {

            imageViewStar.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v) {

        if (v.getId() == R.id.imageButtonPlay) {

            // The theme is paused first so the jingle is not heard over it. The play arguments
            // are full left and right volume, priority 0, no repeat (loop 0) and normal speed
            // (rate 1).
            mp.pause();
            soundPool.play(soundgamestart, 1, 1, 0, 0, 1);

            Intent i = new Intent(this, StandardDifficultyActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.imageButtonPlayRandom) {

            mp.pause();
            soundPool.play(soundgamestartrandom, 1, 1, 0, 0, 1);

            Intent i = new Intent(this, RandomDifficultyActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.imageButtonHiScore) {

            // No jingle here; the theme is paused because HiScoreActivity plays its own theme.
            mp.pause();

            Intent i = new Intent(this, HiScoreActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.imageButtonPractice) {

            // Shows a toast only and does not leave the screen, so the theme is not paused.
            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.imageButtonCampaign) {

            mp.pause();

            Intent i = new Intent(this, CampaignActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.buttonMusicOn) {

            stopMusic();
        } else if (v.getId() == R.id.buttonMusicOff) {

            startMusic();
        } else if (v.getId() == R.id.imageButtonHelp) {

            mp.pause();

            Intent i = new Intent(this, HelpActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.buttonInfo) {

            // buttonBlack is shown together with the text and is the only way the code offers to
            // hide it again.
            textViewInfo.setVisibility(View.VISIBLE);
            buttonBlack.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.buttonBlack) {

            textViewInfo.setVisibility(View.INVISIBLE);
            buttonBlack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same steps as in HiScoreActivity: the flag is reread from preferences so a choice saved on
     * another screen applies here.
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

        // Kept in step with the saved value, because onResume checks only this field.
        musicOn = 0;

        editorMusic.putInt(intNameMusicOn, musicOn);
        // commit writes before returning, so the other screen sees the new value when it calls
        // checkMusic.
        editorMusic.commit();
    }

    public void startMusic() {

        buttonMusicOff.setVisibility(View.INVISIBLE);
        buttonMusicOn.setVisibility(View.VISIBLE);

        mp.setLooping(true);
        // Looping is set on every start so the theme keeps repeating.
        mp.start();

        musicOn = 1;

        editorMusic.putInt(intNameMusicOn, musicOn);
        editorMusic.commit();
    }

    /**
     * Pauses the theme when the menu is no longer visible. onResume and onRestart start it again if
     * music is on.
     */
    protected void onStop() {

        if (mp.isPlaying()) {
            mp.pause();
        }

        super.onStop();
    }

    protected void onDestroy() {

        mp.release();
        // The SoundPool is released along with the player; a new menu instance loads the jingles
        // again.
        soundPool.release();
        super.onDestroy();
    }

    protected void onPause() {

        // Pauses as soon as the menu loses the foreground, for example when another screen is
        // opened.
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

        // Uses the field, which onRestart has just refreshed through checkMusic when the menu
        // comes back from another screen.
        if (musicOn == 1) {
            mp.start();
        }
        super.onResume();
    }

}
