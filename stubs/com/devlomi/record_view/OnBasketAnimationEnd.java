// Stand-in for com.devlomi.record_view (RecordView library, not served): end of the cancel animation.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
