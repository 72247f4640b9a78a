package com.dortavik.opposites;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reads a whole touch on a view: a mainly horizontal move of more than SWIPE_DISTANCE pixels is a
 * swipe to the left or right, and a touch that stays within TAP_SLOP pixels is a click.
 */
public class SwipeDetect implements View.OnTouchListener {
	static final float SWIPE_DISTANCE=100, TAP_SLOP=20;
	float downX,downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX=event.getX();
			downY=event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx=event.getX()-downX, dy=event.getY()-downY;
			// Horizontal must outweigh vertical, so dx=150, dy=200 is no swipe; moves between 20
			// and 100 px do nothing.
			if(Math.abs(dx)>SWIPE_DISTANCE && Math.abs(dx)>Math.abs(dy)) {
				if(dx<0)
					onSwipeLeft();
				else
					onSwipeRight();
			}
			else if(Math.abs(dx)<TAP_SLOP && Math.abs(dy)<TAP_SLOP)
				onClick();
			break;
		}
		// Returning true, even for DOWN, is what makes the view deliver the later UP here.
		return true;
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}

	public void onClick() {
	}
}
