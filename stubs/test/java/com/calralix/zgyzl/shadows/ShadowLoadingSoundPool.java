package com.calralix.zgyzl.shadows;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stand-in for the sound device under Robolectric: SoundPool's native loader does not exist here.
 * A sound loaded from a descriptor gets a fresh id, kept under the descriptor's String.valueOf,
 * and its load is reported complete (status 0) on the main looper.
 */
@Implements(SoundPool.class)
public class ShadowLoadingSoundPool extends ShadowSoundPool {
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		final String source = String.valueOf(afd);
		int soundId = load(source, priority);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notifyPathLoaded(source, true);
			}
		});
		return soundId;
	}
}
