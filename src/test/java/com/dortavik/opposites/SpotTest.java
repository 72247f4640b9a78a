/*
 * Plays Spot under Robolectric, with every clip lasting CLIP ms and the main looper advanced by
 * hand so each delay and clip end lands at a known moment. Tests read the game's fields directly:
 * num orders the targets, k is the position in it, i is the current target, img holds the pictures
 * and img1 the hints.
 */
package com.dortavik.opposites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Spot: prompts, right and wrong taps, the hints and the WELL DONE end. Taps made while a clip
 * plays are ignored by the game, so each tap here waits for the clip before it to end.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotTest {
	static final int CLIP = 500;

	@Before
	public void clipsLastHalfASecond() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP, 0));
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static int clip(Spot spot) {
		return shadowOf(spot.mp).getSourceResId();
	}

	private static Spot startAndHearFirstPrompt() {
		Spot spot = Robolectric.buildActivity(Spot.class).setup().get();
		// 1500 ms until the first prompt starts, plus CLIP for it to end, so the first tap is
		// accepted.
		idle(1500 + CLIP);
		return spot;
	}

	/** Taps the right picture until the target is the last one. */
	private static void findAllButTheLast(Spot spot) {
		// Stops with k at the last index, leaving the final target to each caller.
		while (spot.k < spot.num.length - 1) {
			spot.img[spot.num[spot.k]].performClick();
			// The next prompt starts 800 ms after a right tap, plus CLIP for it to finish.
			idle(800 + CLIP);
		}
	}

	@Test
	public void rightTapsMissesAndHintsLeadToWellDone() {
		Spot spot = Robolectric.buildActivity(Spot.class).setup().get();
		assertFalse(spot.find.isEnabled());
		idle(1500);
		assertTrue(spot.find.isEnabled());
		assertEquals(spot.audio[spot.num[0]], clip(spot));

		ImageView first = spot.img[spot.num[0]];
		// This tap falls while the prompt still plays, so it is ignored and the picture stays
		// visible.
		first.performClick();
		assertEquals(View.VISIBLE, first.getVisibility());
		idle(CLIP);
		first.performClick();
		assertEquals(View.INVISIBLE, first.getVisibility());
		assertEquals(R.raw.right, clip(spot));
		// At 799 ms the cheer is still loaded, and one more millisecond brings the second prompt,
		// pinning the delay at exactly 800.
		idle(799);
		assertEquals(R.raw.right, clip(spot));
		idle(1);
		assertEquals(spot.audio[spot.num[1]], clip(spot));
		idle(CLIP);

		int second = spot.num[1];
		// num[17] is never the second target, so tapping it is always a miss.
		ImageView wrong = spot.img[spot.num[17]];
		// The hint appears only after the third miss; each wrong clip is waited out so the next
		// miss counts.
		for (int miss = 1; miss <= 3; miss++) {
			assertEquals(View.INVISIBLE, spot.img1[second].getVisibility());
			wrong.performClick();
			assertEquals(R.raw.wrong, clip(spot));
			idle(CLIP);
		}
		assertEquals(View.VISIBLE, spot.img1[second].getVisibility());
		spot.img1[second].performClick();
		assertEquals(View.INVISIBLE, spot.img[second].getVisibility());
		idle(800 + CLIP);
		assertEquals((int) spot.num[2], spot.i);

		spot.find.performClick();
		assertEquals(View.VISIBLE, spot.img1[spot.num[2]].getVisibility());
		spot.img1[spot.num[2]].performClick();
		idle(800 + CLIP);
		assertEquals((int) spot.num[3], spot.i);

		findAllButTheLast(spot);
		assertEquals("", spot.well.getText().toString());
		// The final target ends the game, and after 800 ms WELL DONE and its clip come instead of
		// another prompt.
		spot.img[spot.num[17]].performClick();
		idle(800);
		assertEquals(View.VISIBLE, spot.well.getVisibility());
		assertEquals("WELL DONE", spot.well.getText().toString());
		assertEquals(R.raw.weldone1, clip(spot));
	}

	@Test
	public void findOnTheLastTargetEndsTheGame() {
		Spot spot = startAndHearFirstPrompt();
		findAllButTheLast(spot);
		// FIND on the last target, then a tap on its hint, must end the game at once, with no wait
		// before the checks.
		spot.find.performClick();
		int last = spot.num[17];
		assertEquals(View.VISIBLE, spot.img1[last].getVisibility());
		spot.img1[last].performClick();
		assertEquals(View.INVISIBLE, spot.img[last].getVisibility());
		assertEquals("WELL DONE", spot.well.getText().toString());
		assertEquals(R.raw.weldone1, clip(spot));
	}

	@Test
	public void homeAndBackLeaveBeforeTheFirstPrompt() {
		Spot spot = Robolectric.buildActivity(Spot.class).setup().get();
		Spot other = Robolectric.buildActivity(Spot.class).setup().get();
		spot.home.performClick();
		other.back.performClick();
		// Idles past the prompt delay after leaving, so FIND stays disabled only if the pending
		// start never ran.
		idle(1500);

		assertTrue(spot.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(spot).getNextStartedActivity().getComponent().getClassName());
		assertFalse(spot.find.isEnabled());
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
		assertFalse(other.find.isEnabled());
	}
}
