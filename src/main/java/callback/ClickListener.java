/*
 * Forwards each click to a ClickHandler, along with the fixed int given at construction.
 */
package callback;

import android.view.View;

/**
 * A click listener that tells its handler which bound view was clicked, so one binding class can
 * serve all its click expressions with a single onClick(sourceId, view).
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The handler is called for every click and decides by sourceId what to do.
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
