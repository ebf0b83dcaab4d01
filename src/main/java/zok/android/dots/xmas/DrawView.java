/*
 * Custom view for one connect-the-dots round. reset loads scaled dot coordinates, then touches
 * advance through the dots strictly in list order. drawLines and drawPoints redraw the reached
 * path, a rubber-band line to the finger and the captioned dots, coloured by progress and hint.
 * mIndex is the shared progress cursor, and mState is a generation counter that voids stale
 * delayed hints. reset must run before touches are handled, and the caption strategy and task
 * listener must be set beforehand because they are used without null checks.
 */
package zok.android.dots.xmas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import zok.android.dots.xmas.strategy.CaptionStrategy;

public class DrawView extends View implements View.OnTouchListener {

    private static final int RADIUS = 27;
    /**
     * Largest finger-to-dot distance that counts as reaching a dot; like the other sizes here it
     * is multiplied by mScalingRatio, so at ratio 1.5 it becomes 105 pixels.
     */
    private static final int EPSILON = 70;
    private static final int LINE_WIDTH = 16;
    private static final int TEXT_SIZE = 36;
    private static final int DOT_COLOR = Color.parseColor("#00008B");
    private static final int LINE_COLOR = Color.parseColor("#CC0000");
    private static final int HINT_COLOR = Color.parseColor("#FF9900");

    private static final int HINT_DELAY = 3 * 1000;

    private static final Random RANDOM = new Random();

