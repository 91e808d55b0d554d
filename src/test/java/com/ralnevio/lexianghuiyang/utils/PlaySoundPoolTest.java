/*
 * Checks that PlaySoundPool picks its sound set from the region held in Constant.a. Because the
 * player is a singleton, the region must be set before the first getInstance call. After each test
 * the teardown restores region 86 and uses reflection to clear the static instance, so the next
 * test builds a new pool. The tests reach the private SoundPool through reflection and tell its
 * shadow when a resource has loaded.
 */
package com.ralnevio.lexianghuiyang.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.config.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaySoundPoolTest {

    @After
    public void forgetThePlayer() throws Exception {
        // Constant.a is static and shared by all tests, so it is reset to 86 here along with the
        // cached player.
        Constant.a = 86;
        field("instance").set(null, null);
    }

    private static Field field(String name) throws Exception {
        Field field = PlaySoundPool.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static ShadowSoundPool play(int region, int sound) throws Exception {
        // This is set before getInstance, because the region seen when the player is created
        // decides which resources it loads.
        Constant.a = region;
        PlaySoundPool player = PlaySoundPool.getInstance(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf((SoundPool) field("soundPool").get(player));
        player.playSound(sound);
        ShadowLooper.idleMainLooper();
        return pool;
    }

    @Test
    public void playsTheRegionsMessageSoundOnceLoaded() throws Exception {
        ShadowSoundPool pool = play(93, 2);
        // Before the load is reported, nothing has been played.
        assertFalse(pool.wasResourcePlayed(R.raw.newmessageca));

        pool.notifyResourceLoaded(R.raw.newmessageca, true);
        // Moves the main looper's clock forward one second, so that playback scheduled after the
        // load can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pool.wasResourcePlayed(R.raw.newmessageca));
        assertFalse(pool.wasResourcePlayed(R.raw.start));
    }

    @Test
    public void otherRegionsPlayTheCommonSounds() throws Exception {
        ShadowSoundPool pool = play(86, 2);
        pool.notifyResourceLoaded(R.raw.message, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pool.wasResourcePlayed(R.raw.message));

        // Sound 1 plays the start resource; this is checked without reporting its load first.
        PlaySoundPool.getInstance(RuntimeEnvironment.getApplication()).playSound(1);
        assertTrue(pool.wasResourcePlayed(R.raw.start));
    }
}
