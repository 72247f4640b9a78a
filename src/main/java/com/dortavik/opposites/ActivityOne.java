/*
 * Shows a menu screen with a banner ad and five image controls, each of which opens another screen
 * with a slide transition. Home, learn and spot first call stopPlaying on a local Player. Back
 * instead finishes this screen before returning to MainActivity.
 */
package com.dortavik.opposites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityOne extends Activity {
	ImageView learn,memory,spot;
	ImageButton home,back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // One Player is created per onCreate, and the home, learn and spot listeners all share it.
	    final Player play=new Player(); 
	         setContentView(R.layout.insert);
	        
	        AdView adView=(AdView)findViewById(R.id.adView);
			 AdRequest adRequest=new AdRequest.Builder()
		       										 .build();
			 adView.loadAd(adRequest);

	    learn=(ImageView)findViewById(R.id.learn);
	    memory=(ImageView)findViewById(R.id.memory);
	    spot=(ImageView) findViewById(R.id.spot);
	    back=(ImageButton) findViewById(R.id.back);
		home=(ImageButton) findViewById(R.id.home);
		
		// Back finishes this screen first, so MainActivity is not stacked above it, and it slides
		// in from the left. Unlike the other three listeners, it does not call play.stopPlaying.
		back.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	            	finish();
	                Intent intent=new Intent(getApplication(),MainActivity.class);
	       		 	startActivity(intent);
	                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
	            }
	      });
		// Home starts MainActivity without finishing, so this screen stays in the back stack
		// beneath it.
		home.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	            	play.stopPlaying();
	              		Intent intent=new Intent(getApplication(),MainActivity.class);
	                    startActivity(intent);
				        overridePendingTransition(R.anim.slidein_right,R.anim.slideout_left);
	            }
	      });
		learn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	play.stopPlaying();
              		Intent intent=new Intent(getApplication(),Learn.class);
                   startActivity(intent);
			        overridePendingTransition(R.anim.slidein_right,R.anim.slideout_left);
            }
      });
		spot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	play.stopPlaying();
              		Intent intent=new Intent(getApplication(),Spot.class);
                    startActivity(intent);
			        overridePendingTransition(R.anim.slidein_right,R.anim.slideout_left);
            }
      });
		
	   
	    
	  }
}
