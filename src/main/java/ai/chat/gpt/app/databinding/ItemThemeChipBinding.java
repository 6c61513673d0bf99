/*
 * Declares the binding for item_theme_chip, whose root is the Chip itself, so there are no child
 * view fields. inflate builds the chip unattached and adds it to the parent only when asked to and
 * when a parent exists. setLabel is left to the implementing class.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

/**
 * Holds item_theme_chip, a lone Chip whose text is the label variable.
 */
public abstract class ItemThemeChipBinding extends ViewDataBinding {
    @Bindable
    protected String mLabel;

    protected ItemThemeChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        // The cast holds only while the layout's root stays a Chip; any other root type throws
        // ClassCastException here.
        return (Chip) super.getRoot();
    }

    @NonNull
    public static ItemThemeChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_theme_chip, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemThemeChipBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
