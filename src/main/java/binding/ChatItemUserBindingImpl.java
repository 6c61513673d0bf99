/*
 * Shows a UIMessage's text in messageText; the root LinearLayout stays a private field because the
 * base class only takes the TextView. setState stores the message, raises bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the lock before writing. setVariable
 * accepts only BR.state.
 */
package binding;

import ai.chat.gpt.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ChatItemUserBinding;
import chat.UIMessage;

public class ChatItemUserBindingImpl extends ChatItemUserBinding {
    /**
     * There is no id map. Slot 0 is the root and slot 1 is messageText (binding_1).
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 means the state changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ChatItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChatItemUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags were needed only to find the views, so both are cleared.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass sets the text and clears it when no state has
        // been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setState(UIMessage state) {
        // The message is stored before the bit is raised under the lock, so a pass that sees the
        // bit also sees the new state.
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.state) {
            return false;
        }
        setState((UIMessage) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the setters means a change arriving mid-pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        UIMessage state = this.state;
        // Either bit, a state change or a full rebind, rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, state == null ? null : state.getText());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are ignored.
        return false;
    }
}
