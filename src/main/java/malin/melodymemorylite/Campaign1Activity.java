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

//Campaign level 1
public class Campaign1Activity extends Activity implements View.OnClickListener  {

    //define button variables
    ImageButton button1, button2, button3, button4;
    Button buttonPlay, buttonStop, buttonTryAgain, buttonBack, buttonNext;
    //define text variables
    TextView textWatchGo, textNext;
    TextView textDifficulty;
    TextView textScore;


    //define sound variables that will be given a value if file is found
    private SoundPool soundPool;

    /**
     * Each sound id stays -1 if an openFd call throws before its load, because the catch swallows
     * the IOException and the remaining loads are skipped.
     */
    int sound1 = -1;
    int sound2 = -1;
    int sound3 = -1;
    int sound4 = -1;
    int soundgameover = -1;

    //handler used in onCreate to globally access handler-functions from buttons
    private Handler myHandler;

    //define awnser-booleans
    Boolean failed = false;

    //to differentiate between other levels when accessing SharedPreferences
    String dataNameCampaign1 = "MyDataCampaign1";
    SharedPreferences prefsCampaign1;
    // create object of sharedpreferences name for editor
    SharedPreferences.Editor editor;
    // name of key in shareddata
    String campaignStatus = "Campaign1Status";
    int statusCampaign1;
    // default-value in case key-value do not exist in shareddata
    int defaultInt = 0;

    int playerScore;

    //store correct sequence in array
    int [] sequenceToCopy = {1,2,3,4,1,1,2,2,3,3,4,4,3,3,2,2,1};
    // difficultyLevel is the number of elements of the sequence to play
    int difficultyLevel = sequenceToCopy.length;

    //storing amount of user button-clicks
    int playerResponses;

