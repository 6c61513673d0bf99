package databinding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of rewards_dialog and the RewardsDialogViewModel variable.
 */
public abstract class RewardsDialogBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton btnGetPremium;

    @NonNull
    public final MaterialButton btnWatchAd;

    @NonNull
    public final TextView featureFive;

    @NonNull
    public final TextView featureFour;

    @NonNull
    public final TextView featureOne;

    @NonNull
    public final TextView featureReward;

    @NonNull
    public final TextView featureTwo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDailyQuota;

    @NonNull
    public final TextView tvExplainer;

    @NonNull
    public final TextView tvLearnMore;

    @NonNull
    public final TextView tvMessagesLeft;

    @NonNull
    public final TextView tvRewardedAdsTitle;

    @NonNull
    public final TextView tvSubtitle;

    @Bindable
    protected RewardsDialogViewModel mViewModel;

    protected RewardsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, MaterialButton btnGetPremium, MaterialButton btnWatchAd,
            TextView featureFive, TextView featureFour, TextView featureOne, TextView featureReward,
            TextView featureTwo, ImageView ivClose, TextView tvDailyQuota, TextView tvExplainer,
            TextView tvLearnMore, TextView tvMessagesLeft, TextView tvRewardedAdsTitle,
            TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.btnGetPremium = btnGetPremium;
        this.btnWatchAd = btnWatchAd;
        this.featureFive = featureFive;
        this.featureFour = featureFour;
        this.featureOne = featureOne;
        this.featureReward = featureReward;
        this.featureTwo = featureTwo;
        this.ivClose = ivClose;
        this.tvDailyQuota = tvDailyQuota;
        this.tvExplainer = tvExplainer;
        this.tvLearnMore = tvLearnMore;
        this.tvMessagesLeft = tvMessagesLeft;
        this.tvRewardedAdsTitle = tvRewardedAdsTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setViewModel(@Nullable RewardsDialogViewModel viewModel);

    @Nullable
    public RewardsDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RewardsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the dialog attaches getRoot() as its content view.
        return (RewardsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rewards_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
