/*
 * Robolectric tests for the home screen and the promo screens, launched from the manifest's
 * launcher intent and observed through the default shared preferences the app itself uses. They
 * cover the music player's life, the resolution-chosen background, and the run counter and
 * first-run time that together gate the rating dialog. They also cover the three-tap child lock on
 * the settings, more-games and store buttons, the Back key's walk through promo screens that are
 * skipped when declined or installed, and what each promo button does to isShowable. The static
 * helpers are reused by MoreGamesActivityTest and PreferencesActivityTest to reach those screens
 * with the intent the home screen produces.
 */
package zok.android.dots.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * One day in milliseconds, used to back-date the stored first-run time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The same default preferences file the app reads, so writes here are seen by the next
     * launch().
     */
    private SharedPreferences mPreferences;

    @Before
    public void setUp() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the home screen from the launcher intent that the manifest declares. */
    static ActivityController<HomeActivity> start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zok.android.dots.xmas");
        // setup() runs create, start, postCreate, resume and visible, so work done on creation or
        // resume, such as counting a run, is already done when this returns.
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup();
    }

    /**
     * Returns only the activity, for tests that never need to pause or resume it.
     */
    static HomeActivity launch() {
        return start().get();
    }

    /** Taps a child-locked button three times and returns the activity that it started. */
    static Intent tapThrice(Activity activity, int buttonId) {
        View button = activity.findViewById(buttonId);
        button.performClick();
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so the value returned below
        // belongs to the third tap alone.
        assertNull(shadowOf(activity).getNextStartedActivity());
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeJob() {
        // Must run before the activity starts so the create listener sees the player the home
        // screen makes.
        List<ShadowMediaPlayer> players = MainActivityTest.players();
        // Focus is gained twice, yet only one player is expected below, so a repeated focus must
        // not create another.
        ActivityController<HomeActivity> controller = start().windowFocusChanged(true).windowFocusChanged(true);
        HomeActivity home = controller.get();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The default test screen resolves to the smallest 480x320 background.
        assertEquals(R.drawable.moon_night_480x320,
                shadowOf(home.findViewById(R.id.home_bg).getBackground()).getCreatedFromResId());
        // The first launch stores a run count of 1.
        assertEquals(1, mPreferences.getInt("runCount", 0));

        home.findViewById(R.id.play_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals(PreferencesActivity.class.getName(),
                tapThrice(home, R.id.preferences_button).getComponent().getClassName());
        Toast hint = ShadowToast.getLatestToast();
        assertEquals(home.getString(R.string.child_lock_title),
                ((TextView) hint.getView().findViewById(R.id.title)).getText().toString());
        // The settings hint is not centred, while the more-games hint checked below is, so the two
        // buttons show their hint differently.
        assertNotEquals(Gravity.CENTER, hint.getGravity());

        assertEquals(MoreGamesActivity.class.getName(),
                tapThrice(home, R.id.more_button).getComponent().getClassName());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        controller.pause();
        // END is the player's state after release, so pausing home releases the music.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        launch();
        // A second launch raises the stored counter to 2, so the count persists across launches.
        assertEquals(2, mPreferences.getInt("runCount", 0));
    }

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land")
    public void backgroundFitsTheScreen() {
        // The qualifier gives a 1024x600 landscape screen at the default density, where the exact
        // 1024x600 entry scores 0 and wins.
        assertEquals(R.drawable.moon_night_1024x600,
                shadowOf(launch().findViewById(R.id.home_bg).getBackground()).getCreatedFromResId());
    }

    /**
     * Fakes earlier use before the next launch: sets the run counter and back-dates
     * firstRunTimestamp by millisSinceFirstRun.
     */
    private void runBefore(int runs, long millisSinceFirstRun) {
        mPreferences.edit().putInt("runCount", runs)
                .putLong("firstRunTimestamp", System.currentTimeMillis() - millisSinceFirstRun).commit();
    }

    @Test
    public void ratingRequestAsksOnceAfterThreeDaysAndFourRuns() {
        launch();
        // The first launch records a first-run time, and a single run is too few for the dialog.
        assertTrue(mPreferences.getLong("firstRunTimestamp", 0) > 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Ten runs but one second short of three days shows nothing, so enough elapsed time is
        // required.
        runBefore(10, 3 * DAY - 1000);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Four days but a count of 2, which this launch raises to 3, is still one run short.
        runBefore(2, 4 * DAY);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Exactly three days with 3 earlier runs, 4 with this launch, is the first case that asks.
        runBefore(3, 3 * DAY);
        HomeActivity home = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.like_this_app), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through the main looper, so it is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=zok.android.dots.xmas",
                shadowOf(home).getNextStartedActivity().getDataString());

        launch();
        // The latest dialog is still the same object, so after Rate it the next launch asks no
        // more.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // With no store app, Rate it does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves, which exercises the catch in openStorePage.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void appStoreButtonSendsTheLinkByMail() {
        HomeActivity home = launch();
        View button = home.findViewById(R.id.appstore_button);
        button.performClick();
        button.performClick();
        // Two taps show nothing; the third opens a confirmation dialog instead of starting an
        // activity.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        button.performClick();
        // Confirming starts a chooser rather than a mail app directly.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("an app I would recommend", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Presses Back, asserts the key was consumed, and returns the class name of the screen it
     * started, or null if none.
     */
    private String pressBack(HomeActivity home) {
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent started = shadowOf(home).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Registers a minimal package with the shadow package manager so the home screen's
     * installed-app check finds it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void backShowsTheFirstPromoLeftThenCloses() {
        HomeActivity home = launch();
        assertEquals(DotsPromoActivity.class.getName(), pressBack(home));
        // A cancelled result from the promo finishes home, so Back closes the app after that
        // promo.
        shadowOf(home).receiveResult(new Intent(home, DotsPromoActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());

        // A declined promo and one whose paid app is installed are skipped.
        mPreferences.edit().putBoolean("promo_dots_showable", false).commit();
        // Dots is declined and the Shapes paid app is installed, so the next promo in order is
        // RescueRobyPromoActivity.
        install(ShapesPromoActivity.PAID_PACKAGE_NAME);
        assertEquals(RescueRobyPromoActivity.class.getName(), pressBack(launch()));
        // Installing the RescueRobyPromoActivity free package and the MathPromoActivity paid
        // package skips both, leaving letters.
        install(RescueRobyPromoActivity.FREE_PACKAGE_NAME);
        install(MathPromoActivity.PAID_PACKAGE_NAME);
        assertEquals(LettersPromoActivity.class.getName(), pressBack(launch()));

        // With letters, professions and space puzzle declined too, no promo remains.
        for (String key : new String[] { "promo_letters_showable", "promo_professions_showable",
                "promo_space_puzzle_showable" }) {
            mPreferences.edit().putBoolean(key, false).commit();
        }
        home = launch();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no promo left, key down starts nothing, and only the matching key up finishes home.
        home.dispatchKeyEvent(down);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        assertTrue(home.isFinishing());
    }

    @Test
    public void promoScreenButtons() {
        // The promo background is the drawable for its own game.
        DotsPromoActivity later = Robolectric.buildActivity(DotsPromoActivity.class).setup().get();
        assertEquals(R.drawable.promo_dots,
                shadowOf(later.findViewById(R.id.root).getBackground()).getCreatedFromResId());
        // Back is consumed on a promo without closing it.
        assertTrue(later.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(later.isFinishing());
        later.findViewById(R.id.later_button).performClick();
        assertTrue(later.isFinishing());
        // Later closes the promo but leaves it showable, so it can appear again.
        assertTrue(later.isShowable(mPreferences));

        // No closes without opening the store and marks the promo not showable.
        DotsPromoActivity no = Robolectric.buildActivity(DotsPromoActivity.class).setup().get();
        no.findViewById(R.id.no_button).performClick();
        assertTrue(no.isFinishing());
        assertNull(shadowOf(no).getNextStartedActivity());
        assertFalse(no.isShowable(mPreferences));

        // Yes opens the store page of ShapesPromoActivity's free package and marks the promo not
        // showable.
        ShapesPromoActivity yes = Robolectric.buildActivity(ShapesPromoActivity.class).setup().get();
        yes.findViewById(R.id.yes_button).performClick();
        assertTrue(yes.isFinishing());
        assertEquals("market://details?id=zok.android.shapes", shadowOf(yes).getNextStartedActivity().getDataString());
        assertFalse(yes.isShowable(mPreferences));

        // With no store app, Yes still closes the promo and records the answer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MathPromoActivity noStore = Robolectric.buildActivity(MathPromoActivity.class).setup().get();
        noStore.findViewById(R.id.yes_button).performClick();
        assertTrue(noStore.isFinishing());
        assertFalse(noStore.isShowable(mPreferences));
    }
}
