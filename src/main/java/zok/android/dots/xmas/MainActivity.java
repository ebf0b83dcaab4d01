/*
 * Runs a series of connect-the-dots puzzles. The task list is built once in onCreate. Each
 * onResume reloads the caption, hint and dot-sound preferences into the DrawView and restores the
 * saved task index. DrawView reports progress through the TaskListener callbacks: starting a task
 * hides the prev/next buttons, and completing one fades the dots out and the picture in, then
 * plays a bell and shows the buttons again. The index wraps at both ends of the list and is saved
 * on pause. Background music plays while the window has focus and is released on pause.
 */
package zok.android.dots.xmas;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import zok.android.dots.xmas.strategy.CaptionStrategy;
import zok.android.dots.xmas.strategy.LettersCaptionStrategy;
import zok.android.dots.xmas.strategy.NumbersCationStrategy;

public class MainActivity extends BaseActivity implements TaskListener
{
    public static final boolean VISUAL_DEBUG = false;

    /**
     * Design size of the task area in pixels; setupDimensions scales the container against it.
     */
    private static final int ORIGINAL_WIDTH = 1250;
    private static final int ORIGINAL_HEIGHT = 750;


    private List<Task> mTasks;
    /**
     * Position in mTasks, kept within [0, size) by initTaskIndex and the modular
     * increase/decrease, and stored under "taskIndex".
     */
    private int mTaskIndex;

    private DrawView mDrawView;
    private ImageView mImageView;
    private ImageView mBg;
    private FrameLayout mContainer;
    private View mPrevButton;
    private View mNextButton;

    private SoundManager mSoundManager;
    private MediaPlayer mMediaPlayer;

    private Handler mHandler;

    private SharedPreferences mPreferences;

