/*
 * Shows four help texts, each able to scroll within its own bounds and drawn in white, plus a back
 * button that opens the main screen.
 */
package malin.melodymemorylite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpActivity extends Activity implements View.OnClickListener{
	
	TextView textViewHelpStandard;
	TextView textViewHelpRandom;
	TextView textViewHelpCampaign;
	TextView textViewHelpFreeplay;
	Button buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// The layout ids are generic, so this mapping is the only link between each help topic and
		// its text view.
		textViewHelpStandard = (TextView)findViewById(R.id.textView4);
		textViewHelpRandom = (TextView)findViewById(R.id.textView5);
		textViewHelpCampaign = (TextView)findViewById(R.id.textView7);
		textViewHelpFreeplay = (TextView)findViewById(R.id.textView9);
		buttonBack = (Button)findViewById(R.id.buttonBack);
		
		buttonBack.setOnClickListener(this);
		
	    // Each view needs its own ScrollingMovementMethod so that dragging scrolls text that
	    // overflows the view.
	    textViewHelpStandard.setMovementMethod(new ScrollingMovementMethod());
		textViewHelpRandom.setMovementMethod(new ScrollingMovementMethod());
		textViewHelpCampaign.setMovementMethod(new ScrollingMovementMethod());
		textViewHelpFreeplay.setMovementMethod(new ScrollingMovementMethod());
		textViewHelpStandard.setTextColor(Color.WHITE);
		textViewHelpRandom.setTextColor(Color.WHITE);
		textViewHelpCampaign.setTextColor(Color.WHITE);
		textViewHelpFreeplay.setTextColor(Color.WHITE);	
	}

	/**
	 * Only the back button is registered, so any other id does nothing; it starts a new
	 * MainActivity rather than finishing this screen.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonBack){
			 Intent i = new Intent(this, MainActivity.class);
			 startActivity(i);
		}
		
	}

}
