/*
 * A TextView that applies the line height of its text appearance. At construction it reads
 * android:textAppearance and applies that appearance's line height, unless the view's own
 * attributes already set one. setTextAppearance applies the new appearance's line height on later
 * changes. Both paths are skipped when the theme's textAppearanceLineHeightEnabled is false, and a
 * value of -1 means no line height was found.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped by MaterialThemeOverlay before the view is built;
        // applyStyleFromAttributes runs after super so that getContext returns that wrapped
        // context.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyleFromAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * Read line height attributes directly from the specified style resource and apply them
     * to the view.
     */
    private void applyLineHeight(Resources.Theme theme, int resId) {
        // The line height is read from the style resource itself, not from the view's own
        // attributes.
        TypedArray a = theme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);

        int lineHeight = getFirstLineHeight(
                getContext(),
                a,
                R.styleable.MaterialTextAppearance_android_lineHeight,
                R.styleable.MaterialTextAppearance_lineHeight
        );

        // The TypedArray is recycled once the value is read and before setLineHeight; it must not
        // be used after recycling.
        a.recycle();

        // A negative result means neither attribute was present, so the current line height stays.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        // Returns true when the attribute is missing from the theme, so the feature is on by
        // default.
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int resolveLineHeightStyle(
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialTextView,
                defStyleAttr,
                defStyleRes
        );

        // Returns -1 when no textAppearance is set; applyStyleFromAttributes checks for that
        // value.
        int lineHeightStyle = a.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        a.recycle();

        return lineHeightStyle;
    }

    /**
     * Applies the line height of the referenced text appearance, unless the view's own
     * attributes already define one.
     */
    private void applyStyleFromAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isLineHeightEnabled(context)) {
            // Don't do anything, if line height feature is disabled.
            return;
        }

        Resources.Theme theme = context.getTheme();
        if (!hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            // Don't override the attribute if defined in a custom layout.
            int lineHeightStyle = resolveLineHeightStyle(theme, attrs, defStyleAttr, defStyleRes);

            if (lineHeightStyle != -1) {
                applyLineHeight(theme, lineHeightStyle);
            }
        }
    }

    /**
     * Tries each attribute in order and stops at the first non-negative pixel size. Example:
     * android:lineHeight missing and lineHeight of 20px gives 20; with neither present the result
     * is -1. A size of 0 counts as found.
     */
    private static int getFirstLineHeight(Context context, TypedArray a, int... resIds) {
        int h = -1;
        int i = 0;
        while (i < resIds.length && h < 0) {
            h = MaterialResources.getDimensionPixelSize(context, a, resIds[i], -1);
            i += 1;
        }

        return h;
    }

    private static boolean hasLineHeightAttr(
            Context context,
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialTextView,
                defStyleAttr,
                defStyleRes
        );

        int lineHeight = getFirstLineHeight(
                context,
                a,
                R.styleable.MaterialTextView_android_lineHeight,
                R.styleable.MaterialTextView_lineHeight
        );

        a.recycle();

        // Any value other than -1 counts as defined, 0 included, so the layout's own line height
        // is kept.
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // super applies the rest of the appearance first, and then its line height is set. This
        // path does not call hasLineHeightAttr, so a line height from the layout is replaced
        // whenever the new appearance has one.
        super.setTextAppearance(context, resId);

        if (!isLineHeightEnabled(context)) {
            return;
        }

        applyLineHeight(context.getTheme(), resId);
    }
}
