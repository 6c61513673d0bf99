/*
 * Binds one String label to the root Chip's text. setLabel and setVariable record a dirty bit and
 * ask for a rebind. executeBindings later takes the flags under the lock, clears them and writes
 * the label. The constructor maps the single root view and calls invalidateAll, so the first pass
 * writes the text even if no label was ever set.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;

public class ItemThemeChipBindingImpl extends ItemThemeChipBinding {
    @NonNull
    private final Chip mboundView0;

    /**
     * Bit 0x1 means the label was set and 0x2 means a full rebind. -1 sets both for the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemThemeChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 asks mapBindings for one slot, the root Chip at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemThemeChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (Chip) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 rather than OR-ing it in, which replaces the initial -1. That is
            // enough, because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A false return tells the caller this binding has no such variable. The label is left
        // untouched.
        if (variableId != BR.label) {
            return false;
        }
        setLabel((String) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setLabel that runs during
            // binding sets a fresh bit, and that bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. After setLabel the flags are 0x1 and after invalidateAll they are
        // 0x2; either way the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, mLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never causes a rebind.
        return false;
    }
}
