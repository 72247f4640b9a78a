/*
 * Walks the user through seventeen pairs of opposites, one at a time. Each step shows a picture
 * and four captions and plays a spoken clip, all chosen by the shared index count. The next and
 * previous buttons and the swipe callbacks on the picture move count by one within 0 to
 * img_name.length-1 and refresh every view. An intro clip plays on open, and a runnable posted for
 * 1500 ms later shows the pair at count. All audio goes through the single field mp, which
 * stopPlaying releases before each new clip and on home, back and destroy.
 */
package com.dortavik.opposites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Learn extends Activity{
	
	/**
	 * img_name, image, image1 and audio are parallel arrays of 17 entries indexed by count. A new
	 * pair must go at the same position in all four, because every bound check uses
	 * img_name.length.
	 */
	int img_name[]={R.drawable.sun,R.drawable.hot,R.drawable.infront,R.drawable.under,R.drawable.fast,R.drawable.happy,R.drawable.tall,R.drawable.inside,R.drawable.hard,R.drawable.closed,R.drawable.left,R.drawable.sour,R.drawable.thick,R.drawable.heavy,R.drawable.empty,R.drawable.big,R.drawable.updown};
	 ImageButton back,home,next,pre;
	 /**
	  * The one player in use. It is null whenever no clip is loaded, which stopPlaying relies on.
	  */
	 MediaPlayer mp;
	 /**
	  * animation moves the picture and animation1 moves the four captions.
	  */
	 Animation animation,animation1;
	 TextView text1,text2,text3,text4;
	 ImageView img;
	 Handler handler1;
	 String image[]={"SUN","COLD","INFRONT","UNDER","FAST","HAPPY","TALL","INSIDE","HARD","CLOSED","LEFT","SWEET","THICK","HEAVY","EMPTY","BIG","UP"};
	 String image1[]={"MOON","HOT","BEHIND","OVER","SLOW","SAD","SHORT","OUTSIDE","SOFT","OPEN","RIGHT","SOUR","THIN","LIGHT","FULL","SMALL","DOWN"}; 
	 int audio[]={R.raw.sun,R.raw.cold,R.raw.infront,R.raw.under,R.raw.fast,R.raw.happy,R.raw.tall,R.raw.inside,R.raw.hard,R.raw.closed,R.raw.left,R.raw.sweet,R.raw.thick,R.raw.heavy,R.raw.empty,R.raw.big,R.raw.up};
     /**
      * Index of the pair on screen, from 0 to 16. Every listener and the delayed runnable read and
      * change it.
      */
     int count=0;
     Typeface custom_font;
    
    @Override
	 		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.learn);
				// On a fresh create mp is still null, so this call returns at once.
				stopPlaying();
				// MediaPlayer.create returns a player that is already prepared, so start can
				// follow directly.
				mp=MediaPlayer.create(getApplicationContext(),R.raw.lets_learn);
			    mp.start();
			    
			    AdView adView=(AdView)findViewById(R.id.adView);
				 AdRequest adRequest=new AdRequest.Builder()
			       										 .build();
				 adView.loadAd(adRequest);

			    
			    home=(ImageButton)findViewById(R.id.home);
			    back=(ImageButton)findViewById(R.id.back);
			    pre=(ImageButton)findViewById(R.id.previous1);
			    next=(ImageButton)findViewById(R.id.next1);
			    img=(ImageView)findViewById(R.id.coldhot);
			    text1=(TextView)findViewById(R.id.text1);
			    text2=(TextView)findViewById(R.id.text2);
			    text3=(TextView)findViewById(R.id.text3);
			    text4=(TextView)findViewById(R.id.text4);
			    
			    // The font is read from the app's assets and applied to all four captions. Several
			    // handlers set it again on text1 and text2.
			    custom_font = Typeface.createFromAsset(getAssets(), "duality.ttf");
			    text1.setTypeface(custom_font);
			    text2.setTypeface(custom_font);
			    text3.setTypeface(custom_font);
			    text4.setTypeface(custom_font);
			    
			    animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left);
			    animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
			    text2=(TextView)findViewById(R.id.text2);
			    text2.setTypeface(custom_font);
			   
			    gestureDetector = new GestureDetector(this, new SingleTapConfirm());
			    // The anonymous SwipeDetect overrides three callbacks for the picture. A right
			    // swipe acts like previous, a left swipe like next, and onClick replays the
			    // current clip.
			    img.setOnTouchListener(new SwipeDetect() {

			    	
			    	public void onSwipeRight() {
			    		
			    		// At index 0 nothing moves back; the first pair is shown again.
			    		if(count==0)
			    		{
			    			pre.setVisibility(View.GONE);
				    		// Nothing moves back at index 0, but the pair is redrawn with its
				    		// animations and its clip is played again.
				    		img.setImageResource(img_name[count]);
				    		img.startAnimation(animation);
				    		text1.setText(image[count]);
				    		text1.startAnimation(animation1);	
				    		text2.setText(image1[count]);
				    		text2.setTypeface(custom_font);
				    		text2.startAnimation(animation1);
				    		text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
			    		}
			    		else if(count<=img_name.length-1)
			    		{
			    			// Stepping back always leaves at least one pair ahead, so next must be
			    			// shown again.
			    			next.setVisibility(View.VISIBLE);
			    			// count is decremented before any read, so every view below shows the
			    			// new pair.
			    			count--;
			    			img.setImageResource(img_name[count]);
			    			img.startAnimation(animation);
			    			text1.setText(image[count]);
			    			text1.startAnimation(animation1);
			    			next.setVisibility(View.VISIBLE);
			    			text2.setText(image1[count]);
			    			text2.startAnimation(animation1);
			    			text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		next.setVisibility(View.VISIBLE);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
						    // For example, count 1 becomes 0 here, so pre is hidden again.
						    if(count==0)
			    			{
			    				pre.setVisibility(View.GONE);  
			    			}
			    		}
			    		
			    	}
			    	public void onSwipeLeft() {
			    		
			    			// From 0 the index steps to 1, and pre is revealed because an earlier
			    			// pair now exists.
			    			if(count==0)
							{
				    			count++;
				    			System.out.println("Count1--->"+count);
				    			pre.setVisibility(View.VISIBLE);
				    			img.setImageResource(img_name[count]);
			    				img.startAnimation(animation);
			    				text1.setText(image[count]);
			    				text1.startAnimation(animation1);
			    				text2.setText(image1[count]);
			    				text2.startAnimation(animation1);
			    				text3.setText(image[count]);
					    		text3.startAnimation(animation1);
					    		text4.setText(image1[count]);
					    		text4.startAnimation(animation1);
					    		stopPlaying();
							    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
							    mp.start();
							}
			    		else if(count<img_name.length-1)
			    		{
			    			
			    			count++;
			    			pre.setVisibility(View.VISIBLE);
			    			img.setImageResource(img_name[count]);
			    			img.startAnimation(animation);
			    			text1.setText(image[count]);
			    			text1.startAnimation(animation1);
			    			text2.setText(image1[count]);
			    			text2.startAnimation(animation1);
			    			text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
			    			// Reaching index 16 hides next; INVISIBLE keeps its space in the
			    			// layout, while GONE (used for pre) does not.
			    			if(count==img_name.length-1)
			    			{
			    				next.setVisibility(View.INVISIBLE);  
			    			}
			    		
			    		}
					}
			    	// Replays the clip at count without changing the index or any view.
			    	public void onClick() {
		            	
		            		stopPlaying();
		        		    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
		        		    mp.start();
		            	
            
			    	}
					});
			    
			    
			    // Show the first pair once the intro clip has had time to play
			    Handler handler = new Handler();
			    // The 1500 ms delay lets the intro clip play before pair 0 cuts it off. Home and
			    // back remove this callback, and once the activity is finishing (as after the
			    // system back key) it does nothing.
			    handler.postDelayed(new Runnable() {
				@Override
				      public void run() {
					if(isFinishing()) return;
					// count is read when the runnable runs, not when it was posted. If next was
					// pressed during the delay, the current pair is shown rather than pair 0.
					stopPlaying();
				    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
		    		mp.start();
		    		img.setImageResource(img_name[count]);
		    		img.startAnimation(animation);
		    		text1.setText(image[count]);
		    		text1.setTypeface(custom_font);
		    		text1.startAnimation(animation1);
		    		text2.setText(image1[count]);
		    		text2.setTypeface(custom_font);
		    		text2.startAnimation(animation1);
		    		text3.setText(image[count]);
		    		text3.startAnimation(animation1);
		    		text4.setText(image1[count]);
		    		text4.startAnimation(animation1);
				  }
                    }, 1500);
				
				
			   
			    // Hidden at start because count begins at 0 and there is no earlier pair.
			    pre.setVisibility(View.GONE);
			    next.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
					
					System.out.println("Count--->"+count);
					// Same steps as onSwipeLeft: from 0 go to 1 and show pre, otherwise advance up
					// to the last index. For example, 15 becomes 16 and next is hidden.
					if(count==0)
		    			{
							
			    			count++;
			    			System.out.println("Count1--->"+count);
			    			pre.setVisibility(View.VISIBLE);
			    			img.setImageResource(img_name[count]);
		    				img.startAnimation(animation);
		    				text1.setText(image[count]);
		    				text1.setTypeface(custom_font);
		    				text1.startAnimation(animation1);
		    				text2.setText(image1[count]);
		    				text2.setTypeface(custom_font);
		    				text2.startAnimation(animation1);
		    				text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
		    			}
		    			else if(count<img_name.length-1)
		    			{
		    				
		    				count++;
		    				System.out.println("Count2--->"+count);
		    				pre.setVisibility(View.VISIBLE);
		    				img.setImageResource(img_name[count]);
		    				img.startAnimation(animation);
		    				text1.setText(image[count]);
		    				text1.setTypeface(custom_font);
		    				text1.startAnimation(animation1);
		    				text2.setText(image1[count]);
		    				text2.setTypeface(custom_font);
		    				text2.startAnimation(animation1);
		    				text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
		    				if(count==img_name.length-1)
		    				{
		    					next.setVisibility(View.INVISIBLE);  
		    				}
		    			}
						}
				});
			    
			    pre.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Prints the index to standard output before it changes.
						System.out.println("Count--->"+count);
						// These branches do the same as onSwipeRight.
						if(count==0)
			    		{
				    		pre.setVisibility(View.GONE);
				    		img.setImageResource(img_name[count]);
				    		img.startAnimation(animation);
				    		text1.setText(image[count]);
				    		text1.setTypeface(custom_font);
				    		text1.startAnimation(animation1);	
				    		text2.setText(image1[count]);
				    		text2.setTypeface(custom_font);
				    		text2.startAnimation(animation1);
				    		text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
			    		}
			    		else if(count<=img_name.length-1)
			    		{
			    			// next is made visible before the decrement, since moving back leaves
			    			// a pair ahead.
			    			next.setVisibility(View.VISIBLE);
			    			count--;
			    			img.setImageResource(img_name[count]);
			    			img.startAnimation(animation);
			    			text1.setText(image[count]);
			    			text1.startAnimation(animation1);
			    			text1.setTypeface(custom_font);
			    			next.setVisibility(View.VISIBLE);
			    			text2.setText(image1[count]);
			    			text2.startAnimation(animation1);
			    			text2.setTypeface(custom_font);
			    			text3.setText(image[count]);
				    		text3.startAnimation(animation1);
				    		text4.setText(image1[count]);
				    		text4.startAnimation(animation1);
				    		next.setVisibility(View.VISIBLE);
				    		stopPlaying();
						    mp=MediaPlayer.create(getApplicationContext(),audio[count]);
						    mp.start();
						    // After the step from 1 to 0 there is nothing earlier, so pre
						    // disappears.
						    if(count==0)
			    			{
			    				pre.setVisibility(View.GONE);  
			    			}
			    		}
					}
				});
			    
			    // Audio is stopped and the pending runnable dropped before finishing. Otherwise
			    // the 1500 ms callback could still run after the screen closes.
			    home.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 stopPlaying();
						 // Passing null removes every callback and message queued on this handler,
						 // including the delayed runnable.
						 handler.removeCallbacksAndMessages(null);
						finish();
						// A new MainActivity is started after finish, sliding in from the left
						// like ActivityOne's back button.
						Intent intent=new Intent(getApplicationContext(),MainActivity.class);
			       		 	startActivity(intent);
			                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
						
					}
				});
			    
			    // Back only finishes this screen, so whatever screen lies beneath it in the stack
			    // resumes.
			    back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						stopPlaying();
						handler.removeCallbacksAndMessages(null);
						finish();
		                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
					}
				});
			    
			}
	/**
	 * Stops and releases mp, then sets it to null. A second call is then a no-op, and the next
	 * MediaPlayer.create never overlaps an old player.
	 */
	public void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any clip still loaded, for example when the system back key closes this screen
		// without going through the back button.
		stopPlaying();
	}
    
    private GestureDetector gestureDetector;

   
    /**
     * Marks every confirmed single tap as handled by returning true.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return true;
        }
    }
}