    /**
     * Gates checkElement. It is true only after sequenceFinished's delayed runnable has run, until
     * the player succeeds, fails or playback restarts.
     */
    boolean isResponding;
    /**
     * While true, each handler tick plays one element. The copy phase runs while it is false.
     */
    boolean playSequence = false;
    //storing the active element from sequenceToCopy
    int elementToPlay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign1);

        // Each level has its own preferences file, so the status key here belongs to level 1 only.
        prefsCampaign1 = getSharedPreferences(dataNameCampaign1, MODE_PRIVATE);
        editor=prefsCampaign1.edit();

        //match volume keys with musicVolume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //read stored campaign status from shareddata
        statusCampaign1 = prefsCampaign1.getInt(campaignStatus,defaultInt);

        //setup soundpool
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        //load all sounds
        try {
            AssetManager assetManager = getAssets();
            AssetFileDescriptor descriptor;

            // The assets are loaded in button order, so sound1 to sound4 match button1 to button4.
            descriptor = assetManager.openFd("sound8.ogg");
            sound1 = soundPool.load(descriptor, 0);
            descriptor = assetManager.openFd("sound9.ogg");
            sound2 = soundPool.load(descriptor, 0);
            descriptor=assetManager.openFd("sound10.ogg");
            sound3 = soundPool.load(descriptor,0);
            descriptor=assetManager.openFd("sound11.ogg");
            sound4 = soundPool.load(descriptor,0);

            soundgameover = soundPool.load(descriptor, 0);
        } catch (IOException e) {}
        //lookup views from xml
        textWatchGo=(TextView) findViewById(R.id.textWatchGo);
        buttonPlay=(Button) findViewById(R.id.buttonPlay);
        buttonStop=(Button) findViewById(R.id.buttonStop);
        button1=(ImageButton) findViewById(R.id.button1);
        button2=(ImageButton) findViewById(R.id.button2);
        button3=(ImageButton) findViewById(R.id.button3);
        button4=(ImageButton) findViewById(R.id.button4);
        buttonTryAgain=(Button) findViewById(R.id.buttonTryAgain);
        buttonBack=(Button) findViewById(R.id.buttonBack);
        buttonNext=(Button) findViewById(R.id.buttonNext);
        textNext=(TextView) findViewById(R.id.textNext);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        buttonPlay.setOnClickListener(this);
        buttonStop.setOnClickListener(this);
        buttonNext.setOnClickListener(this);

        buttonTryAgain.setOnClickListener(this);
        buttonTryAgain.setVisibility(View.INVISIBLE);
        //show next-button only if the next melody is already unlocked
        if(statusCampaign1 == 1){
            buttonNext.setVisibility(View.VISIBLE);
            textNext.setVisibility(View.VISIBLE);
        }
        else{
            buttonNext.setVisibility(View.INVISIBLE);
            textNext.setVisibility(View.INVISIBLE);
        }
        // Playback starts right away in onCreate, so Stop is offered instead of Play.
        buttonStop.setVisibility(View.VISIBLE);
        buttonPlay.setVisibility(View.INVISIBLE);

        //call playSequence-method
        playASequence();
        //define myHandler in onCreate to globally access handler-functions from buttons
        myHandler = new Handler() {
            //to run handler in function
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (playSequence == true) {

                    // All four buttons are shown first so that only the current tone's button is
                    // hidden. A repeated element (1,1) hides the same button on two ticks in a
                    // row.
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    button4.setVisibility(View.VISIBLE);

                    //switch to play stored sequence
                    switch (sequenceToCopy[elementToPlay]){
                        case 1:
                            button1.setVisibility(View.INVISIBLE);
                            soundPool.play(sound1,1,1,0,0,1);
                            break;
                        case 2:
                            button2.setVisibility(View.INVISIBLE);
                            soundPool.play(sound2,1,1,0,0,1);
                            break;
                        case 3:
                            button3.setVisibility(View.INVISIBLE);
                            soundPool.play(sound3,1,1,0,0,1);
                            break;
                        case 4:
                            button4.setVisibility(View.INVISIBLE);
                            soundPool.play(sound4,1,1,0,0,1);
                            break;

                    }

                    //increase loop for next tone
                    elementToPlay++;

                    //elementToPlay reach difficultyLevel
                    if(elementToPlay == difficultyLevel) {
                        sequenceFinished();
                    }
                } //end policy play-sequence
                // The handler re-arms itself every 500 ms while the activity is in the foreground.
                // Ticks do nothing while playSequence is false.
                myHandler.sendEmptyMessageDelayed(0, 500);
            } //end handle-message
        }; //end myHandler
        // The first tick fires at once. playASequence only sets playSequence after 800 ms, so the
        // first tone comes on the tick after that, at about 1000 ms.
        myHandler.sendEmptyMessage(0);
    } //end ONCREATE
    //to assign method to buttons + store back-key-data in sharedpref
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.buttonBack){
            //store unlocked status before leaving
            if(statusCampaign1 == 1) {
                editor.putInt(campaignStatus,1);
                editor.commit();
            }
            //go back to campaignActivity
            Intent i = new Intent(this,CampaignActivity.class);
            startActivity(i);
            }
        else if(v.getId()== R.id.buttonNext){
            Intent i = new Intent(this, Campaign2Activity.class);

            startActivity(i);
        }
        else if(v.getId()==R.id.buttonTryAgain){
            // Try Again returns to the copy phase without replaying the sequence. The delayed
            // runnable clears failed and the response count starts over.
            sequenceFinished();
        }

        //stop playing sequence when user click stop-button
        if(playSequence == true){
            switch (v.getId()) {
                case R.id.buttonStop:
                    // Stop skips the remaining tones and opens the copy phase. difficultyLevel is
                    // unchanged, so the player still copies from the first element.
                    sequenceFinished();
                    break;
            }
        }
        else if (playSequence == false){ //Play-sequence is not active
            // While failed is set, the coloured buttons are ignored. Only Play here, or Try Again
            // above, continues the game.
            if(failed){ //failed-sequence:game over
                if(v.getId() == R.id.buttonPlay){
                    buttonStop.setVisibility(View.VISIBLE);
                    buttonPlay.setVisibility(View.INVISIBLE);
                    difficultyLevel = sequenceToCopy.length;
                    playASequence();
                }
            } //end failed-option
            else if(!failed){
                switch (v.getId()) {

                    case R.id.button1:
                        // The check runs before the tone plays, so a wrong press still sounds its
                        // own tone.
                        checkElement(1);
                        soundPool.play(sound1, 1, 1, 0, 0, 1);
                        break;
                    case R.id.button2:
                        checkElement(2);
                        soundPool.play(sound2, 1, 1, 0, 0, 1);
                        break;
                    case R.id.button3:
                        checkElement(3);
                        soundPool.play(sound3,1,1,0,0,1);
                        break;
                    case R.id.button4:
                        checkElement(4);
                        soundPool.play(sound4,1,1,0,0,1);
                        break;

                    case R.id.buttonPlay:
                        buttonPlay.setVisibility(View.INVISIBLE);
                        buttonStop.setVisibility(View.VISIBLE);
                        difficultyLevel = sequenceToCopy.length;
                        playASequence();
                        break;
                }//End switch
            } //sequence-option True/False
        } //End policy play-sequence is not active
    } //End onclick

    //checking players response by matching it with sequenceToCopy.
    public void checkElement(int thisElement) {
        // Clicks outside the copy phase are not counted.
        if (isResponding == true) {
            //increment amount of responses by 1
            playerResponses++;

            // After the increment, playerResponses is 1-based: the first click is compared with
            // sequenceToCopy[0]. isResponding turns false once playerResponses reaches
            // difficultyLevel, so the index never goes past difficultyLevel - 1.
            if (sequenceToCopy[playerResponses - 1] == thisElement) {

                if (playerResponses == difficultyLevel) {
                    isResponding = false;
                    //increase difficultyLevel;
                    difficultyLevel++;

                    // difficultyLevel starts at the sequence length (17), so after the increment
                    // it is 18 and the whole sequence counts as completed.
                    if(difficultyLevel > sequenceToCopy.length){  //Editor storing newMelody
                        Toast.makeText(getApplicationContext(), "Sequence completed!", Toast.LENGTH_SHORT).show();

                        // Only the first completion unlocks, so a replay shows just the toast above.
                        if(statusCampaign1==0) { //level 1 was just completed  = new melody was unlocked
                            Toast.makeText(getApplicationContext(), "New melody unlocked!", Toast.LENGTH_SHORT).show();
                            statusCampaign1 = 1;
                            editor.putInt(campaignStatus, 1);
                            editor.commit();

                            //still on same level, show user next-button
                            buttonNext.setVisibility(View.VISIBLE);
                            textNext.setVisibility(View.VISIBLE);
                        }
                        isResponding = false;
                        textWatchGo.setText("Nice job!");
                    }

                    else{
                        // When difficultyLevel is below the length, the sequence is replayed one
                        // element longer.
                        playASequence();
                    }
                }  //done to play playerResponses sounds, prepare next level
            } //success-option:player response
            else{
                textWatchGo.setText("FAILED!");
                // Setting failed blocks further checks until the player presses Play or Try Again.
                failed = true;
                isResponding = false;
                buttonPlay.setVisibility(View.VISIBLE);
                buttonStop.setVisibility(View.INVISIBLE);
                buttonTryAgain.setVisibility(View.VISIBLE);
            }  //failed-sequence
        }//end if isResponding-condition
    }//end check-element

    //method to playASequence
    public void playASequence() {
        //reset state before playing the sequence
        failed =false;
        buttonTryAgain.setVisibility(View.INVISIBLE);

        buttonStop.setVisibility(View.VISIBLE);
        buttonPlay.setVisibility(View.INVISIBLE);

        textWatchGo.setText("WATCH!");

        //delay start of the sequence
        Handler playASequenceHandler = new Handler();
        // The counters and playSequence are reset inside the runnable, so they take effect 800 ms
        // later. Playback then begins on the next 500 ms tick.
        playASequenceHandler.postDelayed(new Runnable() {
            public void run() {
                //initialize settings
                isResponding = false;
                elementToPlay=0;
                playerResponses=0;
                playSequence =true;
            }
        }, 800);


    }

    //method to stop sequence
    public void sequenceFinished() {
        buttonTryAgain.setVisibility(View.INVISIBLE);

        // Counting restarts, so the player always copies from element 0.
        playerResponses=0;

        //Handler to show buttons at the same time as text GO
        Handler sequenceFinishedHandler = new Handler();
        // playSequence stays true until this runs. After Stop, a handler tick inside these 200 ms
        // can still play one more tone.
        sequenceFinishedHandler.postDelayed(new Runnable() {
            public void run() {
                playSequence = false;
                failed = false;
                buttonTryAgain.setVisibility(View.INVISIBLE);

                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button4.setVisibility(View.VISIBLE);

                buttonStop.setVisibility(View.INVISIBLE);
                buttonPlay.setVisibility(View.VISIBLE);

                textWatchGo.setText("GO!");
                // Set last, so clicks are checked only once the buttons and "GO!" are shown.
                isResponding = true;
            }
        }, 200);
    }//end sequenceFinished
    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    } //end ONDESTROY

    @Override
    protected void onPause() {
        // The tick loop stops while the screen is away, and onResume starts it again.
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

}//end CLASS
