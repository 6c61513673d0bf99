/*
 * Connects the rewards dialog layout to a RewardsDialogViewModel. Setting the model marks bit 0x10
 * and schedules a pass. Each executeBindings takes the dirty flags under the lock and reads the
 * model's four StateFlows. It registers those flows in local fields 0 to 3, so their emissions
 * come back through onFieldChange as dirty bits, then writes the three texts and the watch-ad
 * button's enabled state. The dirty flags are shared between threads and are only touched inside
 * synchronized blocks; the view model reference is read once per pass or click.
 */
package binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import databinding.RewardsDialogBinding;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds the three texts and the watch-ad button's enabled state to the view model's state flows;
 * each ClickListener passes its source id to onClick, which calls the matching view model method.
 */
public class RewardsDialogBindingImpl extends RewardsDialogBinding implements ClickListener.ClickHandler {
    /**
     * Slot numbers here must match the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, which gives 16 slots in all.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.tvRewardedAdsTitle, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
        sViewsWithIds.put(R.id.tvDailyQuota, 5);
        sViewsWithIds.put(R.id.tvMessagesLeft, 6);
        sViewsWithIds.put(R.id.tvExplainer, 7);
        sViewsWithIds.put(R.id.featureOne, 8);
        sViewsWithIds.put(R.id.featureTwo, 9);
        sViewsWithIds.put(R.id.featureReward, 10);
        sViewsWithIds.put(R.id.tvLearnMore, 11);
        sViewsWithIds.put(R.id.featureFour, 12);
        sViewsWithIds.put(R.id.featureFive, 13);
        sViewsWithIds.put(R.id.btnWatchAd, 14);
        sViewsWithIds.put(R.id.btnGetPremium, 15);
    }

    /**
     * The root is not passed to the superclass constructor, so it is kept here.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View.OnClickListener closeCallback;

    @NonNull
    private final View.OnClickListener watchAdCallback;

    @NonNull
    private final View.OnClickListener getPremiumCallback;

    /**
     * Bits 0x1 to 0x8 mean that local field 0 to 3 emitted (dailyQuotaSubtitle, explainer,
     * messagesLeftSubtitle, watchingAd), 0x10 that the viewModel was replaced, and 0x20 a full
     * rebind. -1 sets all of them for the first pass.
     */
    private long mDirtyFlags = -1L;

    public RewardsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 ids of sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private RewardsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: the view model's four state flows.
        super(bindingComponent, root, 4
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 to 3 are the cases of onClick; a new clickable view needs a new id there
        // too.
        this.closeCallback = new ClickListener(this, 1);
        this.watchAdCallback = new ClickListener(this, 2);
        this.getPremiumCallback = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable RewardsDialogViewModel viewModel) {
        // The field is written outside the lock; the dirty bit set below makes the next pass read
        // it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding's viewModel property hear of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // A value of the wrong type for BR.viewModel fails here with a ClassCastException.
        setViewModel((RewardsDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the flow's value itself, asks for a rebind.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Example: messagesLeftSubtitle is local field 2, so its emission sets 1L << 2 = 0x4;
            // returning true makes the base class schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one step keeps any bit set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        // Read once, so all four flows in this pass come from the same model even if setViewModel
        // runs meanwhile.
        RewardsDialogViewModel viewModel = mViewModel;
        StateFlow<String> dailyQuotaSubtitle = null;
        StateFlow<String> explainer = null;
        StateFlow<String> messagesLeftSubtitle = null;
        StateFlow<Boolean> watchingAd = null;
        // Any dirty bit reads the current model's flows again; registering them makes their
        // emissions set bits 0x1 to 0x8.
        if (viewModel != null) {
            dailyQuotaSubtitle = viewModel.getDailyQuotaSubtitle();
            explainer = viewModel.getExplainer();
            messagesLeftSubtitle = viewModel.getMessagesLeftSubtitle();
            watchingAd = viewModel.getWatchingAd();
        }
        // A null flow leaves its slot with nothing to observe, so a removed model no longer
        // triggers passes.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dailyQuotaSubtitle);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, explainer);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, messagesLeftSubtitle);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, watchingAd);
        // The listeners are final and look up mViewModel when they run, so they are set once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivClose.setOnClickListener(closeCallback);
            this.btnWatchAd.setOnClickListener(watchAdCallback);
            this.btnGetPremium.setOnClickListener(getPremiumCallback);
        }
        // With no model, all three texts are set to null, which clears them.
        TextViewBindingAdapter.setText(this.tvDailyQuota, dailyQuotaSubtitle != null ? dailyQuotaSubtitle.getValue() : null);
        TextViewBindingAdapter.setText(this.tvExplainer, explainer != null ? explainer.getValue() : null);
        TextViewBindingAdapter.setText(this.tvMessagesLeft, messagesLeftSubtitle != null ? messagesLeftSubtitle.getValue() : null);
        // An ad is being fetched: a second tap would wait for the same ad.
        this.btnWatchAd.setEnabled(watchingAd == null || !Boolean.TRUE.equals(watchingAd.getValue()));
    }

    @Override
    public final void onClick(int sourceId, View view) {
        RewardsDialogViewModel viewModel = mViewModel;
        // A click before setViewModel, or after the model was set to null, does nothing.
        if (viewModel == null) {
            return;
        }
        // An id outside 1 to 3 matches no case and is ignored.
        switch (sourceId) {
            case 1:
                viewModel.dismissDialog();
                break;
            case 2:
                viewModel.watchAd();
                break;
            case 3:
                viewModel.getPremium();
                break;
        }
    }
}
