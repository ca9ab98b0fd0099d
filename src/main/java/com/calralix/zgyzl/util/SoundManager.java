/*
 * Plays short effects through a SoundPool and background music through a MediaPlayer. Effects are
 * keyed by path. The first request loads the asset and the sound plays from the load-complete
 * listener. Later requests replay the cached sound id directly, at reduced volume when repeats
 * come fast. Pending loads live in soundIdToObj and loadingSounds and loaded sounds in soundCache,
 * and playSound and the listener share all three. Music is prepared asynchronously and starts in
 * the prepared listener.
 */
package com.calralix.zgyzl.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
	/**
	 * Record kept per path: the SoundPool sound id, the latest stream id, the playback settings,
	 * and the time of the last play request.
	 */
	public class Sound {
		public int soundId;
		public int streamId;
		public String path;
		public int loop;
		public int priority;
		private float lvolume = SoundManager.defVolume;
		private float rvolume = SoundManager.defVolume;
		public long timeStamp;

		public Sound(String p, int id, int pri) {
			this.soundId = id;
			// Stays -1 until a play returns a stream id.
			this.streamId = -1;
			this.priority = pri;
			this.path = p;
			// SoundPool treats loop as a repeat count, so 1 plays twice, 0 once and -1 forever;
			// playSound overwrites it for new sounds.
			this.loop = 1;
			// -1 means the sound has not been played yet.
			this.timeStamp = -1L;
		}

		public void setVolume(float lv, float rv) {
			this.lvolume = lv;
			this.rvolume = rv;
		}

		public float getLeftVolume() {
			return lvolume;
		}

		public float getRightVolume() {
			return rvolume;
		}
	}

	/**
	 * Milliseconds; a cached sound requested again sooner than this plays at half its last volume.
	 */
	final private int MIN_SOUND_INTERVAL = 30;
	static public SoundManager instance = null;
	/**
	 * Starting volume for each Sound, read when the Sound is constructed.
	 */
	static public float defVolume = 1.0F;
	private SoundPool soundPool;
	private MediaPlayer mplayer;
	/**
	 * Pending loads keyed by the id SoundPool.load returned; the load listener finds entries here
	 * and removes them.
	 */
	private HashMap<Integer, Sound> soundIdToObj;
	/**
	 * Sounds that loaded and played, keyed by path, so they are replayed without reloading.
	 */
	private HashMap<String, Sound> soundCache;
	/**
	 * Paths whose load is still in flight, used to refuse a second request for the same path.
	 */
	private HashMap<String, Boolean> loadingSounds;
	private boolean isPlayerPaused;
	/**
	 * Loads started on the current pool, reset to 0 whenever the pool is replaced.
	 */
	private int soundCnt;

	public SoundManager() {
		this.soundIdToObj = new HashMap<Integer, Sound>();
		this.soundCache = new HashMap<String, Sound>();
		this.loadingSounds = new HashMap<String, Boolean>();
		this.isPlayerPaused = false;
		this.soundCnt = 0;
		// The maps must already exist, because createNewSoundPool clears them.
		createNewMusicPlayer();
		createNewSoundPool();
		// Publishes the newest manager as the static instance.
		instance = this;
	}

	public void createNewMusicPlayer() {
		System.out.println("[music] create new music player");
		if (mplayer != null) {
			// The old player is released before it is replaced, which frees its native resources.
			mplayer.release();
			mplayer = null;
		}
		mplayer = new MediaPlayer();
		this.isPlayerPaused = false;
		// Listeners belong to a player instance, so each new player needs its own.
		regMusicListener();
	}

	public void createNewSoundPool() {
		System.out.println("[sound] create new sound pool");
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		// Up to 50 concurrent streams on the music stream. The last argument is the sample-rate
		// quality.
		soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
		// Sound ids from the old pool mean nothing in the new one, so all three maps and the
		// counter are reset.
		this.soundIdToObj.clear();
		this.loadingSounds.clear();
		this.soundCache.clear();
		this.soundCnt = 0;
		// The load listener is tied to a pool instance, so each new pool registers it again.
		regSoundLoadListener();
	}

	private void regMusicListener() {
		mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		mplayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.e("[music]", "error occur, what: " + what + ", extra: "
						+ extra);
				// Returning false tells MediaPlayer the error was not handled, so its completion
				// listener is also called.
				return false;
			}
		});
		mplayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				System.out.println("[music] info recv, what: " + what
						+ ", extra: " + extra);
				return true;
			}
		});
		mplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				System.out.println("[music] on prepared, start");
				// Playback starts only here, after the prepareAsync call in playMusic finishes.
				mp.start();
			}
		});
	}

	private void regSoundLoadListener() {
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool,
							int soundId, int status) {
						// Ids that are not pending, such as those from a pool already replaced,
						// are only logged.
						Sound s = SoundManager.this.soundIdToObj.get(soundId);
						if (s == null) {
							System.out.println("[sound] invalid soundId "
									+ soundId);
						} else {
							// Both pending entries are removed before status is checked, so a path
							// whose load failed can be requested again.
							SoundManager.this.loadingSounds.remove(s.path);
							SoundManager.this.soundIdToObj.remove(soundId);
							// Status 0 means the load succeeded.
							if (status == 0) {
								s.streamId = soundPool.play(soundId,
										s.getLeftVolume(),
										s.getRightVolume(), s.priority,
										s.loop, 1.0F);
								System.out.println("[sound] play sound "
										+ s.path + " success");
								// Only sounds that loaded and played are cached, so later requests
								// for this path take the cached branch.
								soundCache.put(s.path, s);
							} else {
								System.out.println("[sound] load sound "
										+ s.path + " fail!");
							}
						}
					}
				});
	}

	@Override
	protected void finalize() {
		soundPool.release();
	}

	private void checkSoundCount() {
		// After 50 loads have been started, the next playSound replaces the pool, and every cached
		// path must load again.
		if (this.soundCnt >= 50)
			createNewSoundPool();
	}

	public boolean playSound(AssetFileDescriptor afd, String path,
			int priority, float lvolume, float rvolume, int loop) {
		checkSoundCount();

		boolean ret = true;
		// Returns false while the same path is still loading; the first request plays it when its
		// load completes.
		if(this.loadingSounds.get(path) != null){
			System.out.println("[sound] same sound [" + path + "] is loading currently");
			ret = false;
		}else {
			Sound cached = soundCache.get(path);
			if (cached != null) {
				long stamp = cached.timeStamp;
				// A repeat 10 ms after a play at 1.0 plays at 0.5, and another at 0.25. A gap of
				// 30 ms or more restores the requested volumes.
				if (System.currentTimeMillis() - stamp < MIN_SOUND_INTERVAL) {
					float lv = cached.getLeftVolume();
					float rv = cached.getRightVolume();
					cached.setVolume(lv / 2, rv / 2);
				} else {
					cached.setVolume(lvolume, rvolume);
				}
				// The stamp is refreshed on every cached play, so the interval is measured from
				// the latest request.
				cached.timeStamp = System.currentTimeMillis();
				// Replays the existing sound id, and streamId keeps only the newest stream.
				cached.streamId = soundPool.play(cached.soundId,
					cached.getLeftVolume(), cached.getRightVolume(),
					cached.priority, cached.loop, 1.0F);
				System.out.println("[sound] play cached sound " + cached.path
					+ " success");
			} else {
				// Loading is asynchronous, so true from this branch means the load started, not
				// that the sound has played.
				int soundId = soundPool.load(afd, priority);
				// A returned id of 0 is treated as a failed load.
				if (soundId == 0) {
					System.out.println("[sound] can't load sound: "
						+ path);
					ret = false;
				}else {
					Sound s = new Sound(path, soundId, priority);
					s.setVolume(lvolume, rvolume);
					s.loop = loop;
					// The stamp is set at request time, so a cached replay within 30 ms of this
					// request is halved.
					s.timeStamp = System.currentTimeMillis();
					// Both entries are recorded so the listener can find the sound by id, and so
					// repeat requests for the path are refused until it loads.
					soundIdToObj.put(soundId, s);
					loadingSounds.put(path, true);
					System.out.println("[sound] loading sound, "
						+ "id: " + soundId + ", path: " + path);
					// Counts only loads that SoundPool accepted.
					this.soundCnt += 1;
				}
			}
		}
		return ret;
	}

	public boolean playSound(AssetFileDescriptor afd, String path,
			float lvolume, float rvolume, int loop) {
		// Priority defaults to 1.
		return playSound(afd, path, 1, lvolume, rvolume, loop);
	}

	public boolean playMusic(AssetFileDescriptor afd, float lvolume,
			float rvolume, boolean isLoop) {
		// Stopping and resetting returns the player to idle, which setDataSource requires.
		if (mplayer.isPlaying()) {
			mplayer.stop();
		}
		mplayer.reset();
		try {
			// The FileNotFoundException branch must come before the IOException branch because it
			// is a subclass of IOException. On either failure the method returns false and the
			// player stays idle.
			mplayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
		} catch (FileNotFoundException e) {
			System.out.println("[music] can't found music file ["
					+ e.getMessage() + "]");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			System.out.println("[music] setDataSource failed ["
					+ e.getMessage() + "]");
			return false;
		}
		mplayer.setVolume(lvolume, rvolume);
		mplayer.setLooping(isLoop);

		// Returns true once preparation is queued; later errors go to the error listener.
		mplayer.prepareAsync();
		return true;
	}

	public boolean stopMusic() {
		if (mplayer.isPlaying()) {
			mplayer.stop();
		}
		// Reset leaves the player ready for the next playMusic call.
		mplayer.reset();
		System.out.println("[music] stop music");
		return true;
	}

	public void pauseAllSound() {
		// autoPause pauses every active stream of this pool, and autoResume resumes only the
		// streams that autoPause paused.
		soundPool.autoPause();
	}

	public void resumeAllSound() {
		soundPool.autoResume();
	}

	/**
	 * Both players are released and set to null, so no other method may be called on this manager
	 * afterwards.
	 */
	public void destroy() {
		soundPool.release();
		soundPool = null;
		this.soundIdToObj.clear();
		this.loadingSounds.clear();
		mplayer.release();
		mplayer = null;
	}
}
