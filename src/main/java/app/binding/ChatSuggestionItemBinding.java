/*
 * Binding base class for chat_item_suggestion, with its views and a bindable ChatSuggestion
 * variable.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import chat.ChatSuggestion;

/**
 * Holds one chat_item_suggestion row: the row itself (suggestionItem, the root) and its text,
 * bound to the suggestion.
 */
public abstract class ChatSuggestionItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout suggestionItem;

    @NonNull
    public final TextView suggestionText;

    /**
     * Marked bindable, so changes to this property can be announced to observers; null means no
     * suggestion is set.
     */
    @Bindable
    protected ChatSuggestion mSuggestion;

    /**
     * _root is the inflated row, and the view references arrive already looked up from it.
     */
    protected ChatSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout suggestionItem, TextView suggestionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionItem = suggestionItem;
        this.suggestionText = suggestionText;
    }

    /**
     * Takes null as well as a suggestion.
     */
    public abstract void setSuggestion(@Nullable ChatSuggestion suggestion);

    /**
     * Returns mSuggestion, which is null until it is assigned.
     */
    @Nullable
    public ChatSuggestion getSuggestion() {
        return mSuggestion;
    }

    /**
     * Uses the default DataBindingComponent, which declares no getters here.
     */
    @NonNull
    public static ChatSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass attachToRoot false for RecyclerView rows: the RecyclerView attaches them itself.
        return (ChatSuggestionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_suggestion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
