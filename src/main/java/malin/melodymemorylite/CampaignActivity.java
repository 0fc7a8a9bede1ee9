/*
 * Builds the campaign selection screen: it loads sixteen sound clips into a SoundPool, binds the
 * campaign buttons, labels and lock icons from the layout, and reads one saved status per campaign
 * (plus a final one) from SharedPreferences. onCreate first puts every campaign in a locked state
 * and then unlocks campaigns one to four, so after creation only those four buttons are enabled
 * and show their label instead of a lock. onClick routes the back button and the four unlocked
 * campaign buttons to their activities. onDestroy releases the SoundPool that onCreate created, so
 * the two must stay paired.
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
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Serves as the click listener for every button it binds, so all navigation is decided in the
 * single onClick method by comparing view ids.
 */
public class CampaignActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Campaign buttons one to sixteen; each index lines up with the label, lock icon, sound id and
	 * saved status of the same number.
	 */
	ImageButton buttonCampaign1, buttonCampaign2, buttonCampaign3, buttonCampaign4, buttonCampaign5, 
	buttonCampaign6, buttonCampaign7, buttonCampaign8, buttonCampaign9, buttonCampaign10, 
	buttonCampaign11, buttonCampaign12, buttonCampaign13, buttonCampaign14, buttonCampaign15, buttonCampaign16;
	/**
	 * The back button returns to the main screen; both final buttons are hidden by onCreate.
	 */
	Button buttonCampaignBack, buttonCampaignFinalOn , buttonCampaignFinalOff;
	/**
	 * textViewCampaignN is shown only when campaign N is unlocked, while textViewFull holds a
	 * tappable link.
	 */
	TextView textViewCampaign1, textViewCampaign2, textViewCampaign3, textViewCampaign4, textViewCampaign5, 
	textViewCampaign6, textViewCampaign7, textViewCampaign8, textViewCampaign9, textViewCampaign10, 
	textViewCampaign11, textViewCampaign12, textViewCampaign13, textViewCampaign14, textViewCampaign15, 
	textViewCampaign16, textViewFull;
	/**
	 * Lock overlays use the opposite visibility of the matching label: the label is visible when
	 * the lock is hidden, and the reverse.
	 */
	ImageView imageViewLock1, imageViewLock2, imageViewLock3, imageViewLock4, imageViewLock5, 
	imageViewLock6, imageViewLock7, imageViewLock8, imageViewLock9, imageViewLock10, imageViewLock11, 
	imageViewLock12, imageViewLock13, imageViewLock14, imageViewLock15, imageViewLock16;
	/**
	 * Created in onCreate and released in onDestroy, so it is only valid between those two calls.
	 */
	private SoundPool soundPool;
	/**
	 * A value of -1 means no sound id was assigned, which stays true for any clip whose loading
	 * was skipped because an earlier asset failed to open.
	 */
	int sound1 = -1, sound2 = -1, sound3 = -1, sound4 = -1, sound5 = -1, sound6 = -1,
		sound7 = -1, sound8 = -1, sound9 = -1, sound10 = -1, sound11 = -1, sound12 = -1, sound13 = -1, sound14 = -1, sound15 = -1, sound16 = -1;
	/**
	 * Holds HTML markup that is converted into a clickable span before it is shown.
	 */
	String text;
	/**
	 * Each campaign has its own preference file name and its own key inside that file, so the same
	 * pair must be used wherever that campaign's status is written.
	 */
	String dataNameCampaign1 = "MyDataCampaign1", campaign1Status = "Campaign1Status";
	SharedPreferences prefsCampaign1;
	/**
	 * Static, so the value is shared by all instances of this class and is overwritten from
	 * storage each time onCreate runs.
	 */
	public static int statusCampaign1;
	String dataNameCampaign2 = "MyDataCampaign2", campaign2Status = "Campaign2Status";
	SharedPreferences prefsCampaign2;
	public static int statusCampaign2;
	String dataNameCampaign3 = "MyDataCampaign3", campaign3Status = "Campaign3Status";
	SharedPreferences prefsCampaign3;
	public static int statusCampaign3;
	String dataNameCampaign4 = "MyDataCampaign4", campaign4Status = "Campaign4Status";
	SharedPreferences prefsCampaign4;
	public static int statusCampaign4;
	String dataNameCampaign5 = "MyDataCampaign5", campaign5Status = "Campaign5Status";
	SharedPreferences prefsCampaign5;
	public static int statusCampaign5;
	String dataNameCampaign6 = "MyDataCampaign6", campaign6Status = "Campaign6Status";
	SharedPreferences prefsCampaign6;
	public static int statusCampaign6;
	String dataNameCampaign7 = "MyDataCampaign7", campaign7Status = "Campaign7Status";
	SharedPreferences prefsCampaign7;
	public static int statusCampaign7;
	String dataNameCampaign8 = "MyDataCampaign8", campaign8Status = "Campaign8Status";
	SharedPreferences prefsCampaign8;
	public static int statusCampaign8;
	String dataNameCampaign9 = "MyDataCampaign9", campaign9Status = "Campaign9Status";
	SharedPreferences prefsCampaign9;
	public static int statusCampaign9;
	String dataNameCampaign10 = "MyDataCampaign10", campaign10Status = "Campaign10Status";
	SharedPreferences prefsCampaign10;
	public static int statusCampaign10;
	String dataNameCampaign11 = "MyDataCampaign11", campaign11Status = "Campaign11Status";
	SharedPreferences prefsCampaign11;
	public static int statusCampaign11;
	String dataNameCampaign12 = "MyDataCampaign12", campaign12Status = "Campaign12Status";
	SharedPreferences prefsCampaign12;
	public static int statusCampaign12;
	String dataNameCampaign13 = "MyDataCampaign13", campaign13Status = "Campaign13Status";
	SharedPreferences prefsCampaign13;
	public static int statusCampaign13;
	String dataNameCampaign14 = "MyDataCampaign14", campaign14Status = "Campaign14Status";
	SharedPreferences prefsCampaign14;
	public static int statusCampaign14;
	String dataNameCampaign15 = "MyDataCampaign15", campaign15Status = "Campaign15Status";
	SharedPreferences prefsCampaign15;
	public static int statusCampaign15;
	String dataNameCampaign16 = "MyDataCampaign16", campaign16Status = "Campaign16Status";
	SharedPreferences prefsCampaign16;
	public static int statusCampaign16;
	/**
	 * Same file and key pattern as the numbered campaigns, kept for the final stage.
	 */
	String dataNameCampaignFinal = "MyDataCampaignFinal", campaignFinalStatus = "CampaignFinalStatus";
	SharedPreferences prefsCampaignFinal;
	public static int statusCampaignFinal;
	/**
	 * Returned by getInt when a key has never been written, so a fresh install reads 0 for every
	 * status.
	 */
	int defaultInt = 0;
	
	/**
	 * Runs the whole setup in a fixed order: sounds, then view lookups, then listeners, then saved
	 * statuses, then the lock state. Views must be found before listeners or visibility are set on
	 * them, or those calls hit null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign);
		
				// Allows at most 10 streams to play at once on the music stream; the last argument
				// is the sample-rate quality setting.
				soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
				// One try block covers all sixteen loads, so a failure stops at that file. For
				// example, if sound5.ogg cannot be opened, sound1 to sound4 already hold ids and
				// sound5 to sound16 stay -1.
				try {
					AssetManager assetManager = this.getAssets();
					AssetFileDescriptor descriptor;
					descriptor = assetManager.openFd("sound1.ogg");
					// load returns a sound id right away while decoding runs in the background;
					// the second argument is the priority.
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
					descriptor = assetManager.openFd("sound11.ogg");
					sound11 = soundPool.load(descriptor, 0);
					descriptor = assetManager.openFd("sound12.ogg");
					sound12 = soundPool.load(descriptor, 0);
					descriptor = assetManager.openFd("sound13.ogg");
					sound13 = soundPool.load(descriptor, 0);
					descriptor = assetManager.openFd("sound14.ogg");
					sound14 = soundPool.load(descriptor, 0);
					descriptor = assetManager.openFd("sound15.ogg");
					sound15 = soundPool.load(descriptor, 0);
					descriptor = assetManager.openFd("sound16.ogg");
					sound16 = soundPool.load(descriptor, 0);
				} catch (IOException e) {
				}
		
		// The link text view is set up before the campaign views, on its own.
		textViewFull = (TextView)findViewById(R.id.textViewFull);
		textViewFull.setClickable(true);
		// Without a LinkMovementMethod, the anchor span would be drawn but taps on it would not
		// open the link.
		textViewFull.setMovementMethod(LinkMovementMethod.getInstance());
		text = "<a href='https://play.google.com/store/apps/details?id=com.example.memorygame'>Full version.</a>";
		// Html.fromHtml turns the anchor tag into a URL span, and only the anchor's inner text is
		// displayed.
		textViewFull.setText(Html.fromHtml(text));		
		
		// Each cast assumes the layout declares that id with a matching view type; a mismatch
		// throws ClassCastException here, and a missing id leaves null and fails at the first use
		// below.
		buttonCampaign1 = (ImageButton) findViewById(R.id.buttonCampaign1);
		buttonCampaign2 = (ImageButton) findViewById(R.id.buttonCampaign2);
		buttonCampaign3 = (ImageButton) findViewById(R.id.buttonCampaign3);
		buttonCampaign4 = (ImageButton) findViewById(R.id.buttonCampaign4);
		buttonCampaign5 = (ImageButton) findViewById(R.id.buttonCampaign5);
		buttonCampaign6 = (ImageButton) findViewById(R.id.buttonCampaign6);
		buttonCampaign7 = (ImageButton) findViewById(R.id.buttonCampaign7);
		buttonCampaign8 = (ImageButton) findViewById(R.id.buttonCampaign8);
		buttonCampaign9 = (ImageButton) findViewById(R.id.buttonCampaign9);
		buttonCampaign10 = (ImageButton) findViewById(R.id.buttonCampaign10);
		buttonCampaign11 = (ImageButton) findViewById(R.id.buttonCampaign11);
		buttonCampaign12 = (ImageButton) findViewById(R.id.buttonCampaign12);
		buttonCampaign13 = (ImageButton) findViewById(R.id.buttonCampaign13);
		buttonCampaign14 = (ImageButton) findViewById(R.id.buttonCampaign14);
		buttonCampaign15 = (ImageButton) findViewById(R.id.buttonCampaign15);
		buttonCampaign16 = (ImageButton) findViewById(R.id.buttonCampaign16);
		buttonCampaignFinalOn = (Button)findViewById(R.id.buttonCampaignFinalOn);
		buttonCampaignFinalOff = (Button)findViewById(R.id.buttonCampaignFinalOff);
		
		buttonCampaignBack = (Button)findViewById(R.id.buttonCampaignBack);
		textViewCampaign1 = (TextView) findViewById(R.id.textViewCampaign1);
		textViewCampaign2 = (TextView) findViewById(R.id.textViewCampaign2);
		textViewCampaign3 = (TextView) findViewById(R.id.textViewCampaign3);
		textViewCampaign4 = (TextView) findViewById(R.id.textViewCampaign4);
		textViewCampaign5 = (TextView) findViewById(R.id.textViewCampaign5);
		textViewCampaign6 = (TextView) findViewById(R.id.textViewCampaign6);
		textViewCampaign7 = (TextView) findViewById(R.id.textViewCampaign7);
		textViewCampaign8 = (TextView) findViewById(R.id.textViewCampaign8);
		textViewCampaign9 = (TextView) findViewById(R.id.textViewCampaign9);
		textViewCampaign10 = (TextView) findViewById(R.id.textViewCampaign10);
		textViewCampaign11 = (TextView) findViewById(R.id.textViewCampaign11);
		textViewCampaign12 = (TextView) findViewById(R.id.textViewCampaign12);
		textViewCampaign13 = (TextView) findViewById(R.id.textViewCampaign13);
		textViewCampaign14 = (TextView) findViewById(R.id.textViewCampaign14);
		textViewCampaign15 = (TextView) findViewById(R.id.textViewCampaign15);
		textViewCampaign16 = (TextView) findViewById(R.id.textViewCampaign16);
		
		imageViewLock1 = (ImageView) findViewById(R.id.imageViewLock1);
		imageViewLock2 = (ImageView) findViewById(R.id.imageViewLock2);
		imageViewLock3 = (ImageView) findViewById(R.id.imageViewLock3);
		imageViewLock4 = (ImageView) findViewById(R.id.imageViewLock4);
		imageViewLock5 = (ImageView) findViewById(R.id.imageViewLock5);
		imageViewLock6 = (ImageView) findViewById(R.id.imageViewLock6);
		imageViewLock7 = (ImageView) findViewById(R.id.imageViewLock7);
		imageViewLock8 = (ImageView) findViewById(R.id.imageViewLock8);
		imageViewLock9 = (ImageView) findViewById(R.id.imageViewLock9);
		imageViewLock10 = (ImageView) findViewById(R.id.imageViewLock10);
		imageViewLock11 = (ImageView) findViewById(R.id.imageViewLock11);
		imageViewLock12 = (ImageView) findViewById(R.id.imageViewLock12);
		imageViewLock13 = (ImageView) findViewById(R.id.imageViewLock13);
		imageViewLock14 = (ImageView) findViewById(R.id.imageViewLock14);
		imageViewLock15 = (ImageView) findViewById(R.id.imageViewLock15);
		imageViewLock16 = (ImageView) findViewById(R.id.imageViewLock16);			
		
		buttonCampaignFinalOn = (Button)findViewById(R.id.buttonCampaignFinalOn);
		buttonCampaignFinalOff = (Button)findViewById(R.id.buttonCampaignFinalOff);
		
		// Every registered view reports to onClick, which tells them apart by id.
		buttonCampaign1.setOnClickListener(this);
		buttonCampaign2.setOnClickListener(this);
		buttonCampaign3.setOnClickListener(this);
		buttonCampaign4.setOnClickListener(this);
		buttonCampaign5.setOnClickListener(this);
		buttonCampaign6.setOnClickListener(this);
		buttonCampaign7.setOnClickListener(this);
		buttonCampaign8.setOnClickListener(this);
		buttonCampaign9.setOnClickListener(this);
		buttonCampaign10.setOnClickListener(this);
		buttonCampaign11.setOnClickListener(this);
		buttonCampaign12.setOnClickListener(this);
		buttonCampaign13.setOnClickListener(this);
		buttonCampaign14.setOnClickListener(this);
		buttonCampaign15.setOnClickListener(this);
		buttonCampaign16.setOnClickListener(this);
		buttonCampaignFinalOn.setOnClickListener(this);
		buttonCampaignFinalOff.setOnClickListener(this);
		buttonCampaignBack.setOnClickListener(this);
		
		// MODE_PRIVATE keeps the file readable only by this app; getInt falls back to defaultInt
		// when the key is absent.
		prefsCampaign1 = getSharedPreferences(dataNameCampaign1, MODE_PRIVATE);
        statusCampaign1 = prefsCampaign1.getInt(campaign1Status, defaultInt);
        
        prefsCampaign2 = getSharedPreferences(dataNameCampaign2, MODE_PRIVATE);
        statusCampaign2 = prefsCampaign2.getInt(campaign2Status, defaultInt);
        
        prefsCampaign3 = getSharedPreferences(dataNameCampaign3, MODE_PRIVATE);
        statusCampaign3 = prefsCampaign3.getInt(campaign3Status, defaultInt);
        
        prefsCampaign4 = getSharedPreferences(dataNameCampaign4, MODE_PRIVATE);
        statusCampaign4 = prefsCampaign4.getInt(campaign4Status, defaultInt);
        
        prefsCampaign5 = getSharedPreferences(dataNameCampaign5, MODE_PRIVATE);
        statusCampaign5 = prefsCampaign5.getInt(campaign5Status, defaultInt);
        
        prefsCampaign6 = getSharedPreferences(dataNameCampaign6, MODE_PRIVATE);
        statusCampaign6 = prefsCampaign6.getInt(campaign6Status, defaultInt);
        
        prefsCampaign7 = getSharedPreferences(dataNameCampaign7, MODE_PRIVATE);
        statusCampaign7 = prefsCampaign7.getInt(campaign7Status, defaultInt);
        
        prefsCampaign8 = getSharedPreferences(dataNameCampaign8, MODE_PRIVATE);
        statusCampaign8 = prefsCampaign8.getInt(campaign8Status, defaultInt);
        
        prefsCampaign9 = getSharedPreferences(dataNameCampaign9, MODE_PRIVATE);
        statusCampaign9 = prefsCampaign9.getInt(campaign9Status, defaultInt);
        
        prefsCampaign10 = getSharedPreferences(dataNameCampaign10, MODE_PRIVATE);
        statusCampaign10 = prefsCampaign10.getInt(campaign10Status, defaultInt);
        
        prefsCampaign11 = getSharedPreferences(dataNameCampaign11, MODE_PRIVATE);
        statusCampaign11 = prefsCampaign11.getInt(campaign11Status, defaultInt);
        
        prefsCampaign12 = getSharedPreferences(dataNameCampaign12, MODE_PRIVATE);
        statusCampaign12 = prefsCampaign12.getInt(campaign12Status, defaultInt);
        
        prefsCampaign13 = getSharedPreferences(dataNameCampaign13, MODE_PRIVATE);
        statusCampaign13 = prefsCampaign13.getInt(campaign13Status, defaultInt);
        
        prefsCampaign14 = getSharedPreferences(dataNameCampaign14, MODE_PRIVATE);
        statusCampaign14 = prefsCampaign14.getInt(campaign14Status, defaultInt);
        
        prefsCampaign15 = getSharedPreferences(dataNameCampaign15, MODE_PRIVATE);
        statusCampaign15 = prefsCampaign15.getInt(campaign15Status, defaultInt);
        
        prefsCampaign16 = getSharedPreferences(dataNameCampaign16, MODE_PRIVATE);
        statusCampaign16 = prefsCampaign16.getInt(campaign16Status, defaultInt);
        
        // The final status is read here, but the visibility of the final buttons below does not
        // depend on it.
        prefsCampaignFinal = getSharedPreferences(dataNameCampaignFinal, MODE_PRIVATE);
        statusCampaignFinal = prefsCampaignFinal.getInt(campaignFinalStatus, defaultInt);        
        
       
    	// Baseline state: only campaign one is enabled. The block further down then overrides
    	// campaigns two to four, so the net result is that one to four are open and five to
    	// sixteen stay disabled.
    	buttonCampaign1.setEnabled(true);
		buttonCampaign2.setEnabled(false);
		buttonCampaign3.setEnabled(false);
		buttonCampaign4.setEnabled(false);
		buttonCampaign5.setEnabled(false);
		buttonCampaign6.setEnabled(false);
		buttonCampaign7.setEnabled(false);
		buttonCampaign8.setEnabled(false);
		buttonCampaign9.setEnabled(false);
		buttonCampaign10.setEnabled(false);
		buttonCampaign11.setEnabled(false);
		buttonCampaign12.setEnabled(false);
		buttonCampaign13.setEnabled(false);
		buttonCampaign14.setEnabled(false);
		buttonCampaign15.setEnabled(false);
		buttonCampaign16.setEnabled(false);
		
		textViewCampaign1.setVisibility(View.VISIBLE);
		textViewCampaign2.setVisibility(View.INVISIBLE);
		textViewCampaign3.setVisibility(View.INVISIBLE);
		textViewCampaign4.setVisibility(View.INVISIBLE);
		textViewCampaign5.setVisibility(View.INVISIBLE);
		textViewCampaign6.setVisibility(View.INVISIBLE);
		textViewCampaign7.setVisibility(View.INVISIBLE);
		textViewCampaign8.setVisibility(View.INVISIBLE);
		textViewCampaign9.setVisibility(View.INVISIBLE);
		textViewCampaign10.setVisibility(View.INVISIBLE);
		textViewCampaign11.setVisibility(View.INVISIBLE);
		textViewCampaign12.setVisibility(View.INVISIBLE);
		textViewCampaign13.setVisibility(View.INVISIBLE);
		textViewCampaign14.setVisibility(View.INVISIBLE);
		textViewCampaign15.setVisibility(View.INVISIBLE);
		textViewCampaign16.setVisibility(View.INVISIBLE);
		
		// Lock one is hidden, matching its visible label, and every other lock starts visible.
		imageViewLock1.setVisibility(View.INVISIBLE);
		imageViewLock2.setVisibility(View.VISIBLE);
		imageViewLock3.setVisibility(View.VISIBLE);
		imageViewLock4.setVisibility(View.VISIBLE);
		imageViewLock5.setVisibility(View.VISIBLE);
		imageViewLock6.setVisibility(View.VISIBLE);
		imageViewLock7.setVisibility(View.VISIBLE);
		imageViewLock8.setVisibility(View.VISIBLE);
		imageViewLock9.setVisibility(View.VISIBLE);
		imageViewLock10.setVisibility(View.VISIBLE);
		imageViewLock11.setVisibility(View.VISIBLE);
		imageViewLock12.setVisibility(View.VISIBLE);
		imageViewLock13.setVisibility(View.VISIBLE);
		imageViewLock14.setVisibility(View.VISIBLE);
		imageViewLock15.setVisibility(View.VISIBLE);
		imageViewLock16.setVisibility(View.VISIBLE);
		
		// Both final buttons start and remain invisible, because nothing later in onCreate changes
		// them.
		buttonCampaignFinalOn.setVisibility(View.INVISIBLE);
		buttonCampaignFinalOff.setVisibility(View.INVISIBLE);
       
    	// The first four campaigns are always unlocked
    	buttonCampaign1.setEnabled(true);
    	textViewCampaign1.setVisibility(View.VISIBLE);
    	imageViewLock1.setVisibility(View.INVISIBLE);
	    buttonCampaign2.setEnabled(true);
    	textViewCampaign2.setVisibility(View.VISIBLE);
    	imageViewLock2.setVisibility(View.INVISIBLE);
    	buttonCampaign3.setEnabled(true);
    	textViewCampaign3.setVisibility(View.VISIBLE);
    	imageViewLock3.setVisibility(View.INVISIBLE);
    	buttonCampaign4.setEnabled(true);
    	textViewCampaign4.setVisibility(View.VISIBLE);
    	imageViewLock4.setVisibility(View.INVISIBLE);

	}

	/**
	 * Compares the clicked view's id against known ids in order; an id that matches no branch,
	 * such as a final button or campaigns five to sixteen, does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonCampaignBack){
			 // Starts a new MainActivity rather than finishing this one, so this screen stays
			 // beneath it on the back stack.
			 Intent i = new Intent(this, MainActivity.class);
			 startActivity(i);
		}
		else if (v.getId() == R.id.buttonCampaign1){
			 // Each unlocked campaign button opens the activity with the same number, and this
			 // screen remains on the back stack beneath it.
			 Intent i = new Intent(this, Campaign1Activity.class);
			 startActivity(i);
		}
		else if (v.getId() == R.id.buttonCampaign2){
			 Intent i = new Intent(this, Campaign2Activity.class);
			 startActivity(i);
		}
		else if (v.getId() == R.id.buttonCampaign3){
			 Intent i = new Intent(this, Campaign3Activity.class);
			 startActivity(i);
		}
		else if (v.getId() == R.id.buttonCampaign4){
			 Intent i = new Intent(this, Campaign4Activity.class);
			 startActivity(i);
		}
	}

	/**
	 * Releasing before super.onDestroy frees the pool's native resources while the activity is
	 * still being torn down.
	 */
	@Override
	protected void onDestroy() {
		// After release, the stored sound ids no longer refer to loaded sounds.
		soundPool.release();
		super.onDestroy();
	}
}
