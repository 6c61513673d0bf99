// Stand-in for com.devlomi.record_view (RecordView library, not served): a tap while the button
// does not listen for the record gesture.
package com.devlomi.record_view;

import android.view.View;

public interface OnRecordClickListener {
    void onClick(View v);
}
