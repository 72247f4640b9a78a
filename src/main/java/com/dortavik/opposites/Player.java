package com.dortavik.opposites;

import android.media.MediaPlayer;

/**
 * Holds the menu's MediaPlayer, if any, so that each handler can stop it before leaving.
 */
public class Player {
	MediaPlayer mp;

	public void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			// Clearing mp makes a second call do nothing.
			mp = null;
		}
	}
}
