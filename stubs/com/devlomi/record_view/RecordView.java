// Stand-in for com.devlomi.record_view.RecordView (RecordView library, not served). It runs the
// record gesture its RecordButton reports: press starts, release finishes (or reports under a
// second), sliding left past a threshold cancels and then plays a short "basket" step before
// onAnimationEnd. While recording it shows the elapsed time and the slide hint.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class RecordView extends FrameLayout {

    private static final long MIN_RECORD_MILLIS = 1000L;
    private static final float CANCEL_DISTANCE_DP = 80f;
    private static final long BASKET_MILLIS = 300L;
    private static final String SLIDE_HINT = "‹ Slide to cancel";

    private final TextView label;
    private final int textColor;
    private final float cancelDistancePx;
    private final Runnable tick = this::showElapsed;

    private OnRecordListener onRecordListener;
    private OnBasketAnimationEnd onBasketAnimationEnd;
    private int trashIconColor;

    private boolean recording;
    private long startTime;
    private float startX;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistancePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CANCEL_DISTANCE_DP, getResources().getDisplayMetrics());
        label = new TextView(context);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setVisibility(INVISIBLE);
        textColor = label.getCurrentTextColor();
        trashIconColor = textColor;
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd onBasketAnimationEnd) {
        this.onBasketAnimationEnd = onBasketAnimationEnd;
    }

    public void setTrashIconColor(int color) {
        trashIconColor = color;
    }

    void onActionDown(MotionEvent event) {
        recording = true;
        startTime = event.getEventTime();
        startX = event.getRawX();
        label.setTextColor(textColor);
        showElapsed();
        label.setVisibility(VISIBLE);
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    void onActionMove(MotionEvent event) {
        if (recording && startX - event.getRawX() >= cancelDistancePx) {
            cancel();
        }
    }

    void onActionUp(MotionEvent event) {
        if (!recording) {
            return;
        }
        stop();
        long recordTime = event.getEventTime() - startTime;
        if (onRecordListener == null) {
            return;
        }
        if (recordTime < MIN_RECORD_MILLIS) {
            onRecordListener.onLessThanSecond();
        } else {
            // In this stub limitReached is always false, because it has no recording time limit.
            // The library passes true when a time limit it was given ends the recording.
            onRecordListener.onFinish(recordTime, false);
        }
    }

    void onActionCancel() {
        if (recording) {
            cancel();
        }
    }

    private void cancel() {
        recording = false;
        removeCallbacks(tick);
        if (onRecordListener != null) {
            onRecordListener.onCancel();
        }
        // The basket step: the label turns trash-coloured for a moment, then hides.
        label.setTextColor(trashIconColor);
        postDelayed(() -> {
            label.setVisibility(INVISIBLE);
            if (onBasketAnimationEnd != null) {
                onBasketAnimationEnd.onAnimationEnd();
            }
        }, BASKET_MILLIS);
    }

    private void stop() {
        recording = false;
        removeCallbacks(tick);
        label.setVisibility(INVISIBLE);
    }

    private void showElapsed() {
        long seconds = Math.max(0L, SystemClock.uptimeMillis() - startTime) / 1000L;
        label.setText(String.format(Locale.US, "%d:%02d   %s", seconds / 60, seconds % 60, SLIDE_HINT));
        if (recording) {
            postDelayed(tick, 1000L);
        }
    }
}
