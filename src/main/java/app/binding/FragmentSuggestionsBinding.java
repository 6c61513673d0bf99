/*
 * Abstract binding for fragment_suggestions with a title TextView, a suggestions RecyclerView and
 * a ChatViewModel variable. inflate builds it with no parent and attachToRoot false via
 * inflateInternal, so the caller must add the root view to a container itself.
 */
package app.binding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.chat.ChatViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSuggestionsBinding extends ViewDataBinding {
    public final RecyclerView suggestionsList;
    public final TextView titleText;
    protected ChatViewModel viewModel;

    protected FragmentSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView suggestionsList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionsList = suggestionsList;
        this.titleText = titleText;
    }

    public static FragmentSuggestionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuggestionsBinding inflate(LayoutInflater inflater,
            Object component) {
        return (FragmentSuggestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_suggestions, null, false, component);
    }

    public abstract void setViewModel(ChatViewModel viewModel);

    /**
     * Returns the model last stored by setViewModel, or null if none was set.
     */
    public ChatViewModel getViewModel() {
        return viewModel;
    }


}
