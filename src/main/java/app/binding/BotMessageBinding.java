/*
 * Abstract binding for the chat_item_bot layout, holding its message TextView and a UIMessage
 * state that a subclass renders. Both inflate methods go through ViewDataBinding.inflateInternal,
 * the shorter one with the default binding component; ChatItemBotBindingImpl supplies setState.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import chat.UIMessage;

public abstract class BotMessageBinding extends ViewDataBinding {

    public final TextView messageText;
    /**
     * Written by setState in the subclass and read there by executeBindings when the text is
     * refreshed.
     */
    protected UIMessage state;

    protected BotMessageBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    public static BotMessageBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BotMessageBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        return (BotMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_bot, root, attachToRoot, component);
    }

    public abstract void setState(UIMessage state);
}
