/*
 * Builds the menu under Robolectric and clicks LEARN, SPOT, HOME and BACK in turn. After each
 * click it reads which activity was started, and for some clicks the enter animation and whether
 * the menu is finishing.
 */
package com.dortavik.opposites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu: LEARN and SPOT open their screens, BACK and HOME return to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityOneTest {
	private static String started(Activity from) {
		// getNextStartedActivity removes the oldest unread intent, so each call returns the one
		// started by the click just before it; a click that starts nothing would leave null and
		// fail here.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tapsOpenLearnSpotAndHome() {
		ActivityOne menu = Robolectric.buildActivity(ActivityOne.class).setup().get();

		menu.learn.performClick();
		assertEquals(Learn.class.getName(), started(menu));
		menu.spot.performClick();
		assertEquals(Spot.class.getName(), started(menu));
		assertEquals(R.anim.slidein_right, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());

		menu.home.performClick();
		assertEquals(MainActivity.class.getName(), started(menu));
		// HOME is expected to start MainActivity yet keep the menu open, unlike BACK below, which
		// must also finish it.
		assertFalse(menu.isFinishing());

		menu.back.performClick();
		assertEquals(MainActivity.class.getName(), started(menu));
		assertTrue(menu.isFinishing());
		assertEquals(android.R.anim.slide_in_left, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
	}
}
