// Stand-in for com.devlomi.record_view (RecordView library, not served): record gesture callbacks.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime, boolean limitReached);

    void onLessThanSecond();
}
