/*
 * Declares the three views of one item_app row and builds its binding. inflate creates the row
 * unattached, adds it to the parent only when asked to and when a parent exists, and then maps the
 * row's views through ItemAppBindingImpl.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_app, one promoted app row; it has no variables.
 */
public abstract class ItemAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The arguments are icon, subtitle and title, in that order, and the Impl casts each one from
     * its slot.
     */
    protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the row, not the parent, becomes the binding's root.
        View root = inflater.inflate(R.layout.item_app, parent, false);
        // With a null parent, the row is returned detached even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemAppBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
