/*
 * Menu for picking a standard-mode difficulty. Every button funnels into one click handler. Only
 * the Medium button opens a game screen (`StandardMediumActivity`), and Back returns to
 * `MainActivity`. Easy, Hard and all three fast buttons only show a "Not available in free
 * version." toast.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

public class StandardDifficultyActivity extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_difficulty);
		
		// Lets the hardware volume keys adjust the music stream that the game screens play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The buttons are kept as locals because only `onCreate` needs them; `onClick` tells them
		// apart by view id.
		ImageButton buttonEasy, buttonMedium, buttonHard;
		Button buttonBack;
		ImageButton buttonFastEasy, buttonFastMedium, buttonFastHard;
		
		// button init
		buttonEasy = (ImageButton)findViewById(R.id.imageButtonEasy);
		buttonMedium = (ImageButton)findViewById(R.id.imageButtonMedium);
		buttonHard = (ImageButton)findViewById(R.id.imageButtonHard);
		buttonBack = (Button)findViewById(R.id.buttonBack);
		buttonFastEasy = (ImageButton)findViewById(R.id.imageButtonFastEasy);
		buttonFastMedium = (ImageButton)findViewById(R.id.imageButtonFastMedium);
		buttonFastHard = (ImageButton)findViewById(R.id.imageButtonFastHard);
		
		// listener
		buttonEasy.setOnClickListener(this);
		buttonMedium.setOnClickListener(this);
		buttonHard.setOnClickListener(this);
		buttonBack.setOnClickListener(this);
		buttonFastEasy.setOnClickListener(this);
		buttonFastMedium.setOnClickListener(this);
		buttonFastHard.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// The buttons are matched by id; any id not listed falls through every branch and does
		// nothing.
		if (v.getId() == R.id.imageButtonEasy)
		{
			Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();
		}
		else if (v.getId() == R.id.imageButtonMedium)
		{
			// A new game screen is started each time; this activity stays on the back stack below
			// it.
			Intent i = new Intent(this, StandardMediumActivity.class);
			startActivity(i);
		}
		else if (v.getId() == R.id.imageButtonHard)
		{
			Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();
		}
		else if (v.getId() == R.id.buttonBack)
		{
			// Back starts `MainActivity` as a new activity rather than finishing this one.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		}
		else if (v.getId() == R.id.imageButtonFastEasy)
		{
			Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();
		}
		else if (v.getId() == R.id.imageButtonFastMedium)
		{
			Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();
		}
		else if (v.getId() == R.id.imageButtonFastHard)
		{
			Toast.makeText(getApplicationContext(), "Not available in free version.", Toast.LENGTH_LONG).show();
		}
	}
}
