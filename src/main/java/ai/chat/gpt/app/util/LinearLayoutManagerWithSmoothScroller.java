package ai.chat.gpt.app.util;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // 1 = vertical orientation
        super(context, 1, false);
    }

    @Override
    public void I1(RecyclerView recyclerView, RecyclerView.a0_2 state, int position) {
        // A new scroller is built for every call and aimed at the given adapter position. The
        // state argument is not used.
        RecyclerView.z_2 smoothScroller = new ScrollVectorSmoothScroller(recyclerView.getContext());
        smoothScroller.p(position);
        J1(smoothScroller);
    }

    private class ScrollVectorSmoothScroller extends l_2 {

        public ScrollVectorSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int B() {
            return -1;
        }

        @Override
        public PointF a(int targetPosition) {
            // Uses the enclosing layout manager's vector, so the scroll direction follows its
            // vertical, non-reversed layout.
            return LinearLayoutManagerWithSmoothScroller.this.a(targetPosition);
        }
    }
}
