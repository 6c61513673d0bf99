package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import chat2.Benefit;

/**
 * Holds one item_long_paywall_benefit row: the check icon and the benefit's text.
 */
public abstract class ItemLongPaywallBenefitBinding extends ViewDataBinding {
    @NonNull
    public final TextView benefitText;

    @NonNull
    public final ImageView benefitIcon;

    @Bindable
    protected Benefit mBenefit;

    protected ItemLongPaywallBenefitBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView benefitText, ImageView benefitIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitText = benefitText;
        this.benefitIcon = benefitIcon;
    }

    public abstract void setBenefit(@Nullable Benefit benefit);

    @NonNull
    public static ItemLongPaywallBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemLongPaywallBenefitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_long_paywall_benefit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
