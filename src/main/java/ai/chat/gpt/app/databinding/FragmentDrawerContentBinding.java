/*
 * Declares the fragment_drawer_content views and the DrawerContentViewModel variable, which
 * FragmentDrawerContentBindingImpl fills in and wires to clicks. bind wraps an already inflated
 * root by building an Impl, which maps the tagged views into these final fields once, so they
 * never change after construction. Only mViewModel is replaced afterwards, through setViewModel.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.ui.drawer.DrawerContentViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of fragment_drawer_content and the DrawerContentViewModel behind their click
 * handlers.
 */
public abstract class FragmentDrawerContentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView chatHistoryRecyclerView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView emptyHistoryPlaceholderText;

    @NonNull
    public final MaterialButton goPremiumBtn;

    @NonNull
    public final View historySeparator;

    @NonNull
    public final MaterialButton newChatBtn;

    @NonNull
    public final MaterialButton privacyPolicyBtn;

    @NonNull
    public final LinearLayout promotedAppsContainer;

    @NonNull
    public final MaterialButton reportIssueBtn;

    @NonNull
    public final MaterialButton shareBtn;

    @NonNull
    public final ChipGroup themeToggle;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final MaterialButton viewAllBtn;

    @Bindable
    protected DrawerContentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the Impl passes
     * 0. The views arrive in this parameter order, not in slot order, so the Impl casts each one
     * from its own slot.
     */
    protected FragmentDrawerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView chatHistoryRecyclerView, ImageView closeBtn, TextView emptyHistoryPlaceholderText,
            MaterialButton goPremiumBtn, View historySeparator, MaterialButton newChatBtn,
            MaterialButton privacyPolicyBtn, LinearLayout promotedAppsContainer,
            MaterialButton reportIssueBtn, MaterialButton shareBtn, ChipGroup themeToggle,
            TextView versionText, MaterialButton viewAllBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatHistoryRecyclerView = chatHistoryRecyclerView;
        this.closeBtn = closeBtn;
        this.emptyHistoryPlaceholderText = emptyHistoryPlaceholderText;
        this.goPremiumBtn = goPremiumBtn;
        this.historySeparator = historySeparator;
        this.newChatBtn = newChatBtn;
        this.privacyPolicyBtn = privacyPolicyBtn;
        this.promotedAppsContainer = promotedAppsContainer;
        this.reportIssueBtn = reportIssueBtn;
        this.shareBtn = shareBtn;
        this.themeToggle = themeToggle;
        this.versionText = versionText;
        this.viewAllBtn = viewAllBtn;
    }

    /**
     * Clicks are ignored while the model is null.
     */
    public abstract void setViewModel(@Nullable DrawerContentViewModel viewModel);

    /**
     * Null until setViewModel runs, and null again after it is given null.
     */
    @Nullable
    public DrawerContentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The root must have been inflated from fragment_drawer_content.
     */
    @NonNull
    public static FragmentDrawerContentBinding bind(@NonNull View root) {
        // Each call builds a new binding over the same root, with the default binding component.
        return new FragmentDrawerContentBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
