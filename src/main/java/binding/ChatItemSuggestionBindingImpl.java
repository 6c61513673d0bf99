/*
 * Shows a ChatSuggestion's text in a TextView inside a LinearLayout. setSuggestion stores the
 * value, raises bit 0x1 and asks for a rebind. executeBindings later takes and clears the bits
 * under the lock and writes the text when any bit is set. setVariable passes only BR.suggestion on
 * and rejects other ids.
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

import app.binding.ChatSuggestionItemBinding;
import chat.ChatSuggestion;

public class ChatItemSuggestionBindingImpl extends ChatSuggestionItemBinding {
    /**
     * Slot 0 is the root (suggestionItem) and slot 1 the text (binding_1), so no id map is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the suggestion changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ChatItemSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChatItemSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // The views' binding tags were needed only by mapBindings, so they are cleared.
        this.suggestionItem.setTag(null);
        this.suggestionText.setTag(null);
        setRootTag(root);
        // Makes the first pass write the text even if no suggestion is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the flags start at -1
            // and invalidateAll then sets 0x2.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSuggestion(@Nullable ChatSuggestion suggestion) {
        this.mSuggestion = suggestion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestion);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because 0x2 already covers a pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.suggestion) {
            return false;
        }
        setSuggestion((ChatSuggestion) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under one lock, so a setter running during the pass raises a new
            // bit for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        ChatSuggestion suggestion = mSuggestion;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null suggestion clears the text.
            TextViewBindingAdapter.setText(this.suggestionText, suggestion == null ? null : suggestion.getText());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
