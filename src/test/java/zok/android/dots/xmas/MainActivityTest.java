/*
 * Robolectric tests for the drawing screen. DrawView is checked through Recorder, a Canvas whose
 * overridden draw calls record dot centres, paint colours, captions and a line count instead of
 * painting, and the recorded centres are sent back as touch events. The tests cover completing a
 * picture, which touch counts as the next dot, hint timing for each hint_mode, wrapping between
 * pictures with the stored taskIndex, and how caption and sequence settings change the labels.
 * Sounds are read from the SoundManager's ShadowSoundPool and music from ShadowMediaPlayer. The
 * static helpers are shared with the other test classes.
 */
package zok.android.dots.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Colours read back from drawn dots: LINE_COLOR marks a dot already joined, HINT_COLOR the dot
     * a hint points to.
     */
    private static final int LINE_COLOR = Color.parseColor("#CC0000");
    private static final int HINT_COLOR = Color.parseColor("#FF9900");

    /** Records what DrawView draws: the dots in their order, their colours, captions and lines. */
    static class Recorder extends Canvas {
        /**
         * One entry per drawCircle, so dots and colors share indices, and every circle is taken to
         * be a dot.
         */
        final List<float[]> dots = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final List<String> captions = new ArrayList<>();
        /**
         * Only counted, since tests compare how many lines are drawn, not where.
         */
        int lines;

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            dots.add(new float[] { x, y });
            colors.add(paint.getColor());
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            captions.add(text);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }
    }

    private SharedPreferences mPreferences;
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;

    @Before
    public void setUp() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        mActivity = mController.get();
    }

    static Recorder draw(Activity activity) {
        Recorder recorder = new Recorder();
        ((DrawView) activity.findViewById(R.id.draw_view)).onDraw(recorder);
        return recorder;
    }

    private Recorder draw() {
        return draw(mActivity);
    }

    static void touch(Activity activity, int action, float[] at) {
        // Down time, event time and meta state are 0; only the action and position matter here.
        activity.findViewById(R.id.draw_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
    }

    private void touch(int action, float[] at) {
        touch(mActivity, action, at);
    }

    private void idle(long millis) {
        // Advances the main looper's clock, running delayed work such as the bell and the hint
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets MediaPlayer.create prepare any source and collects the players that it creates. */
    static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms duration and no preparation delay, so create() succeeds
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shadow's listener is static, so the list from the latest players() call is the one
        // that fills.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    private int visibility(int id) {
        return mActivity.findViewById(id).getVisibility();
    }

    private int picture() {
        ImageView image = (ImageView) mActivity.findViewById(R.id.image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private ShadowSoundPool sounds() throws Exception {
        // SoundManager keeps its pool in a private field, read here by reflection to see which
        // sounds played.
        Field field = SoundManager.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(SoundManager.getInstance(mActivity)));
    }

    @Test
    public void touchingTheDotsInOrderCompletesThePicture() throws Exception {
        List<ShadowMediaPlayer> players = players();
        start();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(R.drawable.snowflakes_bg_480x320,
                shadowOf(((ImageView) mActivity.findViewById(R.id.bg)).getDrawable()).getCreatedFromResId());
        // Drops sounds played at startup so the checks below see only touch sounds.
        sounds().clearPlayed();
        assertEquals(R.drawable.star, picture());
        assertEquals(View.GONE, visibility(R.id.image));
        assertEquals(View.VISIBLE, visibility(R.id.next_button));
        List<float[]> dots = draw().dots;
        // The first picture has 10 dots, labelled 1 to 10 by default.
        assertEquals(10, dots.size());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), draw().captions);

        // Touching the first dot hides prev and plays the click; the other dots are reached by
        // dragging.
        touch(MotionEvent.ACTION_DOWN, dots.get(0));
        assertEquals(View.GONE, visibility(R.id.prev_button));
        assertTrue(sounds().wasResourcePlayed(R.raw.click));
        for (int i = 1; i < dots.size(); i++) {
            touch(MotionEvent.ACTION_MOVE, dots.get(i));
        }
        assertEquals(View.VISIBLE, visibility(R.id.image));
        assertEquals(10, draw().lines);
        // The bell is delayed: not played at completion, but played after 500 ms of looper time.
        assertFalse(sounds().wasResourcePlayed(R.raw.magic_bell));
        idle(500);
        assertTrue(sounds().wasResourcePlayed(R.raw.magic_bell));
        assertEquals(View.VISIBLE, visibility(R.id.prev_button));

        // Next moves to the tree, a new picture with 15 dots and its image hidden again.
        mActivity.findViewById(R.id.next_button).performClick();
        assertEquals(R.drawable.tree, picture());
        assertEquals(View.GONE, visibility(R.id.image));
        assertEquals(15, draw().dots.size());
        mActivity.findViewById(R.id.prev_button).performClick();
        assertEquals(R.drawable.star, picture());

        mController.pause();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // With music turned off, resuming after the pause creates no second player.
        mPreferences.edit().putBoolean("background_music_enabled", false).commit();
        mController.resume().windowFocusChanged(true);
        assertEquals(1, players.size());
    }

    @Test
    public void onlyTheNextDotCounts() {
        // NEVER keeps hint colours out, so only LINE_COLOR can change a dot's colour here.
        mPreferences.edit().putString("hint_mode", "NEVER").commit();
        start();
        List<float[]> dots = draw().dots;
        // Starting on dot 1, then passing 100 px right of dot 0, joins nothing: only the exact
        // next dot counts.
        touch(MotionEvent.ACTION_DOWN, dots.get(1));
        touch(MotionEvent.ACTION_MOVE, new float[] { dots.get(0)[0] + 100, dots.get(0)[1] });
        assertFalse(draw().colors.contains(LINE_COLOR));
        touch(MotionEvent.ACTION_MOVE, dots.get(0));
        // After dot 0, the next dot is dot 1, so touching dot 2 leaves it unjoined.
        touch(MotionEvent.ACTION_MOVE, dots.get(2));
        List<Integer> colors = draw().colors;
        assertEquals(LINE_COLOR, (int) colors.get(0));
        assertFalse(colors.get(2) == LINE_COLOR);
        touch(MotionEvent.ACTION_UP, dots.get(2));
        // After the finger lifts, no line is drawn.
        assertEquals(0, draw().lines);
    }

    @Test
    public void hintModes() {
        // ALWAYS hints the first dot at once, and after it is touched, the second.
        mPreferences.edit().putString("hint_mode", "ALWAYS").commit();
        start();
        Recorder drawn = draw();
        assertEquals(HINT_COLOR, (int) drawn.colors.get(0));
        touch(MotionEvent.ACTION_DOWN, drawn.dots.get(0));
        assertEquals(HINT_COLOR, (int) draw().colors.get(1));

        // Under DELAY no hint shows 1500 ms after touching dot 0, but one shows on dot 1 by 3000
        // ms.
        mPreferences.edit().putString("hint_mode", "DELAY").commit();
        start();
        drawn = draw();
        assertFalse(drawn.colors.contains(HINT_COLOR));
        idle(2000);
        touch(MotionEvent.ACTION_DOWN, drawn.dots.get(0));
        idle(1500);
        assertFalse(draw().colors.contains(HINT_COLOR));
        idle(1500);
        assertEquals(HINT_COLOR, (int) draw().colors.get(1));

        mPreferences.edit().putString("hint_mode", "NEVER").commit();
        start();
        // NEVER shows no hint even after ten seconds.
        idle(10000);
        assertFalse(draw().colors.contains(HINT_COLOR));
    }

    @Test
    public void prevAndNextWrapAndThePositionIsStored() {
        start();
        // Prev from the first picture wraps to the house, stored as taskIndex 2 on pause; Next
        // from the house wraps back to the star.
        mActivity.findViewById(R.id.prev_button).performClick();
        assertEquals(R.drawable.house, picture());
        mController.pause();
        assertEquals(2, mPreferences.getInt("taskIndex", 0));

        start();
        assertEquals(R.drawable.house, picture());
        mActivity.findViewById(R.id.next_button).performClick();
        assertEquals(R.drawable.star, picture());

        // Each onPrepareOptionsMenu call toggles the buttons: the first hides prev and next, the
        // second shows next again.
        mActivity.onPrepareOptionsMenu(null);
        assertEquals(View.GONE, visibility(R.id.prev_button));
        assertEquals(View.GONE, visibility(R.id.next_button));
        mActivity.onPrepareOptionsMenu(null);
        assertEquals(View.VISIBLE, visibility(R.id.next_button));

        // Index 3 is past the last picture, so the screen falls back to the star.
        mPreferences.edit().putInt("taskIndex", 3).commit();
        start();
        assertEquals(R.drawable.star, picture());
    }

    @Test
    public void captionSettings() {
        start();
        mController.pause();
        // Settings are read on resume, so the screen is paused first. Sequence 2,3 starts at 2 and
        // steps by 3: 2, 5, 8.
        mPreferences.edit().putString("sequence", "2,3").commit();
        mController.resume();
        assertEquals(Arrays.asList("2", "5", "8"), draw().captions.subList(0, 3));

        mController.pause();
        // Letters start at a even though sequence 2,3 is still stored, so letter captions ignore
        // the sequence.
        mPreferences.edit().putString("caption", "lower_case").commit();
        mController.resume();
        assertEquals(Arrays.asList("a", "b", "c"), draw().captions.subList(0, 3));

        mController.pause();
        mPreferences.edit().putString("caption", "upper_case").commit();
        mController.resume();
        assertEquals(Arrays.asList("A", "B", "C"), draw().captions.subList(0, 3));
    }
}
