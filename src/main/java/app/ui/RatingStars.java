/*
 * Builds a five-slot star rating row in a LinearLayout: count filled star icons, then empty icons
 * for the slots left. Each icon is wrap-content with a right margin.
 */
package app.ui;

import ai.chat.gpt.app.R;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class RatingStars {

    private RatingStars() {
    }

    /**
     * Views are appended after any existing children, so the layout should be cleared first to
     * avoid a second row.
     */
    public static void addStarIcons(LinearLayout linearLayout, int count) {
        // setMargins takes pixels, so the gap is 10 px, not 10 dp.
        final int margin = 10;
        for (int i = 0; i < count; i++) {
            final ImageView imageView;
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, margin, 0);
            imageView = new ImageView(linearLayout.getContext());
            imageView.setImageResource(R.drawable.ic_star);
            linearLayout.addView(imageView, layoutParams);
        }
        final int maxRating = 5;
        // Example: count 3 gives 3 filled and 2 empty icons. Count 7 gives -2, so no empty icons
        // and 7 stars in all.
        int numEmptyStars = maxRating - count;
        for (int i = 0; i < numEmptyStars; i++) {
            final ImageView imageView;
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, margin, 0);
            imageView = new ImageView(linearLayout.getContext());
            imageView.setImageResource(R.drawable.ic_star_empty);
            linearLayout.addView(imageView, layoutParams);
        }
    }
}
