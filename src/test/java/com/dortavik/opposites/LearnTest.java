/*
 * Tests the Learn screen under Robolectric with every clip half a second long. The main looper is
 * advanced by hand so the delayed first pair shows at a known moment. Helpers join both words into
 * one string and send synthetic touches to the picture.
 */
package com.dortavik.opposites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Learn: pair 0 after the intro, then NEXT, PREVIOUS, swipes and taps on the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
	@Before
	public void clipsLastHalfASecond() {
		// Every MediaPlayer source reports 500 ms and no preparation delay, so clips end as soon
		// as the looper clock passes that.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	private static Learn start() {
		Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
		// Advances the paused main looper 1.5 s so the delayed first pair is on screen before any
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return learn;
	}

	private static String words(Learn learn) {
		return learn.text1.getText() + "/" + learn.text2.getText();
	}

	/** Sends a whole touch, down, move and up, from fromX to toX across the view. */
	private static void touch(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void buttonsSwipesAndTapsStepThroughThePairs() {
		Learn learn = start();
		assertEquals("SUN/MOON", words(learn));
		assertEquals("SUN", learn.text3.getText().toString());
		assertEquals(View.GONE, learn.pre.getVisibility());

		learn.next.performClick();
		assertEquals("COLD/HOT", words(learn));
		assertEquals(View.VISIBLE, learn.pre.getVisibility());
		learn.pre.performClick();
		assertEquals("SUN/MOON", words(learn));
		assertEquals(View.GONE, learn.pre.getVisibility());

		// From 300 to 50 is dx = -250 with dy = 0, past the 100-pixel swipe distance, so it is a
		// left swipe and moves forward like NEXT; 300 to 550 is +250, a right swipe back.
		touch(learn.img, 300, 50);
		assertEquals("COLD/HOT", words(learn));
		touch(learn.img, 300, 550);
		assertEquals("SUN/MOON", words(learn));

		MediaPlayer before = learn.mp;
		// A 5-pixel move stays under the 20-pixel tap slop, so it counts as a tap: the pair stays,
		// and a new player must hold the first word's clip.
		touch(learn.img, 100, 105);
		assertEquals("SUN/MOON", words(learn));
		assertNotSame(before, learn.mp);
		assertEquals(R.raw.sun, shadowOf(learn.mp).getSourceResId());

		// Sixteen NEXT clicks from pair 0 reach pair 16, where NEXT must turn invisible.
		for (int n = 0; n < 16; n++)
			learn.next.performClick();
		assertEquals("UP/DOWN", words(learn));
		assertEquals(View.INVISIBLE, learn.next.getVisibility());
	}

	@Test
	public void swipeRightOnTheFirstPairStaysOnIt() {
		Learn learn = start();
		// Pair 0 has nothing before it, so the right swipe must leave the index at 0, and the
		// following NEXT proves it did not drop below zero.
		touch(learn.img, 50, 300);
		assertEquals("SUN/MOON", words(learn));
		learn.next.performClick();
		assertEquals("COLD/HOT", words(learn));
	}

	@Test
	public void homeAndBackLeaveBeforeTheFirstPairShows() {
		Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
		Learn other = Robolectric.buildActivity(Learn.class).setup().get();
		learn.home.performClick();
		other.back.performClick();
		// Idling past the 1.5 s delay after leaving checks that the pending first pair is never
		// shown, so text1 stays empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		assertTrue(learn.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(learn).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", learn.text1.getText().toString());
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
		assertEquals("", other.text1.getText().toString());
	}
}
