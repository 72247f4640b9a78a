/*
 * Runs a spot-the-picture round over eighteen picture pairs: a spoken prompt names one target, and
 * the player taps the matching picture in the first set of image views. The target order is a
 * shuffle of the indices 0 to 17 held in num. k marks the position in that order and i the current
 * target index, and both fields are read and written by the click listeners, the delayed runnables
 * and check. A correct tap hides the picture, plays a confirmation and, 800 ms later, the next
 * prompt. Three wrong taps or the find button reveal the matching picture from the second set, and
 * tapping it advances instead. The single MediaPlayer field mp is replaced for every sound, and
 * picture and find taps are ignored while it is playing.
 */
package com.dortavik.opposites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class Spot extends Activity{

	ImageButton back,home,find;
	ImageView book1,book2,box1,box2,boys1,boys2,chair1,chair2,coffee1,coffee2,dollbox1,dollbox2,elephant1,elephant2,emptybox1,emptybox2,
	feather1,feather2,feel1,feel2,leftarrow1,leftarrow2,nature1,nature2,pencil1,pencil2,pillow1,pillow2,rabbit1,rabbit2,star1,star2,
	sweet1,sweet2,uparrow1,uparrow2;

	/**
	 * Field initializers run before onCreate looks up any view, so both arrays start out holding
	 * only nulls. onCreate fills them slot by slot, and slot n in img, img1 and audio must all
	 * describe the same item.
	 */
	ImageView[] img = {book1,box1,boys1,chair1,coffee1,dollbox1,elephant1,emptybox1,feather1,feel1,leftarrow1,nature1,pencil1,pillow1,
			rabbit1,star1,sweet1,uparrow1};
	/**
	 * Hint pictures at the same index as their targets in img; one is made visible only when its
	 * target is revealed by find or after three misses.
	 */
	ImageView[] img1 = {book2,box2,boys2,chair2,coffee2,dollbox2,elephant2,emptybox2,feather2,feel2,leftarrow2,nature2,
			pencil2,pillow2,rabbit2,star2,sweet2,uparrow2};
	/**
	 * Arrays.asList is backed by this array, so the shuffle in onCreate reorders num itself; k
	 * indexes into it and i=num[k] is the current target.
	 */
	Integer[] num = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17};

	/**
	 * Spoken prompts indexed like img, so audio[i] is the prompt played for the current target i.
	 */
	int[] audio = {R.raw.thick,R.raw.empty,R.raw.infront,R.raw.under,R.raw.cold,R.raw.inside,R.raw.big,R.raw.closed,R.raw.heavy,R.raw.happy,R.raw.left,R.raw.near,
			R.raw.tall,R.raw.hard,R.raw.fast,R.raw.sun,R.raw.sweet,R.raw.up};	
	int welldone=R.raw.weldone1;

	TextView well;
	/**
	 * i is the current target index, j the index of the tapped picture, k the position in num,
	 * count the wrong taps since the last match, advance or reveal.
	 */
	int i,j,count,k;

	Typeface custom_font;
	MediaPlayer mp;
	Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();		
		mAdView.loadAd(adRequest);
		final Handler handler = new Handler();
		// A zero delay still defers the intro until onCreate returns, so the player created
		// further down is stopped and released here before the intro starts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopPlaying();
				mp = MediaPlayer.create(getApplicationContext(),R.raw.spot_the_element);
				mp.start();
			}
		},0);
		custom_font=Typeface.createFromAsset(getAssets(),"Chunkfive.otf");
		long seed = System.nanoTime();
		// Seeding from nanoTime gives a different target order on each launch.
		Collections.shuffle(Arrays.asList(num),new Random(seed));
		back=(ImageButton)findViewById(R.id.back);
		home=(ImageButton)findViewById(R.id.home);
		well=(TextView)findViewById(R.id.welldone);
		find=(ImageButton)findViewById(R.id.find);
		book1=(ImageView)findViewById(R.id.book1);
		box1=(ImageView)findViewById(R.id.box1);
		boys1=(ImageView)findViewById(R.id.boys1);
		chair1=(ImageView)findViewById(R.id.chair1);
		coffee1=(ImageView)findViewById(R.id.coffee1);
		dollbox1=(ImageView)findViewById(R.id.dollbox1);
		elephant1=(ImageView)findViewById(R.id.elephant1);
		emptybox1=(ImageView)findViewById(R.id.emptybox1);
		feather1=(ImageView)findViewById(R.id.feather1);
		feel1=(ImageView)findViewById(R.id.feel1);
		leftarrow1=(ImageView)findViewById(R.id.leftarrow1);
		nature1=(ImageView)findViewById(R.id.nature1);
		pencil1=(ImageView)findViewById(R.id.pencil1);
		pillow1=(ImageView)findViewById(R.id.pillow1);
		rabbit1=(ImageView)findViewById(R.id.rabbit1);
		star1=(ImageView)findViewById(R.id.star1);
		sweet1=(ImageView)findViewById(R.id.sweet1);
		uparrow1=(ImageView)findViewById(R.id.uparrow1);

		// Gives mp a player before any listener can run, since the click handlers call
		// mp.isPlaying() and check calls mp.reset().
		mp=MediaPlayer.create(getApplicationContext(), R.raw.right);
		// find stays disabled until the first prompt starts, 1500 ms later.
		find.setEnabled(false);

		img[0]=book1;
		img[1]=box1;
		img[2]=boys1;
		img[3]=chair1;
		img[4]=coffee1;
		img[5]=dollbox1;
		img[6]=elephant1;
		img[7]=emptybox1;
		img[8]=feather1;
		img[9]=feel1;
		img[10]=leftarrow1;
		img[11]=nature1;
		img[12]=pencil1;
		img[13]=pillow1;
		img[14]=rabbit1;
		img[15]=star1;
		img[16]=sweet1;
		img[17]=uparrow1;

		book2=(ImageView)findViewById(R.id.book2);
		box2=(ImageView)findViewById(R.id.box2);
		boys2=(ImageView)findViewById(R.id.boys2);
		chair2=(ImageView)findViewById(R.id.chair2);
		coffee2=(ImageView)findViewById(R.id.coffee2);
		dollbox2=(ImageView)findViewById(R.id.dollbox2);
		elephant2=(ImageView)findViewById(R.id.elephant2);
		emptybox2=(ImageView)findViewById(R.id.emptybox2);
		feather2=(ImageView)findViewById(R.id.feather2);
		feel2=(ImageView)findViewById(R.id.feel2);
		leftarrow2=(ImageView)findViewById(R.id.leftarrow2);
		nature2=(ImageView)findViewById(R.id.nature2);
		pencil2=(ImageView)findViewById(R.id.pencil2);
		pillow2=(ImageView)findViewById(R.id.pillow2);
		rabbit2=(ImageView)findViewById(R.id.rabbit2);
		star2=(ImageView)findViewById(R.id.star2);
		sweet2=(ImageView)findViewById(R.id.sweet2);
		uparrow2=(ImageView)findViewById(R.id.uparrow2);

		img1[0]=book2;
		img1[1]=box2;
		img1[2]=boys2;
		img1[3]=chair2;
		img1[4]=coffee2;
		img1[5]=dollbox2;
		img1[6]=elephant2;
		img1[7]=emptybox2;
		img1[8]=feather2;
		img1[9]=feel2;
		img1[10]=leftarrow2;
		img1[11]=nature2;
		img1[12]=pencil2;
		img1[13]=pillow2;
		img1[14]=rabbit2;
		img1[15]=star2;
		img1[16]=sweet2;
		img1[17]=uparrow2;

		// view ids are set to their array index so a click can be matched against the target
		for(i=0;i<img1.length;i++)
			img1[i].setId(i);	


		// Setting each picture's id to its index lets onClick read the tapped index with getId and
		// compare it to i.
		for(i=0;i<img.length;i++)
		{	
			img[i].setId(i);
			img[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps during any sound, including the wrong sound started by check, are
					// ignored.
					if(!mp.isPlaying())
					{
						j=0;
						j=v.getId();

						// check is passed the field i itself; it also plays the wrong sound and
						// handles the three-miss reveal.
						if(check(i, j)==true)
						{
							// k equals 17 only when the matched target is the last in num, so the
							// round ends instead of advancing.
							if(k==num.length-1)
							{
								find.setEnabled(false);
								img[j].setVisibility(View.INVISIBLE);
								stopPlaying();
								mp=MediaPlayer.create(getApplicationContext(), R.raw.right);
								mp.start();
								mp.setVolume(0.5f, 0.5f);
								// welldone plays over it, so "right" is released when it ends.
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer player) {
										player.release();
									}
								});
								mp=MediaPlayer.create(getApplicationContext(), welldone);
								mp.start();
								mp.setVolume(0.5f, 0.5f);
								final Handler handler=new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {	
										well.setVisibility(View.VISIBLE);
										well.setTypeface(custom_font);	
										well.setText("WELL DONE");

									}
								},800);
							}
							else
							{
								// Advancing first makes the runnable below prompt for the next
								// target; with num starting 5, 12 and k=0, a tap on picture 5 sets
								// k=1 and i=12.
								k++;
								i=num[k];
								img[j].setVisibility(View.INVISIBLE);
								// All pictures stay disabled until the next prompt starts, so no
								// tap is checked against a target before it is announced.
								for(int l=0;l<img.length;l++)
									img[l].setEnabled(false);
								stopPlaying();
								mp=MediaPlayer.create(getApplicationContext(), R.raw.right);
								mp.start();
								mp.setVolume(0.5f, 0.5f);
								final Handler handler1=new Handler();
								handler1.postDelayed(new Runnable() {
									@Override
									public void run() {
										// The runnable can fire after home or back has finished
										// the activity, because those do not clear this handler.
										if(isFinishing()) return;
										stopPlaying();
										// i is read when the runnable runs, so it plays the prompt
										// for the target that k++ above has already advanced to.
										mp=MediaPlayer.create(getApplicationContext(), audio[i]);
										mp.start();
										mp.setVolume(0.5f, 0.5f);
										find.setEnabled(true);
										for(int k1=0;k1<img.length;k1++)
											img[k1].setEnabled(true);
									}
								},800);
								// count restarts so misses on the new target are counted from
								// zero.
								count=0;
							}
						}	
					}
				}
			});
		}

		// k is still 0 here, so the first target is num[0].
		i=num[k];	

		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dim); 	
		final Handler handler1=new Handler();
		// Plays the first prompt 1500 ms after start, which also stops the intro if it is still
		// running.
		handler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(isFinishing()) return;
				stopPlaying();
				mp=MediaPlayer.create(getApplicationContext(), audio[i]);
				mp.start();
				mp.setVolume(0.5f, 0.5f);
				find.setEnabled(true);
			}
		}, 1500);

		find.setOnClickListener(new View.OnClickListener() {	

			@Override
			public void onClick(View v) {
				if(!mp.isPlaying())
				{
					find.setEnabled(false);
					// Not the last target: tapping the revealed hint advances to the next target.
					if(k!=num.length-1)
					{
						img1[i].setVisibility(View.VISIBLE);
						img[i].setAnimation(animation);  
						// A listener is attached on each reveal and reads i only when tapped, so
						// it acts on whatever target is current then.
						img1[i].setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {	

								img1[i].setVisibility(View.INVISIBLE);
								img[i].setVisibility(View.INVISIBLE);
								img[i].clearAnimation();
								// Same advance as a correct tap: k++ then i=num[k], the right
								// sound, and 800 ms later the new prompt.
								k++;
								i=num[k];
								System.out.println("i"+i);
								stopPlaying();
								mp=MediaPlayer.create(getApplicationContext(), R.raw.right);
								mp.start();
								mp.setVolume(0.5f, 0.5f);
								final Handler handler=new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() 
									{	
										if(isFinishing()) return;
										stopPlaying();			
										mp=MediaPlayer.create(getApplicationContext(), audio[i]);
										mp.start();
										find.setEnabled(true);
									}
								},800);
								count=0;
							}
						});
						count=0;
					}
					else
					{
						// Last target: tapping the hint ends the round with the well-done sound
						// and text instead of advancing.
						find.setEnabled(false);
						img1[i].setVisibility(View.VISIBLE);
						img[i].setAnimation(animation);  
						img1[i].setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {	
								img1[i].setVisibility(View.INVISIBLE);
								img[i].setVisibility(View.INVISIBLE);
								img[i].clearAnimation();
								stopPlaying();
								mp=MediaPlayer.create(getApplicationContext(), welldone);
								mp.start();
								mp.setVolume(0.5f, 0.5f);
								well.setText("WELL DONE");
							}
						});
					}
				}
			}
		});


		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stops sound and finishes before opening the main screen; of the posted
				// runnables, only the first-prompt handler is cleared here.
				stopPlaying();
				finish();
				handler1.removeCallbacksAndMessages(null);
				Intent in = new Intent(getApplicationContext(),MainActivity.class);
				startActivity(in);    
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the intro handler and the first-prompt handler; runnables posted from
				// listeners rely on their own isFinishing check.
				stopPlaying();
				finish();
				handler.removeCallbacksAndMessages(null);
				handler1.removeCallbacksAndMessages(null);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}

	/**
	 * Compares the current target i with the tapped index j and returns true on a match. A match
	 * resets count and disables find. A miss plays the wrong sound, and the third consecutive miss
	 * reveals the hint for i and attaches a listener that advances like a find reveal does. For
	 * example, misses raise count to 1, 2 and 3; the third shows img1[i] and sets count back to 0.
	 */
	boolean check(int i,int j)
	{
		boolean res=false;

		this.i=i;
		this.j=j;
		// The current player is reset before either branch; a mismatch then releases it and gets a
		// fresh player for the "wrong" sound.
		mp.reset();
		if(this.i==this.j)
		{
			count=0;
			res=true;
			find.setEnabled(false);
		}
		else
		{
			count++;
			res=false;
			mp.release();
			mp=MediaPlayer.create(getApplicationContext(), R.raw.wrong);
			mp.start();
			mp.setVolume(0.5f, 0.5f);

			if(count==3)
			{
				img1[i].setVisibility(View.VISIBLE);
				img[i].startAnimation(animation);  
				// Inside this listener the field is read as Spot.this.i because the parameter i
				// shadows it; the two are made equal at the top of check.
				img1[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						img1[Spot.this.i].setVisibility(View.INVISIBLE);
						img[Spot.this.i].setVisibility(View.INVISIBLE);
						img[Spot.this.i].clearAnimation();
						// The listener advances only when this is not the last target.
						if(k!=num.length-1)
						{
							k++;
							Spot.this.i=num[k];
							stopPlaying();
							mp=MediaPlayer.create(getApplicationContext(), R.raw.right);
							mp.start();
							mp.setVolume(0.5f, 0.5f);

							final Handler handler=new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {			
									if(isFinishing()) return;
									stopPlaying();
									mp=MediaPlayer.create(getApplicationContext(), audio[Spot.this.i]);
									mp.start();
									mp.setVolume(0.5f, 0.5f);
									find.setEnabled(true);
								}
							},800);
							count=0;
						}
					}
				});
				count=0;
			}	
		}
		return res;
	}

	/**
	 * Stops, resets and releases the shared player and clears mp so callers can create a new one;
	 * a null mp is left as is.
	 */
	public void stopPlaying() 
	{
		if (mp != null) 
		{
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any sound still held when the activity is destroyed.
		stopPlaying();
	}

	/**
	 * Like stopPlaying but releases the player without resetting it first.
	 */
	public void stopPlaying1()
	{
		if (mp != null) 
		{
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
