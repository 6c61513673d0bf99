/*
 * Declares the fragment_history views and the ChatHistoryViewModel variable.
 * FragmentHistoryBindingImpl maps the tagged views into these final fields once. Only mViewModel
 * changes afterwards, through setViewModel, and callers read it back with getViewModel.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.ui.history.ChatHistoryViewModel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of fragment_history and its ChatHistoryViewModel variable; the fragment wires
 * the views itself.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView emptyLottie;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final LinearLayout selectionBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @Bindable
    protected ChatHistoryViewModel mViewModel;

    /**
     * The views come in alphabetical order of field name, not in slot order, so the Impl casts
     * each one from its own slot.
     */
    protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView emptyLottie, TextView emptyText, RecyclerView historyList,
            LinearLayout selectionBar, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLottie = emptyLottie;
        this.emptyText = emptyText;
        this.historyList = historyList;
        this.selectionBar = selectionBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ChatHistoryViewModel viewModel);

    /**
     * Null until setViewModel runs.
     */
    @Nullable
    public ChatHistoryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The root must have been inflated from fragment_history.
     */
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View root) {
        // Each call wraps the root in a new binding and maps its views again.
        return new FragmentHistoryBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
