/*
 * Runs a note-memory round: a fixed sequence of notes is shown by hiding one of ten image buttons
 * and playing its sound every 500 ms, then the player taps the buttons back and each tap is
 * checked in order. A self-rescheduling Handler drives playback, playASequence arms it after 800
 * ms, and sequenceFinished switches to answering 200 ms after the last note or a Stop tap. The
 * flags playSequence, isResponding and failed, with the counters elementToPlay and
 * playerResponses, are shared by the tick, onClick and checkElement and decide which taps count.
 * Repeating the whole sequence stores status 1 in shared preferences and reveals Next.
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

public class Campaign4Activity extends Activity implements View.OnClickListener {

	ImageButton button1, button2, button3, button4, button5, button6, button7, button8, button9, button10;
	Button buttonPlay, buttonTryAgain, buttonStop, buttonNext, buttonBack;
	TextView textWatchGo, textScore, textDifficulty, textNext;
	SharedPreferences prefsCampaign4;
	SharedPreferences.Editor editor;
	/**
	 * statusCampaign4 is 1 once the whole sequence has been repeated correctly; it is read from
	 * and written to the preferences under campaignStatus, and defaultInt, 0, is the value read
	 * when nothing is stored yet.
	 */
	int playerScore, statusCampaign4, defaultInt = 0;
	String dataNameCampaign4 = "MyDataCampaign4", campaignStatus = "Campaign4Status";

	private SoundPool soundPool;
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

	/**
	 * Set by a wrong tap; while true, onClick ignores note buttons until Play starts a new
	 * playback.
	 */
	Boolean failed = false;
	/**
	 * Counts taps in the current answer and also serves as the position of the note to check next.
	 */
	int playerResponses;
	/**
	 * True only from the end of playback until the answer is finished or wrong; checkElement
	 * ignores taps otherwise.
	 */
	boolean isResponding; 

	/**
	 * Number of notes played and expected in an answer; before each playback it is set to the full
	 * sequence length, so a round covers all 42 notes.
	 */
	int difficultyLevel;

	/**
	 * Switches the tick from idle to playing; elementToPlay is the index of the next note to show.
	 */
	boolean playSequence;
	int elementToPlay;
	private Handler myHandler;
	
	//The Sequence
	int[] sequenceToCopy;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign4);
		
		/********************
		 * Set up game
		 ********************/   
		
		sequenceToCopy = new int []{1,1,5,5,6,6,5,4,4,3,3,2,2,1,5,5,4,4,3,3,2,5,5,4,4,3,3,2,1,1,5,5,6,6,5,4,4,3,3,2,2,1};
		difficultyLevel = sequenceToCopy.length;
		playSequence = false;
	    elementToPlay = 0;

		// Private preferences file holding the completion status; the editor is kept for the
		// writes in onClick and checkElement.
		prefsCampaign4 = getSharedPreferences(dataNameCampaign4, MODE_PRIVATE);
		editor = prefsCampaign4.edit();
		statusCampaign4 = prefsCampaign4.getInt(campaignStatus, defaultInt);

		// Volume keys adjust the music stream, the same stream the pool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		// At most 10 sounds play at once; the last argument is the sample-rate quality.
		soundPool = new SoundPool (10, AudioManager.STREAM_MUSIC, 0); 
		try 
		{
			// Create objects of the 2 required classes 
			AssetManager assetManager = getAssets();
			AssetFileDescriptor descriptor;

			// load the sounds into memory ready for use 
			descriptor = assetManager.openFd("sound1.ogg");
			// Each load returns the pool id that the tick and onClick later pass to play; the
			// second argument is the load priority.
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
			soundgameover = soundPool.load(descriptor, 0);
		} catch (IOException e) 
		{
			// Sounds that failed to load keep the id -1
		}
	    
	    //Question
	    textWatchGo = (TextView) findViewById(R.id.textWatchGo);
	    
	    //Buttons
	    buttonPlay = (Button) findViewById(R.id.buttonPlay);
	    buttonStop = (Button) findViewById(R.id.buttonStop);
		textNext =  (TextView) findViewById(R.id.textNext);
    	button1 = (ImageButton) findViewById(R.id.button1);
		button2 = (ImageButton) findViewById(R.id.button2);
		button3 = (ImageButton) findViewById(R.id.button3);
		button4 = (ImageButton) findViewById(R.id.button4);
		button5 = (ImageButton) findViewById(R.id.button5);
		button6 = (ImageButton) findViewById(R.id.button6);
		button7 = (ImageButton) findViewById(R.id.button7);
		button8 = (ImageButton) findViewById(R.id.button8);
		button9 = (ImageButton) findViewById(R.id.button9);
		button10 = (ImageButton) findViewById(R.id.button10);
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonTryAgain =  (Button) findViewById(R.id.buttonTryAgain);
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
		buttonPlay.setOnClickListener(this);
		buttonStop.setOnClickListener(this);
		buttonTryAgain.setOnClickListener(this);
		buttonNext.setOnClickListener(this);
		buttonTryAgain.setVisibility(View.INVISIBLE);
		// Next is shown at start only if an earlier visit already completed the sequence.
		if(statusCampaign4==1){
			buttonNext.setVisibility(View.VISIBLE);
			textNext.setVisibility(View.VISIBLE);
		} else {
			buttonNext.setVisibility(View.INVISIBLE);
			textNext.setVisibility(View.INVISIBLE);
		}
		// Playback starts straight away, so Play is hidden and Stop is offered.
		buttonPlay.setVisibility(View.INVISIBLE);
		buttonStop.setVisibility(View.VISIBLE);
		
		// Start the sequence
		playASequence();
		
	    // playASequence is called before this handler exists, which works because it only sets
	    // playSequence after 800 ms and the ticks read it from then on.
	    myHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Each tick while playing first shows all ten buttons, undoing the previous blink,
				// then hides the one for the current note and plays its sound. For example,
				// element 0 is 1, so button1 disappears and sound1 plays.
				if(playSequence){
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
										
					switch(sequenceToCopy[elementToPlay]) {
					case 1:
						button1.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound1, 1, 1, 0, 0, 1);
						break;
					case 2:
						button2.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound2, 1, 1, 0, 0, 1);
						break;
					case 3:
						button3.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound3, 1, 1, 0, 0, 1);
						break;
					case 4:
						button4.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound4, 1, 1, 0, 0, 1);
						break;
					case 5:
						button5.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound5, 1, 1, 0, 0, 1);
						break;
					case 6:
						button6.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound6, 1, 1, 0, 0, 1);
						break;
					case 7:
						button7.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound7, 1, 1, 0, 0, 1);
						break;
					case 8:
						button8.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound8, 1, 1, 0, 0, 1);
						break;
					case 9:
						button9.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound9, 1, 1, 0, 0, 1);
						break;
					case 10:
						button10.setVisibility(View.INVISIBLE);	    
						soundPool.play(sound10, 1, 1, 0, 0, 1);
						break;
					}
					// After the 42nd note elementToPlay equals difficultyLevel and
					// sequenceFinished hands over to the player; playSequence stays true until its
					// 200 ms delay ends.
					elementToPlay++;
					if(elementToPlay==difficultyLevel){
						sequenceFinished();
					}
				}
				// The handler reschedules itself on every tick, even when nothing is playing. It
				// keeps ticking while the activity is in the foreground.
				myHandler.sendEmptyMessageDelayed(0, 500);
			}
		};
		myHandler.sendEmptyMessage(0);


	}
 /**************
  * Listeners
  **************/
	public void onClick(View v) {
		// Back writes status 1 again when it is already 1, then opens the campaign menu; the mode
		// checks below still run but match none of these navigation ids.
		if(v.getId()==R.id.buttonBack) {
			if(statusCampaign4==1) {
		      	editor.putInt(campaignStatus, 1);
	      		editor.commit();
	      	}
			Intent i = new Intent(this, CampaignActivity.class);
			startActivity(i);
		}else if(v.getId()==R.id.buttonNext) {
			Intent i = new Intent(this, CampaignActivity.class);
			startActivity(i);
		} else if(v.getId()==R.id.buttonTryAgain) {
			sequenceFinished();
		} 
		// During playback only Stop acts, cutting playback short and moving to the answer.
		if(playSequence) {
			switch(v.getId()) {
			case R.id.buttonStop :
				sequenceFinished();
				break;
			}
		} else if(playSequence==false){
			// After a mistake note taps are ignored and only Play acts, replaying the full
			// sequence.
			if(failed) {
				switch(v.getId()) {
				case R.id.buttonPlay :
					buttonStop.setVisibility(View.INVISIBLE);
					buttonPlay.setVisibility(View.VISIBLE);
					difficultyLevel = sequenceToCopy.length;
					playASequence();
					break;
				}
			} else if(failed==false) {
				//starting statement for finding button ID	
				switch(v.getId()){
				case R.id.button2:
					checkElement(2);
					soundPool.play(sound2, 1, 1, 0, 0, 1); 
					break;
				case R.id.button4:
					checkElement(4);
					soundPool.play(sound4, 1, 1, 0, 0, 1); 
					break;
				case R.id.button3:
					checkElement(3);
					soundPool.play(sound3, 1, 1, 0, 0, 1); 
					break;
				case R.id.button1:
					checkElement(1);
					soundPool.play(sound1, 1, 1, 0, 0, 1); 
					break;
				// Play while not failed restarts playback of the whole sequence.
				case R.id.buttonPlay:
					difficultyLevel = sequenceToCopy.length;
					buttonStop.setVisibility(View.VISIBLE);
					playASequence();
					break;
				case R.id.button8:
					checkElement(8);
					soundPool.play(sound8, 1, 1, 0, 0, 1);
					break;
				case R.id.button9:
					checkElement(9);
					soundPool.play(sound9, 1, 1, 0, 0, 1); 
					break;
				case R.id.button7:
					checkElement(7);
					soundPool.play(sound7, 1, 1, 0, 0, 1);
					break;
				case R.id.button5:
					checkElement(5);
					soundPool.play(sound5, 1, 1, 0, 0, 1);
					break;
				case R.id.button10:
					checkElement(10);
					soundPool.play(sound10, 1, 1, 0, 0, 1);
					break;
				case R.id.button6:
					checkElement(6);
					soundPool.play(sound6, 1, 1, 0, 0, 1); 
					break;
				}
			}
		}
	}

 /**************
  * Game
  **************/
	
	public void checkElement(int thisElement) {
		// playerResponses is incremented first, so it is both the tap count and one past the index
		// checked: after correct taps 1, 1, 5 it is 3, and the fourth tap is compared with
		// sequenceToCopy[3], which is 5.
		if(isResponding){
			playerResponses++;
			
			//Check if player repeated correct sequence so far
			if ( sequenceToCopy[playerResponses - 1] == thisElement ){
				//Check if player completed this difficulty level.
				if(playerResponses == difficultyLevel) {
					// Once all 42 taps match, taps stop counting and difficultyLevel becomes 43,
					// past the sequence length, so the round counts as completed.
					isResponding = false;
					difficultyLevel++;
					if(difficultyLevel>sequenceToCopy.length){
						Toast.makeText(getApplicationContext(), "Sequence completed!", Toast.LENGTH_SHORT).show();
						// Status is written only on the first completion; commit writes it to
						// storage before returning.
						if(statusCampaign4==0){
							Toast.makeText(getApplicationContext(), "Get full version for more levels.", Toast.LENGTH_SHORT).show();
							statusCampaign4 = 1;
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
				//The player made a mistake
				textWatchGo.setText("FAILED!");
				// A wrong tap ends the answer; failed blocks note taps until Play, and Try Again
				// lets the player answer again without a replay.
				failed = true;
				isResponding = false;
				buttonPlay.setVisibility(View.VISIBLE);
				buttonTryAgain.setVisibility(View.VISIBLE);
			}
		}
	}
	public void playASequence() {
		// The screen switches to watch mode at once, but the counters are reset and playback armed
		// only after 800 ms, so the first note shows on the first tick after that delay.
		failed = false;
		buttonTryAgain.setVisibility(View.INVISIBLE);
		buttonStop.setVisibility(View.VISIBLE);
		buttonPlay.setVisibility(View.INVISIBLE);
		textWatchGo.setText("WATCH!");
		Handler playASequenceHandler = new Handler();
		playASequenceHandler.postDelayed(new Runnable() {
		public void run() { 
			isResponding = false;
			elementToPlay = 0;
			playerResponses = 0;
			playSequence = true;
			}
		}, 800);
	}

	/**
	 * playerResponses is cleared at once; after 200 ms playback stops, every button is shown
	 * again, including one left hidden by the last note, and taps start counting.
	 */
	public void sequenceFinished() {
		playerResponses = 0;
		buttonTryAgain.setVisibility(View.INVISIBLE);
		Handler sequenceFinishedHandler = new Handler();
		sequenceFinishedHandler.postDelayed(new Runnable() {
		public void run() {
			playSequence = false;
			failed = false;
			buttonTryAgain.setVisibility(View.INVISIBLE);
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
			buttonStop.setVisibility(View.INVISIBLE);
			buttonPlay.setVisibility(View.VISIBLE);
			textWatchGo.setText("GO!");
			isResponding = true;
			}
		}, 200);
	}
 /********************
  * State Changes
  ********************/   
	protected void onDestroy(){
		// The pool is released only here, as it is never recreated in this activity.
		soundPool.release(); 
		super.onDestroy();
	}
	protected void onPause(){
		// The tick loop stops while the screen is away, and onResume starts it again.
		myHandler.removeMessages(0);
		super.onPause();
	}
	protected void onResume(){
		super.onResume();
		// If a tick is already queued, such as the first one sent from onCreate, no second loop is
		// started.
		if(!myHandler.hasMessages(0)) {
			myHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
}
