/*
 * Difficulty picker for random mode. Of the seven buttons, Medium opens RandomMediumActivity, Back
 * opens MainActivity, and the other five show the same toast. No state is kept; the buttons are
 * local to onCreate because this activity is their shared click listener.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

public class RandomDifficultyActivity extends Activity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_difficulty);
        // The volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ImageButton buttonEasy = (ImageButton) findViewById(R.id.imageButtonEasy);
        ImageButton buttonMedium = (ImageButton) findViewById(R.id.imageButtonMedium);
        ImageButton buttonHard = (ImageButton) findViewById(R.id.imageButtonHard);
        Button buttonBack = (Button) findViewById(R.id.buttonBack);

        ImageButton buttonFastEasy = (ImageButton) findViewById(R.id.imageButtonFastEasy);
        ImageButton buttonFastMedium = (ImageButton) findViewById(R.id.imageButtonFastMedium);
        ImageButton buttonFastHard = (ImageButton) findViewById(R.id.imageButtonFastHard);

        buttonEasy.setOnClickListener(this);
        buttonMedium.setOnClickListener(this);
        buttonHard.setOnClickListener(this);
        buttonBack.setOnClickListener(this);

        buttonFastEasy.setOnClickListener(this);
        buttonFastMedium.setOnClickListener(this);
        buttonFastHard.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Any id not listed falls through every branch and
     * nothing happens.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.imageButtonEasy) {

            // A toast only: the screen stays open and no game is started.
            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.imageButtonMedium) {

            Intent i = new Intent(this, RandomMediumActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.imageButtonHard) {

            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.buttonBack) {

            // Back opens MainActivity with a plain intent instead of calling finish on this
            // screen.
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        else if (v.getId() == R.id.imageButtonFastEasy) {

            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.imageButtonFastMedium) {

            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.imageButtonFastHard) {

            Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();

        }
    }

}
