/*
 * Checks, under Robolectric, how PuppyActivity's sound manager plays effects and music. It reaches
 * the manager's private soundPool and mplayer fields by reflection. Every test plays the same
 * 16-byte cache file through one AssetFileDescriptor, which is opened before each test and closed
 * after it. Playbacks are looked up under String.valueOf of that descriptor, the same key
 * ShadowLoadingSoundPool files them under. A load completes only when queued main-looper work
 * runs, so no playback exists until a test calls idle.
 */
package com.calralix.zgyzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.ParcelFileDescriptor;

import com.calralix.zgyzl.activity.PuppyActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends GameTestBase {

	private AssetFileDescriptor afd;

	@Before
	public void openAsset() throws IOException {
		File file = new File(puppy.getCacheDir(), "hit.ogg");
		Files.write(file.toPath(), new byte[16]);
		// The descriptor spans all 16 bytes from offset 0, and the music test registers its media
		// info under these same offsets.
		afd = new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, 16);
	}

	@After
	public void closeAsset() throws IOException {
		afd.close();
	}

	private List<Playback> plays() {
		// Reads soundMgr's private soundPool field by name, so renaming that field breaks these
		// tests at run time rather than at compile time.
		SoundPool pool = ReflectionHelpers.getField(puppy.soundMgr, "soundPool");
		return shadowOf(pool).getPathPlaybacks(String.valueOf(afd));
	}

	private boolean play() {
		return PuppyActivity.playSound(PuppyActivity.instance, afd, "fx/hit.ogg", 1f, 1f, 0);
	}

	@Test
	public void soundPlaysWhenLoadedThenFromTheCache() {
		assertTrue(play());
		// play has already returned true, but nothing has sounded yet because the load only
		// finishes once the main looper runs its posted completion.
		assertTrue(plays().isEmpty());
		idle();
		assertEquals(1, plays().size());
		idleFor(30);
		assertTrue(play());
		List<Playback> plays = plays();
		assertEquals(2, plays.size());
		// The second play reuses the sound id from the first load instead of loading the file
		// again.
		assertEquals(plays.get(0).soundId, plays.get(1).soundId);
		assertEquals(1f, plays.get(1).leftVolume, 0f);
	}

	@Test
	public void soundPlaysAtTheRequestedVolumes() {
		PuppyActivity.playSound(PuppyActivity.instance, afd, "fx/hit.ogg", 0.6f, 0.4f, 0);
		idle();
		idleFor(30);
		PuppyActivity.playSound(PuppyActivity.instance, afd, "fx/hit.ogg", 0.8f, 0.2f, 0);
		List<Playback> plays = plays();
		// When the calls are 30 apart, each requested pair arrives unchanged: 0.6/0.4 for the
		// first play, then 0.8/0.2.
		assertEquals(Arrays.asList(0.6f, 0.4f, 0.8f, 0.2f), Arrays.asList(plays.get(0).leftVolume,
				plays.get(0).rightVolume, plays.get(1).leftVolume, plays.get(1).rightVolume));
	}

	@Test
	public void soundRepeatedWithin30msPlaysAtHalfVolumeAndALoadingSoundIsRefused() {
		assertTrue(play());
		// A second request for the same file while its load is still pending returns false and
		// adds no playback.
		assertFalse(play());
		idle();
		idleFor(30);
		play();
		idleFor(29);
		play();
		List<Playback> plays = plays();
		// The three playbacks are the one queued before idle, the one after 30, and the one 29
		// later. That last one falls inside the window, so it is halved from the requested 1 to
		// 0.5 on both sides.
		assertEquals(3, plays.size());
		assertEquals(0.5f, plays.get(2).leftVolume, 0f);
		assertEquals(0.5f, plays.get(2).rightVolume, 0f);
	}

	@Test
	public void musicStartsWhenPreparedAndStops() {
		// MediaInfo(60000, 10) makes a 60000 ms track that takes 10 ms to prepare, which is why
		// playback starts only after idleFor(10).
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), 0, 16),
				new ShadowMediaPlayer.MediaInfo(60000, 10));
		assertTrue(PuppyActivity.playMusic(puppy, afd, 1f, 1f, true));
		MediaPlayer player = ReflectionHelpers.getField(puppy.soundMgr, "mplayer");
		assertFalse(player.isPlaying());
		idleFor(10);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertTrue(PuppyActivity.stopMusic(puppy));
		assertFalse(player.isPlaying());
		controller.destroy();
		// With the activity destroyed, stopMusic returns false rather than throwing.
		assertFalse(PuppyActivity.stopMusic(puppy));
	}
}
