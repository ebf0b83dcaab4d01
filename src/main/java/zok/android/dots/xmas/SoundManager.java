/*
 * Keeps one shared SoundPool that preloads two raw sounds and plays them by name. getInstance
 * builds the single instance on its first call and keeps that first Context for loading. Each name
 * is resolved to a raw resource id by reflection, loaded once, and its sample id stored for play
 * to look up.
 */
package zok.android.dots.xmas;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
    private SoundPool mSoundPool;
    private static SoundManager mInstance;
    private Context mContext;
    private HashMap<String, Integer> mSoundPoolMap = new HashMap<String, Integer>();

    private SoundManager(Context context) {
        mContext = context;
        // Allows up to four sounds to play at once, on the music stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        addSound("magic_bell");
        addSound("click");
    }

    public static SoundManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SoundManager(context);
        }
        return mInstance;
    }

    private void addSound(String soundName, int soundId) {
        if (!mSoundPoolMap.containsKey(soundName)) {
            mSoundPoolMap.put(soundName, mSoundPool.load(mContext, soundId, 1));
        }
    }

    // Resolves the raw resource id by its field name in R.raw
    private void addSound(String soundName) {
        try {
            int id = R.raw.class.getField(soundName).getInt(null);
            addSound(soundName, id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void play(String soundName) {
        mSoundPool.play(mSoundPoolMap.get(soundName), 0.99f, 0.99f, 1, 0, 1.0f);
    }
}
