/*
 * Static view helpers. One sets a rounded background drawable picked by a boolean. The other is a
 * data-binding text setter that puts the cursor at the end of newly filled text.
 */
package app.ui;

import ai.chat.gpt.app.R;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setRoundBackground(ViewGroup viewGroup, boolean isLight) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Resources resources = viewGroup.getResources();
        // A null theme resolves the drawable without theme attributes.
        viewGroup.setBackground(ResourcesCompat.getDrawable(resources,
                isLight ? R.drawable.background_round_day_night_20 : R.drawable.background_round_white_20, null));
    }

    public static void bindText(EditText view, String oldValue, String newValue) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextViewBindingAdapter.setText(view, newValue);
        // A null newValue is still passed to setText; the early return only keeps length() from
        // being read on null.
        if (newValue == null) {
            return;
        }
        // Move the cursor to the end only when the field was empty before.
        if (oldValue == null || oldValue.length() == 0) {
            // Example: old "" and new "hello" put the cursor at 5; old "hi" leaves the cursor
            // where setText left it.
            view.setSelection(newValue.length());
        }
    }

    public static final ViewUtils instance = new ViewUtils();
}
