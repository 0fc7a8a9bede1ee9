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

/**
 * Campaign screen that plays the fixed melody in sequenceToCopy and has the player repeat all of
 * it; completion is stored as 1 under campaignStatus in the MyDataCampaign3 preferences, which
 * default to 0.
 */
public class Campaign3Activity extends Activity implements View.OnClickListener {

	// Game logic overview

	// Fixed sequence stored in array sequenceToCopy[]
	// difficultyLevel = length of sequence to play (use array length)
	// Call playASequence() to run sequence from sequenceToCopy array
	// Sequence is played via Handler
	// When sequence finishes, isResponding becomes true
	// Buttons set as visible again
	// When each button is pressed, increment playerResponses and check if
	// response equals element at playerResponses-1 position in the array
	// If not, game over
	// If the whole sequence was copied, the campaign is completed

	// declare sound bank
	private SoundPool soundPool;

	// gives ability to delay function calls
	private Handler myHandler;

	// button declaration
	ImageButton button1;
	ImageButton button2;
	ImageButton button3;
	ImageButton button4;
	Button buttonNext;
	Button buttonBack;
	Button buttonTryAgain;
	Button buttonPlay;
	Button buttonStop;

	// textview declaration
	TextView textDifficulty;
	TextView textWatchGo;
	TextView textScore;
	TextView textNext;

	// sound ID declaration
	int sound1 = -1;
	int sound2 = -1;
	int sound3 = -1;
	int sound4 = -1;
	int soundgameover = -1;

	// Score and difficulty declaration
	Boolean failed = false;
	String dataNameCampaign3 = "MyDataCampaign3";
	SharedPreferences prefsCampaign3;
	SharedPreferences.Editor editor;
	String campaignStatus = "Campaign3Status";
	int defaultInt = 0;
	int statusCampaign3;

	// Sequence to copy
	int[] sequenceToCopy = { 3, 2, 1, 2, 3, 4, 3, 3, 2, 1, 2, 3, 4, 3 };
	int difficultyLevel = sequenceToCopy.length;

	// Note play control
	boolean playSequence = false; // change to true to start playing back
	int elementToPlay = 0; // increments every time we play a note (play back
							// computer)

