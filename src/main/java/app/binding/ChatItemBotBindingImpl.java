/*
 * Renders a UIMessage into the bot chat row. setState stores the message, sets dirty bit 1 and
 * requests a rebind; executeBindings later copies the message text into messageText. Dirty bits
 * are read and cleared inside synchronized(this), so a bit set during a rebind is kept for the
 * next one. invalidateAll sets bit 2, so the first pass runs even before any state is set.
 */
package app.binding;

import ai.chat.gpt.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chat.UIMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatItemBotBindingImpl extends BotMessageBinding {

    /**
     * With no ID map, the 2 binding slots come from binding tags alone: the root layout at 0 and
     * messageText at 1.
     */
    private static final SparseIntArray VIEW_IDS = null;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public ChatItemBotBindingImpl(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, ChatItemBotBindingImpl.VIEW_IDS));
    }

    private ChatItemBotBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (TextView) _bindings[1]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // The tags used to locate the views are cleared once the views are held in fields.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setState(UIMessage State) {
        this.state = State;
        synchronized (this) {
            // Bit 1 marks a changed state; it is ORed in so a pending full invalidation stays set.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; it replaces the flags, which is harmless because
            // executeBindings tests both bits together.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable IDs give false so the caller knows the variable was not taken.
        if (variableId != BR.state) {
            return false;
        }
        setState((UIMessage) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stateText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UIMessage state = this.state;

        // A null state leaves stateText null, and that null is passed on to
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 3) != 0) {

            // Read the message text
            if (state != null) {
                stateText = state.getText();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageText, stateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
