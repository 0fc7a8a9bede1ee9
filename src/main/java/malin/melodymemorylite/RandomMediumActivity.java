/*
 * Runs a random-order memory game with ten sound pads. Each round builds a fresh random sequence
 * whose length equals `difficultyLevel`. A repeating 500 ms handler tick plays the sequence by
 * hiding one pad and sounding it. The player must then tap the pads back in the same order. The
 * state fields `playSequence`, `isResponding`, `elementToPlay` and `playerResponses` decide
 * whether the tick animates or the pads are judged. A high score, counted as `difficultyLevel - 1`
 * (completed rounds), is stored in private preferences.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

public class RandomMediumActivity extends Activity implements View.OnClickListener
{
	/**
	 * Pad buttons; `buttonN` stands for sequence value N, from 1 to 10.
	 */
	ImageButton button1, button2, button3, button4, button5, button6, button7, button8, button9, button10;
	Button buttonReplay, buttonBack;
	TextView textScore, textDifficulty, textWatchGo;
	/**
	 * `playerResponses` counts taps accepted in the current round and indexes `sequenceToCopy` in
	 * `checkElement`.
	 */
	int playerScore, playerResponses, hiScoreRandomMedium;
	/**
	 * True only between the "GO!" prompt and the end of the round, so taps are judged only then.
	 */
	boolean isResponding;
	SharedPreferences prefsRandomMedium;
	SharedPreferences.Editor editor;
	private Handler myHandler;
	
	private SoundPool soundPool; 
	/**
	 * Sound ids stay -1 until `soundPool.load` returns a real id in `onCreate`.
	 */
	int sound1 = -1;
	int sound2 = -1;
	int sound3 = -1;
	int sound4 = -1;
	int sound5 = -1;
	int sound6 = -1;
	int sound7 = -1;
	int sound8 = -1;
	int sound9 = -1;
	int sound10 = -1;
	int soundgameover = -1;
	
	//name and default integer for sharedpreferences
	String dataNameRandomMedium = "MyDataRandomMedium";
	String intNameRandomMedium = "MyIntRandomMedium";
	int defaultInt = 0;
	
	/**
	 * Length of the current sequence, which is one more than the number of rounds completed; for
	 * example, a failure at level 4 scores 3.
	 */
	int difficultyLevel = 1;
	/**
	 * Only the first `difficultyLevel` slots are filled, each with a pad number from 1 to 10.
	 */
	int[] sequenceToCopy = new int[100];
	int[] sequenceToCopyOld = new int[100];
	/**
	 * While true, the handler tick animates the sequence and the pad and replay clicks in
	 * `onClick` are ignored.
	 */
	boolean playSequence = false;
	/**
	 * Index of the next sequence element the tick will show.
	 */
	int elementToPlay = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random_medium);

		//sharedpreferences init
		prefsRandomMedium = getSharedPreferences(dataNameRandomMedium, MODE_PRIVATE);
		editor = prefsRandomMedium.edit();
		
		//volume control
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//retrieve old high score
		hiScoreRandomMedium = prefsRandomMedium.getInt(intNameRandomMedium, defaultInt);
		
		// A pool of up to 10 simultaneous streams on the music stream, matching the volume keys
		// set above.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		try
		{
			AssetManager assetManager = getAssets();
			AssetFileDescriptor descriptor;
			
			descriptor = assetManager.openFd("sound1.ogg");
			sound1 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound2.ogg");
			sound2 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound3.ogg");
			sound3 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound4.ogg");
			sound4 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound5.ogg");
			sound5 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound6.ogg");
			sound6 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound7.ogg");
			sound7 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound8.ogg");
			sound8 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound9.ogg");
			sound9 = soundPool.load(descriptor, 0);
			descriptor = assetManager.openFd("sound10.ogg");
			sound10 = soundPool.load(descriptor, 0);
			
			descriptor = assetManager.openFd("gameover.ogg");
			soundgameover = soundPool.load(descriptor, 0);
		}
		catch (IOException e) {}
		
		
		//find
		textDifficulty = (TextView)findViewById(R.id.textDifficulty);
		textDifficulty.setText(" " + difficultyLevel);
		textWatchGo = (TextView)findViewById(R.id.textWatchGo);
		
		button1 = (ImageButton)findViewById(R.id.button1);
		button2 = (ImageButton)findViewById(R.id.button2);
		button3 = (ImageButton)findViewById(R.id.button3);
		button4 = (ImageButton)findViewById(R.id.button4);
		button5 = (ImageButton)findViewById(R.id.button5);
		button6 = (ImageButton)findViewById(R.id.button6);
		button7 = (ImageButton)findViewById(R.id.button7);
		button8 = (ImageButton)findViewById(R.id.button8);
		button9 = (ImageButton)findViewById(R.id.button9);
		button10 = (ImageButton)findViewById(R.id.button10);
		buttonReplay = (Button)findViewById(R.id.buttonReplay);
		buttonBack = (Button)findViewById(R.id.buttonBack);

		//listeners
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button10.setOnClickListener(this);
		buttonBack.setOnClickListener(this);
		buttonReplay.setOnClickListener(this);
		
		buttonReplay.setVisibility(View.INVISIBLE);
		// Starts the first round, which builds and plays a sequence after an 800 ms delay, so
		// `myHandler`, created below, exists before `playSequence` turns true.
		playASequence();
		
		
		//handler
		myHandler = new Handler()
		{
            // Each tick runs every 500 ms and reschedules itself; it only acts while
            // `playSequence` is true. Trace at level 3 with sequence [4,1,7]: ticks show pads 4, 1
            // and 7; after the third tick `elementToPlay` is 3, which equals the level, so
            // `sequenceFinished` is called.
            @Override
            public void handleMessage(Message myMessage) 
            {
                super.handleMessage(myMessage); 
                
                if (playSequence)
                {

                	//make all buttons visible again
                	button1.setVisibility(View.VISIBLE);
                	button2.setVisibility(View.VISIBLE);
                	button3.setVisibility(View.VISIBLE);
                	button4.setVisibility(View.VISIBLE);
                	button5.setVisibility(View.VISIBLE);
                	button6.setVisibility(View.VISIBLE);
                	button7.setVisibility(View.VISIBLE);
                	button8.setVisibility(View.VISIBLE);
                	button9.setVisibility(View.VISIBLE);
                	button10.setVisibility(View.VISIBLE);
                	
                	// Every pad is shown again before the current one is hidden, so each flash
                	// lasts exactly one tick.
                	switch (sequenceToCopy[elementToPlay])
                	{
	                	case 1: button1.setVisibility(View.INVISIBLE); soundPool.play(sound1, 1, 1, 0, 0, 1); break;
	                	case 2: button2.setVisibility(View.INVISIBLE); soundPool.play(sound2, 1, 1, 0, 0, 1); break;
	                	case 3: button3.setVisibility(View.INVISIBLE); soundPool.play(sound3, 1, 1, 0, 0, 1); break;
	                	case 4: button4.setVisibility(View.INVISIBLE); soundPool.play(sound4, 1, 1, 0, 0, 1); break;
	                	case 5: button5.setVisibility(View.INVISIBLE); soundPool.play(sound5, 1, 1, 0, 0, 1); break;
	                	case 6: button6.setVisibility(View.INVISIBLE); soundPool.play(sound6, 1, 1, 0, 0, 1); break;
	                	case 7: button7.setVisibility(View.INVISIBLE); soundPool.play(sound7, 1, 1, 0, 0, 1); break;
	                	case 8: button8.setVisibility(View.INVISIBLE); soundPool.play(sound8, 1, 1, 0, 0, 1); break;
	                	case 9: button9.setVisibility(View.INVISIBLE); soundPool.play(sound9, 1, 1, 0, 0, 1); break;
	                	case 10: button10.setVisibility(View.INVISIBLE); soundPool.play(sound10, 1, 1, 0, 0, 1); break;
                	}
                	
                	//next
                	elementToPlay++;
                	
                	//if sequence finished
                	if (elementToPlay == difficultyLevel)
                	{
                		// Ends the animation after a further 500 ms; `sequenceFinished` does not
                		// stop this loop.
                		sequenceFinished();
                	}
                }
                
                //send the next, with half a second in between, while the screen is in the foreground
                myHandler.sendEmptyMessageDelayed(0, 500);
            }
		};
		// Queues the first tick; `onResume` sees it still pending and does not start a second
		// loop.
		myHandler.sendEmptyMessage(0);
	}
	
	@Override
	public void onClick(View v)
	{
		//buttons clicks that are always active
		switch (v.getId())
		{
			// Back is honoured even during playback; the second switch below has no case for it.
			case R.id.buttonBack:
				//check if high score and then launch new dif act. Will be done in onStop as well, just in case
            	if (difficultyLevel - 1 > hiScoreRandomMedium)
            	{
            		hiScoreRandomMedium = difficultyLevel - 1;
            		editor.putInt(intNameRandomMedium, hiScoreRandomMedium);
            		editor.commit();
            		Toast.makeText(getApplicationContext(), "New high score", Toast.LENGTH_LONG).show();
            	}
				Intent i = new Intent(this, RandomDifficultyActivity.class);
                startActivity(i);
				break;
		}
		
		//if not animating at the moment (e.g. replaying)
		if (!playSequence)
		{
			//buttons clicks that can only be processed when playSequence = false
			switch (v.getId())
			{
				// The pad sound plays on every idle tap, even when `checkElement` ignores it
				// because `isResponding` is false.
				case R.id.button1: checkElement(1); soundPool.play(sound1, 1, 1, 0, 0, 1); break;
				case R.id.button2: checkElement(2); soundPool.play(sound2, 1, 1, 0, 0, 1); break;
				case R.id.button3: checkElement(3); soundPool.play(sound3, 1, 1, 0, 0, 1); break;
				case R.id.button4: checkElement(4); soundPool.play(sound4, 1, 1, 0, 0, 1); break;
				case R.id.button5: checkElement(5); soundPool.play(sound5, 1, 1, 0, 0, 1); break;
				case R.id.button6: checkElement(6); soundPool.play(sound6, 1, 1, 0, 0, 1); break;
				case R.id.button7: checkElement(7); soundPool.play(sound7, 1, 1, 0, 0, 1); break;
				case R.id.button8: checkElement(8); soundPool.play(sound8, 1, 1, 0, 0, 1); break;
				case R.id.button9: checkElement(9); soundPool.play(sound9, 1, 1, 0, 0, 1); break;
				case R.id.button10: checkElement(10); soundPool.play(sound10, 1, 1, 0, 0, 1); break;

				// Replay restarts from level 1 with a new sequence and hides itself until the next
				// failure.
				case R.id.buttonReplay: buttonReplay.setVisibility(View.INVISIBLE); difficultyLevel = 1; 
				textDifficulty.setText(" " + difficultyLevel); playASequence(); break;
			}
		}
	}
	
	/**
	 * Judges one tap against the sequence; it does nothing unless the round is awaiting input.
	 */
	public void checkElement(int thisElement)
	{
		if (isResponding)
		{
			// Incremented before the comparison, so the tap is checked against index
			// `playerResponses - 1`. At level 2 with [5,2], tapping 5 then 2 matches indices 0 and
			// 1.
			playerResponses++;

			if (sequenceToCopy[playerResponses - 1] == thisElement)
			{
				// The last correct tap of the round raises the level and starts the next, longer
				// round.
				if (playerResponses == difficultyLevel)
				{
					isResponding = false;
					difficultyLevel++;
					textDifficulty.setText(" " + difficultyLevel);
					playASequence();
				}
			}
			else
			{
				// A wrong tap ends the game; `isResponding` false blocks further judging until
				// Replay starts a new round.
				soundPool.play(soundgameover, 1, 1, 0, 0, 1);
				textWatchGo.setText("FAILED!");
				buttonReplay.setVisibility(View.VISIBLE);
				isResponding = false;
				
				// Stores the completed-round count if it is a record; updating
				// `hiScoreRandomMedium` keeps `onStop` from saving it again.
				if (difficultyLevel - 1 > hiScoreRandomMedium)
            	{
            		hiScoreRandomMedium = difficultyLevel - 1;
            		editor.putInt(intNameRandomMedium, hiScoreRandomMedium);
            		editor.commit();
            		Toast.makeText(getApplicationContext(), "New high score", Toast.LENGTH_LONG).show();
            	}
			}
		}
	}
	
	/**
	 * Regenerates the whole sequence each round rather than extending the previous one, so the
	 * level only sets the length.
	 */
	public void createSequence()
	{

		Random randInt = new Random();
		
		for (int i = 0; i < difficultyLevel; i++)
		{
			int ourRandom = randInt.nextInt(10);
			ourRandom++; 		//nextInt gives 0 - 9, this makes it 1 - 10
			sequenceToCopy[i] = ourRandom;
		}
	}
	
	/**
	 * Shows "WATCH!" at once, then after 800 ms prepares the round and hands it to the handler
	 * tick.
	 */
	public void playASequence()
	{
		textWatchGo.setText("WATCH!");
		
		Handler playASequenceHandler = new Handler();
		playASequenceHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The counters are reset together with the new sequence so the tick starts at
				// element 0 and the tap count starts at zero.
				createSequence();
				
				isResponding = false;
				elementToPlay = 0;
				playerResponses = 0;
				// Setting this last arms the tick loop, which picks the round up on its next 500
				// ms tick.
				playSequence = true;
			}
		}, 800);
	}
	
	/**
	 * Waits 500 ms after the last element so the final pad stays hidden for a full tick before the
	 * prompt changes to "GO!".
	 */
	public void sequenceFinished()
	{
		Handler sequenceFinishedHandler = new Handler();
		sequenceFinishedHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Stops the animation and restores every pad before input is allowed.
				playSequence = false;
            	button1.setVisibility(View.VISIBLE);
            	button2.setVisibility(View.VISIBLE);
            	button3.setVisibility(View.VISIBLE);
            	button4.setVisibility(View.VISIBLE);
            	button5.setVisibility(View.VISIBLE);
            	button6.setVisibility(View.VISIBLE);
            	button7.setVisibility(View.VISIBLE);
            	button8.setVisibility(View.VISIBLE);
            	button9.setVisibility(View.VISIBLE);
            	button10.setVisibility(View.VISIBLE);
            	textWatchGo.setText("GO!");
				isResponding = true;
			}
		}, 500);
	}
	
	@Override
	protected void onStop()
	{
    	//if new high score, save it
    	if (difficultyLevel - 1 > hiScoreRandomMedium)
    	{
    		// Saves a record here too, so one that was not yet stored by Back or a failure is kept
    		// when the screen is left.
    		hiScoreRandomMedium = difficultyLevel - 1;
    		editor.putInt(intNameRandomMedium, hiScoreRandomMedium);
    		editor.commit();
    		Toast.makeText(getApplicationContext(), "New high score", Toast.LENGTH_LONG).show();
    	}
		super.onStop();
	}
	
    @Override
    protected void onPause()
    {
    	// The tick loop stops while the screen is away, and onResume starts it again.
    	myHandler.removeMessages(0);
    	super.onPause();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Restarts the tick only if none is pending, so two loops never run at double speed.
    	if (!myHandler.hasMessages(0))
    	{
    		myHandler.sendEmptyMessageDelayed(0, 500);
    	}
    }

    @Override
    protected void onDestroy()
    {
    	// Frees the loaded sounds when the activity is destroyed.
    	soundPool.release();
    	super.onDestroy();
    }
}
