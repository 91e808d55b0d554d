/*
 * Keeps one shared SoundPool holding two clips under keys 1 and 2 and plays them at the current
 * music-stream volume; Constant.a decides which resource is loaded under key 2. getInstance builds
 * the pool on its first call, and later calls ignore their Context. playSound waits on the loaded
 * flag, retrying every second through a Handler until a load has completed.
 */
package com.ralnevio.lexianghuiyang.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.core.utils.OLog;

import java.util.HashMap;

public class PlaySoundPool {
	private SoundPool soundPool;
	/**
	 * Maps caller keys 1 and 2 to the sample ids that SoundPool.load returns.
	 */
	private HashMap<Integer, Integer> soundIds;
	private AudioManager audioManager;
	private Context context;

	int streamVolume;
	/**
	 * Set by the load listener when a sample finishes loading; playSound will not play until it is
	 * true.
	 */
	boolean loaded = false;

	private static PlaySoundPool instance;
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the instance, so the
	 * delayed retries run on that thread.
	 */
	private Handler handler = new Handler();

	private PlaySoundPool(Context context) {
		this.context = context;
		// 当前对象实例化时，获取context
		loadSounds();
	}

	// 单例
	public synchronized static PlaySoundPool getInstance(Context context) {
		if (instance == null) {
			instance = new PlaySoundPool(context);
		}
		return instance;
	}

	// 加载声音
	private void loadSound(int soundID, int soundNum) {
		// soundNum is both the map key and the priority passed to load.
		int soundPoolId = soundPool.load(context, soundID, soundNum);
		soundIds.put(soundNum, soundPoolId);
	}

	public void loadSounds() {
		// At most 2 streams can play at once, on STREAM_MUSIC.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// The listener is registered before the load() calls, so no completion is missed.
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {
						loaded = true;
					}
				});
		loadSound(R.raw.start, 1);
		if(Constant.a == 93) {
			loadSound(R.raw.newmessageca, 2);
		} else if(Constant.a == 177) {
			loadSound(R.raw.newmessagemx, 2);
		} else if(Constant.a == 201) {
			loadSound(R.raw.newmessagenz, 2);
		} else {
			loadSound(R.raw.message, 2);
		}
	}

	/**
	 * 播放声音
	 */
	public void playSound(final int soundNum) {
		if (loaded) {
			// The stream volume, scaled to play()'s 0-1 range, is the left and right volume.
			streamVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Example: stream volume 6 of a maximum 15 gives 0.4 for both channels.
			float volume = streamVolume / (float) audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			// 调用SoundPool中的play函数：
			// int play(int soundID, float leftVolume, float rightVolume, int
			// priority, int loop, float rate)
			// 它播放的是指定的音频ID，同时指定左右声道音量，流优先级等
			try {
				// A key with no loaded sample makes the map return null, and the resulting
				// exception is caught so nothing plays.
				soundPool.play(soundIds.get(soundNum), volume,
						volume, 1, 0, 1.0f);
			} catch (Exception e) {
			}
		} else {
			// 如果没加载完成，会提示加载MUSIC SENDER is Failed
			OLog.b("loading MUSIC_SENDER is Failed!");
			// Retries the same key after 1000 ms, repeating until loaded is true.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playSound(soundNum);
				}
			}, 1000);

		}
	}
}
