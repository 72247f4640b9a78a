/*
 * Checks the way into the app. The package's launcher intent must resolve to MainActivity, and its
 * play button must start ActivityOne with a slide-in. The menu is then built from that recorded
 * intent.
 */
package com.dortavik.opposites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher intent opens MainActivity, whose PLAY opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherStartsHomeScreenAndPlayOpensTheMenu() {
		// setPackage limits resolution to this application, so the answer is its own launcher
		// entry.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(BuildConfig.APPLICATION_ID);
		ResolveInfo start = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), start.activityInfo.name);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.play.performClick();

		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityOne.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.slidein_right, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		// Building the menu from the recorded intent checks that the intent opens a working
		// activity whose learn button exists after setup.
		ActivityOne menu = Robolectric.buildActivity(ActivityOne.class, next).setup().get();
		assertNotNull(menu.learn);
	}
}
