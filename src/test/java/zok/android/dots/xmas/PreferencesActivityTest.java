/*
 * Checks that settings chosen on the preferences screen reach a play screen that was already
 * created and paused. Each change is made through choose, the play screen is resumed, and its
 * drawing is read with MainActivityTest's recorder and touch helpers. It also checks that a letter
 * caption disables the sequence setting, that this lasts through a pause and resume, and that
 * returning to numbers enables it again.
 */
package zok.android.dots.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    /** Does what the list dialog does when the user picks a value. */
    private static void choose(Preference preference, String value) {
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // Runs the change listener as the dialog would: a false return vetoes the value, while a
        // missing listener always lets it through.
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            ((ListPreference) preference).setValue(value);
        }
    }

    @Test
    public void changedSettingsReachThePlayScreen() {
        Intent intent = HomeActivityTest.tapThrice(HomeActivityTest.launch(), R.id.preferences_button);
        // Created and paused before any setting changes, so only its resume can pick them up.
        ActivityController<MainActivity> play = Robolectric.buildActivity(MainActivity.class).setup();
        play.pause();

        ActivityController<PreferencesActivity> controller =
                Robolectric.buildActivity(PreferencesActivity.class, intent).setup();
        PreferencesActivity preferences = controller.get();
        Preference caption = preferences.findPreference("caption");
        Preference sequence = preferences.findPreference("sequence");
        // The default caption is numbers, with the sequence setting enabled.
        assertEquals("numbers", ((ListPreference) caption).getValue());
        assertTrue(sequence.isEnabled());
        choose(caption, "upper_case");
        assertFalse(sequence.isEnabled());
        // The sequence setting stays disabled after the settings screen pauses and resumes.
        controller.pause().resume();
        assertFalse(sequence.isEnabled());
        choose(preferences.findPreference("hint_mode"), "ALWAYS");
        controller.pause();

        play.resume();
        MainActivityTest.Recorder drawn = MainActivityTest.draw(play.get());
        assertEquals("A", drawn.captions.get(0));
        MainActivityTest.touch(play.get(), MotionEvent.ACTION_DOWN, drawn.dots.get(0));
        // The hint colour on dot 1 after touching dot 0 shows that ALWAYS took effect.
        assertEquals(Color.parseColor("#FF9900"), (int) MainActivityTest.draw(play.get()).colors.get(1));
        play.pause();

        controller.resume();
        choose(caption, "numbers");
        assertTrue(sequence.isEnabled());
        // Sequence 2,2 gives 2, 4 and so on, so the second caption is 4.
        choose(sequence, "2,2");
        controller.pause();
        play.resume();
        assertEquals("4", MainActivityTest.draw(play.get()).captions.get(1));
    }
}
