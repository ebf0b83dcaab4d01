/*
 * Main menu screen. The play button opens the game directly, while the settings, more-games and
 * share-dialog buttons sit behind a child lock that needs quick repeated taps. Looping background
 * music plays while the window has focus. Each launch is counted, and on resume a rating request
 * may appear once, based on that count and a first-run timestamp kept in the default shared
 * preferences. Pressing back tries the promo screens in a fixed order and opens the first one that
 * qualifies for a result; when it returns, this activity finishes.
 */
package zok.android.dots.xmas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * Request code that marks a return from a promo screen in onActivityResult.
     */
    private static final int PROMO_ACTIVITY_REQUEST = 0;

    private MediaPlayer mMediaPlayer;
    private SharedPreferences mPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        findViewById(R.id.home_bg).setBackgroundResource(
                DrawableUtils.getDrawableResourceByResolution(getResources(), "moon_night"));

        registerListener(R.id.play_button, MainActivity.class);
        // The false flag keeps this lock's hint toast at its default position instead of centring
        // it.
        findViewById(R.id.preferences_button).setOnClickListener(new ExternalLinkOnClickListener(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this, PreferencesActivity.class));
            }
        }, false));

        findViewById(R.id.more_button).setOnClickListener(new ExternalLinkOnClickListener(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this, MoreGamesActivity.class));
            }
        }));

        findViewById(R.id.appstore_button).setOnClickListener(new ExternalLinkOnClickListener(new Runnable() {
            @Override
            public void run() {
                showAppStorePromo();
            }
        }));

        // Counted on each onCreate, so any recreation of the activity also counts as a run.
        increaseRunCount();
    }

    private void registerListener(int viewId, final Class<? extends Activity> activityClass) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, activityClass));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForRatingRequest();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Music starts only on focus gain with the preference on, which defaults to true; the null
        // check stops a second player from starting when focus returns without a pause in between.
        if (hasFocus && mPreferences.getBoolean("background_music_enabled", true)
                && !isFinishing()) {
            if(mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.background_music);
                // MediaPlayer.create returns null when no player can be made, which leaves the
                // screen silent.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing and nulling here lets the next focus gain build a fresh player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from a promo screen closes the menu, so leaving the promo also leaves
        // this screen.
        if (requestCode == PROMO_ACTIVITY_REQUEST) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before a fixed cutoff date the robot promo is tried first; after it, that promo
            // moves to fourth place.
            boolean isNew = new Date().before(createDate(2013, Calendar.MARCH, 1));
            // Short-circuit evaluation stops at the first promo actually launched. If none is
            // showable, or every advertised app is installed, back falls through to the default
            // handling.
            if ((isNew && showPromo(new RescueRobyPromoActivity())) ||
                    showPromo(new DotsPromoActivity()) ||
                    showPromo(new ShapesPromoActivity()) ||
                    (!isNew && showPromo(new RescueRobyPromoActivity())) ||
                    showPromo(new MathPromoActivity()) ||
                    showPromo(new LettersPromoActivity()) ||
                    showPromo(new ProfessionsPromoActivity()) || 
                    showPromo(new SpacePuzzlePromoActivity())) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only year, month and day are set, so the result keeps the current time of day and time zone.
     */
    private Date createDate(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        return calendar.getTime();
    }

    /**
     * Child lock for a button: its action runs on the third tap within three seconds of a tap that
     * showed the hint, and on each further tap in that window. Taps at 0, 1000 and 2000 ms run it
     * on the third; a tap at 3500 ms shows the hint again and restarts the count.
     */
    private class ExternalLinkOnClickListener implements View.OnClickListener {

        private static final long HINT_INTERVAL_MILLIS = 3000;

        private Runnable mAction;
        private long mLastHintTimestamp;
        private int mClickCounter;
        private boolean mCentric;

        public ExternalLinkOnClickListener(Runnable action) {
            this(action, true);
        }

        public ExternalLinkOnClickListener(Runnable action, boolean centric) {
            mAction = action;
            mCentric = centric;
        }

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            // The window is measured from the tap that showed the hint, not from the latest tap,
            // because only this branch updates the timestamp.
            if (now - mLastHintTimestamp > HINT_INTERVAL_MILLIS) {
                showHint();
                mLastHintTimestamp = now;
                mClickCounter = 0;
            } else {
                mClickCounter++;
            }

            if (mClickCounter >= 2) {
                mAction.run();
            }
        }

        private void showHint() {
            View layout = getLayoutInflater().inflate(R.layout.child_lock_hint, null);
            Toast toast = new Toast(getApplicationContext());
            // The toast is centred unless the listener was built with centric false.
            if (mCentric) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

    private void checkForRatingRequest() {
        // Asks at most once, because the flag is saved before the dialog opens, so a dismissed
        // dialog never returns. It needs more than two whole days since first run and more than
        // three runs. Because of short-circuiting, the first-run timestamp is only recorded here
        // while the flag is unset.
        if (!mPreferences.getBoolean("ratingRequestShown", false)
                && getDaysCountSinceFirstRun() > 2 && getRunCount() > 3) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean("ratingRequestShown", true);
            editor.commit();
            showRatingRequestDialog();
        }
    }

    private void increaseRunCount() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("runCount", getRunCount() + 1);
        editor.commit();
    }

    /**
     * The first call records the current time and returns 0, since a stored 0 means unset. Later
     * calls return whole elapsed days by integer division, so 47 hours counts as 1.
     */
    public long getDaysCountSinceFirstRun() {
        long timestamp = mPreferences.getLong("firstRunTimestamp", 0);
        if (timestamp == 0) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putLong("firstRunTimestamp", new Date().getTime());
            editor.commit();
            return 0;
        }
        return (new Date().getTime() - timestamp) / (24 * 60 * 60 * 1000);
    }

    private void showRatingRequestDialog() {
        DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button opens the store page; the negative button just
                        // closes the dialog.
                        openStorePage("zok.android.dots.xmas");
                    }
                };

        new AlertDialog.Builder(this)
                .setTitle(R.string.like_this_app)
                .setMessage(getString(R.string.please_rate))
                .setPositiveButton(getString(R.string.rate_it), dialogClickListener)
                .setNegativeButton(R.string.no_thanks, null)
                .show();
    }

    protected int getRunCount() {
        return mPreferences.getInt("runCount", 0);
    }
    
    private void showAppStorePromo() {
        new AlertDialog.Builder(this)
            .setTitle("Know parents with iPhone or iPad?")
            .setMessage("Our Kids Connect the Dots Xmas app became available in the App Store on December 14!")
            .setPositiveButton("Send Them a Link to This Free App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "an app I would recommend");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Take a look at this great holiday app for the kids - I loved the Android version and it just came out in the App Store: http://www.kidsapps.example/kids-connect-the-dots-xmas-ios/");
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
             })
            .setNegativeButton("Not Now", null)
            .show();
    }

    /**
     * Returns true only when the promo was launched: it must pass its own showable check, and
     * neither its free nor its paid app may be installed. The instance only answers these queries;
     * the screen itself is started by class.
     */
    private boolean showPromo(PromoActivity promoActivity) {
        if (promoActivity.isShowable(mPreferences)) {
            if (isInstalled(promoActivity.getFreeAppPackageName())
                    || isInstalled(promoActivity.getPaidAppPackageName())) {
                return false;
            }
            startActivityForResult(new Intent(HomeActivity.this,
                    promoActivity.getClass()), PROMO_ACTIVITY_REQUEST);
            return true;
        }
        return false;
    }

    /**
     * Scans every installed application for an exact package match; a null name counts as not
     * installed.
     */
    private boolean isInstalled(String packageName) {
        if (packageName != null) {
            List<ApplicationInfo> appInfos =
                    getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo appInfo : appInfos) {
                if (packageName.equals(appInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