    /**
     * False only until the first onResume finishes its layout, so later resumes keep the current
     * drawing instead of reloading the task.
     */
    private boolean mDirty;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.main );

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream( AudioManager.STREAM_MUSIC );

        // Created on the main thread; used to delay the bell and the buttons after a task is
        // completed.
        mHandler = new Handler();

        mTasks = new TaskFactory( this ).createTasks();
        mImageView = ( ImageView ) findViewById( R.id.image );

        mBg = ( ImageView ) findViewById( R.id.bg );
        mBg.setImageResource( DrawableUtils.getDrawableResourceByResolution( getResources(), "snowflakes_bg" ) );

        mDrawView = ( DrawView ) findViewById( R.id.draw_view );
        mDrawView.setTaskListener( this );

        mContainer = ( FrameLayout ) findViewById( R.id.task_container );

        mPrevButton = findViewById( R.id.prev_button );
        mNextButton = findViewById( R.id.next_button );

        registerNavigationButtonListeners();

        // Must be set here because onResume, which always follows onCreate, reads every setting
        // from it.
        mPreferences = PreferenceManager.getDefaultSharedPreferences( getBaseContext() );
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Apply current preferences to the draw view
        initTaskIndex();
        mDrawView.setCaptionStrategy( getCaptionStrategy() );
        mDrawView.setHintMode( getHintMode() );
        mDrawView.setSoundForDotsEnabled( isSoundForDotsEnabled() );
        // The sound manager is fetched once and reused on later resumes.
        if ( mSoundManager == null )
        {
            mSoundManager = SoundManager.getInstance( this );
        }
        mDrawView.setSoundManager( mSoundManager );

        if ( !mDirty )
        {
            hideNavigationButtons();
            setupDimensions();
            showTask();
            showNavigationButtons();
            mDirty = true;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Saved so the next initTaskIndex restores the same task.
        storeTaskIndex();

        if ( mMediaPlayer != null )
        {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulled so that onWindowFocusChanged creates a fresh player when focus returns.
            mMediaPlayer = null;
        }
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus )
    {
        super.onWindowFocusChanged( hasFocus );
        // Music starts only on gaining focus, when the setting is on (default true) and no player
        // exists; MediaPlayer.create returns null if it fails, hence the check below.
        if ( hasFocus && mPreferences.getBoolean( "background_music_enabled", true ) && mMediaPlayer == null )
        {
            mMediaPlayer = MediaPlayer.create( this, R.raw.background_music );
            if ( mMediaPlayer != null )
            {
                mMediaPlayer.setLooping( true );
                mMediaPlayer.start();
            }
        }
    }

    private void registerNavigationButtonListeners()
    {
        mPrevButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                showPreviousTask();
            }
        } );

        mNextButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                showNextTask();
            }
        } );
    }

    private HintMode getHintMode()
    {
        // valueOf throws IllegalArgumentException if the stored string matches no HintMode
        // constant; "DELAY" is used when nothing is stored.
        return HintMode.valueOf( mPreferences.getString( "hint_mode", "DELAY" ) );
    }

    @Override
    public void onTaskStarted()
    {
        hideNavigationButtons();
    }

    @Override
    public void onTaskCompleted()
    {
        // Both fades start after 500 ms and last 2000 ms, so the dots cross-fade into the picture;
        // the image is made visible first so its fade-in can be seen. The delayed runnable fires
        // as the fades begin.
        mDrawView.startAnimation( createAnimation( 1, 0 ) );
        mImageView.setVisibility( View.VISIBLE );
        mImageView.startAnimation( createAnimation( 0, 1 ) );
        mHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                if ( mPreferences.getBoolean( "sound_on_appearing_enabled", true ) )
                {
                    mSoundManager.play( "magic_bell" );
                }
                showNavigationButtons();
            }
        }, 500 );
    }

    @Override
    public void onNewTask()
    {
        increaseIndex();
        showTask();
    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu )
    {
        // Each menu preparation toggles the navigation buttons; returning true lets the menu
        // proceed.
        toggleNavigation();
        return true;
    }

    private void initTaskIndex()
    {
        mTaskIndex = mPreferences.getInt( "taskIndex", 0 );
        // A stored value outside [0, size) falls back to the first task, so getCurrentTask never
        // indexes out of range.
        if ( mTaskIndex >= mTasks.size() || mTaskIndex < 0 )
        {
            mTaskIndex = 0;
        }
    }

    private AlphaAnimation createAnimation( int fromAlpha, int toAlpha )
    {
        AlphaAnimation result = new AlphaAnimation( fromAlpha, toAlpha );
        // Fill-after keeps the final alpha, so the faded state lasts until showTask clears the
        // animations.
        result.setFillAfter( true );
        result.setDuration( 2000 );
        result.setStartOffset( 500 );
        return result;
    }

    private void showNextTask()
    {
        increaseIndex();
        showTask();
    }

    private void showPreviousTask()
    {
        decreaseIndex();
        showTask();
    }

    private void showTask()
    {
        Task task = getCurrentTask();
        mDrawView.reset( task.getDots() );
        // Removes the fade-out left on the draw view by the previous completion.
        mDrawView.clearAnimation();
        mDrawView.requestFocus();

        releaseResources();

        mImageView.setImageResource( task.getImageResource() );
        // The picture stays hidden until onTaskCompleted reveals it.
        mImageView.setVisibility( View.GONE );
        mImageView.clearAnimation();
    }

    private Task getCurrentTask()
    {
        return mTasks.get( mTaskIndex );
    }

    private CaptionStrategy getCaptionStrategy()
    {
        CaptionStrategy result;
        // "numbers" builds a numeric strategy from the "sequence" setting, which must be two
        // integers joined by a comma: "1,1" gives start 1, step 1. Any other value selects
        // letters, upper case only for "upper_case".
        String captionStrategy = mPreferences.getString( "caption", "numbers" );
        if ( captionStrategy.equals( "numbers" ) )
        {
            String sequence = mPreferences.getString( "sequence", "1,1" );
            int start = Integer.parseInt( sequence.split( "," )[0] );
            int step = Integer.parseInt( sequence.split( "," )[1] );
            result = new NumbersCationStrategy( start, step );
        }
        else
        {
            result = new LettersCaptionStrategy( captionStrategy.equals( "upper_case" ) );
        }
        return result;
    }

    private boolean isSoundForDotsEnabled()
    {
        return mPreferences.getBoolean( "sound_for_dots_enabled", true );
    }

    private void storeTaskIndex()
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt( "taskIndex", mTaskIndex );
        // commit writes synchronously, so the index is on disk before onPause returns.
        editor.commit();
    }

    private void increaseIndex()
    {
        // With 30 tasks, index 29 wraps to 0.
        mTaskIndex = ( mTaskIndex + 1 ) % mTasks.size();
    }

    private void decreaseIndex()
    {
        // Adding the size keeps the dividend non-negative, since Java's % keeps the sign: with 30
        // tasks, index 0 becomes 29.
        mTaskIndex = ( mTaskIndex - 1 + mTasks.size() ) % mTasks.size();
    }

    private void hideNavigationButtons()
    {
        mPrevButton.setVisibility( View.GONE );
        mNextButton.setVisibility( View.GONE );
    }

    private void showNavigationButtons()
    {
        mPrevButton.setVisibility( View.VISIBLE );
        mNextButton.setVisibility( View.VISIBLE );
    }

    private void toggleNavigation()
    {
        // Checking one button suffices because both are always shown and hidden together.
        if ( mPrevButton.getVisibility() == View.VISIBLE )
        {
            hideNavigationButtons();
        }
        else
        {
            showNavigationButtons();
        }
    }

    private void releaseResources()
    {
        mImageView.setImageDrawable( null );
        mBg.setBackgroundDrawable( null );
        // Requests a collection so the dropped bitmaps can be reclaimed before the next image
        // loads.
        System.gc();
    }

    private void setupDimensions()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );
        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;

        // Scaling applies when the screen is narrower than 1250, shorter than 750 or wider than
        // 1600; otherwise the container keeps its layout size and the draw view is not scaled.
        if ( screenWidth < ORIGINAL_WIDTH || screenHeight < ORIGINAL_HEIGHT || screenWidth > 1600 )
        {
            float scalingRatio;
            if ( screenWidth == 480 && screenHeight == 320 )
            {
                // Fixed ratio for 480x320 screens
                scalingRatio = 0.45f;
            }
            else
            {
                // The smaller ratio keeps the aspect and fits both sides: 1024x600 gives
                // min(0.8192, 0.8) = 0.8, so the container becomes 1000x600.
                scalingRatio = Math.min( screenWidth / ( ( float ) ORIGINAL_WIDTH ), screenHeight / ( ( float ) ORIGINAL_HEIGHT ) );
            }

            // The cast truncates any fractional pixel.
            int containerWidth = ( int ) ( ORIGINAL_WIDTH * scalingRatio );
            int containerHeight = ( int ) ( ORIGINAL_HEIGHT * scalingRatio );

            mContainer.setLayoutParams( new FrameLayout.LayoutParams(
                    containerWidth, containerHeight, Gravity.CENTER ) );
            // The draw view gets the same ratio, so its dots line up with the resized container.
            mDrawView.setScalingRatio( scalingRatio );
        }
    }
}
