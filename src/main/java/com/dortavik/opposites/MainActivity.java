/*
 * Inflates the main layout and makes its play button start ActivityOne.
 */
package com.dortavik.opposites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * Home screen and launcher; its one control opens the menu, ActivityOne.
 */
public class MainActivity extends Activity {
	ImageButton play;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		play=(ImageButton)findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent=new Intent(getApplication(),ActivityOne.class);
				startActivity(intent);
				// Called straight after startActivity so the slide-in from the right replaces the
				// default transition for this launch, which MainActivityTest checks.
				overridePendingTransition(R.anim.slidein_right,R.anim.slideout_left);
			}
		});
	}
}