	// Response handling
	boolean isResponding; // allow user response
	int playerResponses; // number of responses so far
	int playerScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign3);

		prefsCampaign3 = getSharedPreferences(dataNameCampaign3,
				MODE_PRIVATE);
		editor = prefsCampaign3.edit();
		statusCampaign3 = prefsCampaign3.getInt(campaignStatus, defaultInt);

		// Volume keys then adjust the music stream, the same stream the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// create new soundpool
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// load sounds
		try {
			// create asset manager
			AssetManager assetManager = getAssets();
			// create asset descriptor for each file
			AssetFileDescriptor descriptor;

			descriptor = assetManager.openFd("sound10.ogg");
			sound1 = soundPool.load(descriptor, 0);

			descriptor = assetManager.openFd("sound11.ogg");
			sound2 = soundPool.load(descriptor, 0);

			descriptor = assetManager.openFd("sound12.ogg");
			sound3 = soundPool.load(descriptor, 0);

			descriptor = assetManager.openFd("sound13.ogg");
			sound4 = soundPool.load(descriptor, 0);

			soundgameover = soundPool.load(descriptor, 0);
		}

		// catch exception if unable to find the file
		catch (IOException e) {
		}

		// reference TextView and Buttons
		textWatchGo = (TextView) findViewById(R.id.textWatchGo);
		buttonPlay = (Button) findViewById(R.id.buttonPlay);
		buttonStop = (Button) findViewById(R.id.buttonStop);
		button1 = (ImageButton) findViewById(R.id.button1);
		button2 = (ImageButton) findViewById(R.id.button2);
		button3 = (ImageButton) findViewById(R.id.button3);
		button4 = (ImageButton) findViewById(R.id.button4);
		buttonTryAgain = (Button) findViewById(R.id.buttonTryAgain);
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonNext = (Button) findViewById(R.id.buttonNext);
		textNext = (TextView) findViewById(R.id.textNext);

		// assign OnClick Listeners to Buttons
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		buttonBack.setOnClickListener(this);
		buttonPlay.setOnClickListener(this);
		buttonStop.setOnClickListener(this);
		buttonNext.setOnClickListener(this);
		buttonTryAgain.setOnClickListener(this);

		// hide try again button
		buttonTryAgain.setVisibility(View.INVISIBLE);

		if (statusCampaign3 == 1) {
			buttonNext.setVisibility(View.VISIBLE);
			textNext.setVisibility(View.VISIBLE);
		} else {
			buttonNext.setVisibility(View.INVISIBLE);
			textNext.setVisibility(View.INVISIBLE);
		}

		// play first sequence
		buttonPlay.setVisibility(View.VISIBLE);
		// This can run before myHandler exists because playASequence only sets flags after 800 ms,
		// and the notes themselves are played by the handler loop created below.
		playASequence();

		// main loop to check on things
		// send message to self every 500 ms
		myHandler = new Handler() {
			// Each tick plays at most one note, so notes are 500 ms apart; the 14-note sequence
			// takes about 7 seconds.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// check if we are supposed to play a sequence
				if (playSequence == true) {

					// set all buttons as visibile again
					button1.setVisibility(View.VISIBLE);
					button2.setVisibility(View.VISIBLE);
					button3.setVisibility(View.VISIBLE);
					button4.setVisibility(View.VISIBLE);

					// switch case block checks which sound to play
					switch (sequenceToCopy[elementToPlay]) {
					case 1:
						// make button invisible
						button1.setVisibility(View.INVISIBLE);
						// play sound
						soundPool.play(sound1, 1, 1, 0, 0, 1);
						break;
					case 2:
						button2.setVisibility(View.INVISIBLE);
						soundPool.play(sound2, 1, 1, 0, 0, 1);
						break;
					case 3:
						// make button invisible
						button3.setVisibility(View.INVISIBLE);
						// play sound
						soundPool.play(sound3, 1, 1, 0, 0, 1);
						break;
					case 4:
						// make button invisible
						button4.setVisibility(View.INVISIBLE);
						// play sound
						soundPool.play(sound4, 1, 1, 0, 0, 1);
						break;
					}

					// increment element to play, move to next element
					elementToPlay++;

					// check if the end of the sequence was reached
					if (elementToPlay == difficultyLevel) {
						sequenceFinished();
					}
				}

				// send messages again and again while the screen is in the foreground
				myHandler.sendEmptyMessageDelayed(0, 500);
			};
		};

		// send first message to handler
		myHandler.sendEmptyMessage(0);

	}

	@Override
	public void onClick(View v) {

		// the Back, Next and Try Again buttons are accessible at any time
		if (v.getId() == R.id.buttonBack) {

			if (statusCampaign3 == 1) {
				editor.putInt(campaignStatus, 1);
				editor.commit();
			}
			Intent i = new Intent(this, CampaignActivity.class);
			startActivity(i);
		} else if (v.getId() == R.id.buttonNext) {
			Intent i = new Intent(this, Campaign4Activity.class);
			startActivity(i);
		} else if (v.getId() == R.id.buttonTryAgain) {
			// Lets the player copy the same sequence again from its first note without hearing it
			// replayed.
			sequenceFinished();
		}

		// Only the Stop button is accessible while notes are playing
		if (playSequence == true) {
			switch (v.getId()) {
			case R.id.buttonStop:
				sequenceFinished();
				break;
			}
			// if sequence is not playing, the following buttons are enabled
		} else if (playSequence == false) {

			// if failed == true, only the Play button is unlocked
			if (failed == true) {
				if (v.getId() == R.id.buttonPlay) {
					buttonPlay.setVisibility(View.VISIBLE);
					difficultyLevel = sequenceToCopy.length;
					playASequence();
				}
				// failed == false, which means the game is still going
			} else if (failed == false) {
				switch (v.getId()) {
				case R.id.button1:
					checkElement(1);
					soundPool.play(sound1, 1, 1, 0, 0, 1);
					break;
				case R.id.button2:
					checkElement(2);
					soundPool.play(sound2, 1, 1, 0, 0, 1);
					break;
				case R.id.button3:
					checkElement(3);
					soundPool.play(sound3, 1, 1, 0, 0, 1);
					break;
				case R.id.button4:
					checkElement(4);
					soundPool.play(sound4, 1, 1, 0, 0, 1);
					break;
				case R.id.buttonPlay:
					buttonStop.setVisibility(View.VISIBLE);
					difficultyLevel = sequenceToCopy.length;
					playASequence();
					break;
				}
			}
		}
	}

	// func checks player input
	public void checkElement(int thisElement) {
		// Presses outside the response phase are ignored; this also keeps a press after completion
		// from indexing past the array.
		if (isResponding == true) {

			// count this response
			playerResponses++;

			// check equality of user input and stored element in Sequence
			if (sequenceToCopy[playerResponses - 1] == thisElement) {
				if (playerResponses == difficultyLevel) {
					isResponding = false;
					difficultyLevel++;
					// difficultyLevel is set to the array length (14) before playing, so a full
					// correct copy makes it 15 and lands here.
					if (difficultyLevel > sequenceToCopy.length) {
						Toast.makeText(getApplicationContext(),
								"Sequence completed!", Toast.LENGTH_SHORT)
								.show();
						// Only the first completion writes the status and shows the unlock
						// message.
						if (statusCampaign3 == 0) {
							Toast.makeText(getApplicationContext(),
									"New melody unlocked!", Toast.LENGTH_SHORT)
									.show();
							statusCampaign3 = 1;
							editor.putInt(campaignStatus, 1);
							editor.commit();

							buttonNext.setVisibility(View.VISIBLE);
							textNext.setVisibility(View.VISIBLE);
						}
						isResponding = false;
						textWatchGo.setText("Nice job!");
					} else {
						playASequence();
					}
				}
			} else {
				textWatchGo.setText("FAILED!");
				failed = true;
				isResponding = false;

				// show Play and Try Again buttons
				buttonPlay.setVisibility(View.VISIBLE);
				buttonTryAgain.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starts playback after 800 ms; the handler loop then plays one note per tick.
	 */
	public void playASequence() {
		failed = false;

		buttonTryAgain.setVisibility(View.INVISIBLE);
		buttonStop.setVisibility(View.VISIBLE);
		buttonPlay.setVisibility(View.INVISIBLE);

		textWatchGo.setText("WATCH!");

		Handler playASequenceHandler = new Handler();
		playASequenceHandler.postDelayed(new Runnable() {
			public void run() {
				// block user responses while the sequence plays
				isResponding = false;
				// reset all counters
				elementToPlay = 0;
				// These resets happen before playSequence is set, so the loop never starts from a
				// stale elementToPlay.
				playerResponses = 0;
				// start the sequence, handler will step it along from here
				playSequence = true;

			}

		}, 800);
	}

	/**
	 * Ends playback or a failed round after 200 ms and hands control to the player;
	 * playerResponses is cleared at once so earlier presses do not count.
	 */
	public void sequenceFinished() {

		buttonTryAgain.setVisibility(View.INVISIBLE);
		playerResponses = 0;

		Handler sequenceFinishedHandler = new Handler();
		sequenceFinishedHandler.postDelayed(new Runnable() {
			public void run() {
				// stop the sequence play back
				playSequence = false;
				// reset any "game over" trigger
				failed = false;
				buttonTryAgain.setVisibility(View.INVISIBLE);
				button1.setVisibility(View.VISIBLE);
				button2.setVisibility(View.VISIBLE);
				button3.setVisibility(View.VISIBLE);
				button4.setVisibility(View.VISIBLE);
				// reenable Play button
				buttonStop.setVisibility(View.INVISIBLE);
				buttonPlay.setVisibility(View.VISIBLE);
				// update text indicator
				textWatchGo.setText("GO!");

				// allow user to respond to sequence
				isResponding = true;
			}
		}, 200);
	}

	// Release sound bank when exiting
	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	// Stop the loop when pausing, and start it again when resuming
	@Override
	protected void onPause() {
		myHandler.removeMessages(0);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!myHandler.hasMessages(0)) {
			myHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
}
