/*
 * Binding base class for the chat_item_user layout, exposing its message TextView and a UIMessage
 * state.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import chat.UIMessage;

/**
 * Binding for one chat_item_user row; the user's text is bound from the state like a bot row's.
 */
public abstract class ChatItemUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    protected UIMessage state;

    /**
     * _root is the inflated row, and _localFieldCount is passed through to ViewDataBinding for
     * observed fields.
     */
    protected ChatItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    /**
     * Left to the concrete binding that inflate returns.
     */
    public abstract void setState(UIMessage state);

    @NonNull
    public static ChatItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; a null root leaves the
        // row without them.
        return (ChatItemUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
