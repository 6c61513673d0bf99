/*
 * Binding base class for item_long_paywall_benefit rows, pairing an icon with a text and declaring
 * no data variables.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one item_long_paywall_benefit row; the adapter sets the benefit's text.
 */
public abstract class ItemLongPaywallBenefitBinding extends ViewDataBinding {
    /**
     * The icon is held alongside the text, so callers reach both without findViewById.
     */
    @NonNull
    public final ImageView benefitIcon;

    @NonNull
    public final TextView benefitText;

    /**
     * Both views arrive already found in _root, and _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ItemLongPaywallBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView benefitIcon, TextView benefitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitIcon = benefitIcon;
        this.benefitText = benefitText;
    }

    @NonNull
    public static ItemLongPaywallBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The cast holds because the mapper builds this layout's binding type.
        return (ItemLongPaywallBenefitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_long_paywall_benefit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
