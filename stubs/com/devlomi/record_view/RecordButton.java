// Stand-in for com.devlomi.record_view.RecordButton (RecordView library, not served). While it
// listens for the record gesture, press, slide and release go to its RecordView; otherwise a tap
// goes to the record click listener.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {

    private RecordView recordView;
    private boolean listenForRecord = true;
    private OnRecordClickListener onRecordClickListener;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (!listenForRecord && onRecordClickListener != null) {
                onRecordClickListener.onClick(v);
            }
        });
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public void setListenForRecord(boolean listenForRecord) {
        this.listenForRecord = listenForRecord;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    // The gesture is the whole press, so a release never turns into a click.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!listenForRecord || recordView == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordView.onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                recordView.onActionUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                recordView.onActionCancel();
                break;
            default:
                break;
        }
        return true;
    }
}