    private List<Point> mDots = new ArrayList<Point>();
    private Point mCurrentPoint;
    /**
     * Index of the last dot reached, -1 before the first; the next target is always mIndex + 1.
     */
    private int mIndex;
    private Paint mDotPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mHintPaint;
    /**
     * Index of the highlighted dot, or null when no hint is showing.
     */
    private Integer mHintIndex;
    private boolean mFinished;
    private boolean mInitialized;
    private HintMode mHintMode;
    private TaskListener mTaskListener;
    private float mScalingRatio = 1;
    private Handler mHandler;
    private CaptionStrategy mCaptionStrategy;
    private SoundManager mSoundManager;
    private boolean mSoundForDotsEnabled;
    /**
     * Generation counter bumped on every reset and every reached dot; a scheduled hint fires only
     * if the counter still equals the value it captured.
     */
    private int mState;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        mHandler = new Handler();
    }

    public void setHintMode(HintMode hintMode) {
        mHintMode = hintMode;
    }

    public void setTaskListener(TaskListener taskListener) {
        mTaskListener = taskListener;
    }

    public void setCaptionStrategy(CaptionStrategy captionStrategy) {
        mCaptionStrategy = captionStrategy;
    }

    public void setScalingRatio(float scalingRatio) {
        mScalingRatio = scalingRatio;
    }

    public void setSoundManager(SoundManager soundManager) {
        mSoundManager = soundManager;
    }

    public void setSoundForDotsEnabled(boolean soundForDotsEnabled) {
        mSoundForDotsEnabled = soundForDotsEnabled;
    }

    /**
     * Starts a new round from unscaled coordinates, each row holding x then y. Bumping mState
     * first makes hints scheduled in the previous round do nothing. dots must be non-empty because
     * Random.nextInt(0) throws.
     */
    public void reset(final int[][] dots) {
        mInitialized = true;
        mFinished = false;
        mIndex = -1;
        mHintIndex = null;
        mState++;

        mDotPaint = createPaint();

        mHintPaint = createPaint();
        mHintPaint.setColor(HINT_COLOR);

        mLinePaint = createPaint();
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(LINE_WIDTH * mScalingRatio);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = createPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TEXT_SIZE * mScalingRatio);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.MONOSPACE);
        mTextPaint.setFakeBoldText(true);

        mDots.clear();
        mCurrentPoint = null;
        for (int i = 0; i < dots.length; i++) {
            mDots.add(new Point((int) (dots[i][0] * mScalingRatio), (int) (dots[i][1] * mScalingRatio)));
        }
        // Rotation keeps the cyclic order but starts at a random dot, and the finished path closes
        // back to the first dot, so the outline is unchanged. With 5 dots and a draw of 2, the dot
        // at index 3 becomes the start.
        Collections.rotate(mDots, RANDOM.nextInt(mDots.size()));
        invalidate();
        showHintIfNecessary();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mInitialized) {
            drawLines(canvas);
            drawPoints(canvas);
        }

    }

    private void drawLines(Canvas canvas) {
        Point prev = mDots.get(0);
        Point first = prev;

        // Draws the segments from dot 0 through dot mIndex; with mIndex at -1 or 0 the loop draws
        // nothing.
        for (int i = 1; i < mIndex + 1; i++) {
            Point current = mDots.get(i);
            canvas.drawLine(prev.x, prev.y, current.x, current.y, mLinePaint);
            prev = current;
        }

        // Once every dot is reached, the outline closes back to the first dot instead of following
        // the finger.
        if (mIndex == mDots.size() - 1) {
            canvas.drawLine(prev.x, prev.y, first.x, first.y, mLinePaint);
        } else if (mCurrentPoint != null) {
            canvas.drawLine(prev.x, prev.y, mCurrentPoint.x, mCurrentPoint.y, mLinePaint);
        }
    }

    private void drawPoints(Canvas canvas) {
        int radius = (int) (RADIUS * mScalingRatio);
        for (int i = 0; i < mDots.size(); i++) {
            Point point = mDots.get(i);
            setDotPaintColor(i);
            canvas.drawCircle(point.x, point.y, radius, mDotPaint);

            String caption = mCaptionStrategy.getCaption(i);
            // Lowering the baseline by half the radius roughly centres the caption vertically
            // inside the dot.
            canvas.drawText(caption, point.x, point.y + radius / 2, mTextPaint);
        }
    }

    private void setDotPaintColor(int dotIndex) {
        // The hint colour wins until the round is finished; after that, reached dots take the line
        // colour and the rest the dot colour.
        if (!mFinished && mHintIndex != null && mHintIndex == dotIndex) {
            mDotPaint.setColor(HINT_COLOR);
        } else if (dotIndex <= mIndex) {
            mDotPaint.setColor(LINE_COLOR);
        } else {
            mDotPaint.setColor(DOT_COLOR);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true in every case keeps this view receiving the rest of each gesture, even
        // while touches are ignored.
        if (mInitialized && !mFinished) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger drops only the rubber-band line; progress is kept, so drawing
                // resumes from the last reached dot.
                mCurrentPoint = null;
                invalidate();
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Every new press reports a start, not only the first press of the round.
                    mTaskListener.onTaskStarted();
                }

                Point point = new Point((int) event.getX(), (int) event.getY());
                if (mIndex >= 0) {
                    mCurrentPoint = point;
                }

                // Only the next dot in order can be reached, and at most one per event. mIndex + 1
                // stays in range because mFinished stops handling once the last dot is reached.
                Point pointToReach = mDots.get(mIndex + 1);
                if (getDistance(pointToReach, point) < EPSILON * mScalingRatio) {
                    mIndex++;
                    // Bumping mState voids any hint pending for the dot just reached, before a new
                    // one is scheduled.
                    mState++;
                    mHintIndex = null;
                    showHintIfNecessary();
                    if(mSoundForDotsEnabled) {
                        mSoundManager.play("click");
                    }
                }

                if (mIndex == mDots.size() - 1) {
                    mFinished = true;
                    mTaskListener.onTaskCompleted();
                }

                invalidate();
            }
        }
        return true;
    }

    /**
     * The captured state ties the delayed hint to the current target; any reset or advance during
     * the delay changes mState, and the runnable then does nothing.
     */
    private void scheduleHint(final int state) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    showHint();
                }
            }
        }, HINT_DELAY);
    }

    /**
     * NEVER, or no mode set, shows no hint.
     */
    private void showHintIfNecessary() {
        if (mHintMode == HintMode.ALWAYS) {
            showHint();
        } else if (mHintMode == HintMode.DELAY) {
            scheduleHint(mState);
        }
    }

    private void showHint() {
        // Skipped after the last dot, where mIndex + 1 would point past the list.
        if (!mFinished) {
            mHintIndex = mIndex + 1;
            invalidate();
        }
    }

    private double getDistance(Point p1, Point p2) {
        int dx = p1.x - p2.x;
        int dy = p1.y - p2.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private Paint createPaint() {
        Paint result = new Paint();
        result.setDither(true);
        result.setAntiAlias(true);
        return result;
    }
}
