/*
 * Binding base class for item_paywall_offering rows, with a radio button, three texts and the
 * clickable root, and no data variables.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one item_paywall_offering row (offeringItem is the root, and takes the click); the
 * adapter fills it from the product.
 */
public abstract class ItemPaywallOfferingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout offeringItem;

    /**
     * Shows the selection; the binding keeps no selected state of its own.
     */
    @NonNull
    public final RadioButton offeringRadio;

    @NonNull
    public final TextView offeringTitle;

    @NonNull
    public final TextView offeringDescription;

    /**
     * A separate view, so a row can show or hide its discount apart from the description.
     */
    @NonNull
    public final TextView offeringDiscount;

    /**
     * _root is the row, and every view is handed in already found in it.
     */
    protected ItemPaywallOfferingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout offeringItem, RadioButton offeringRadio, TextView offeringTitle,
            TextView offeringDescription, TextView offeringDiscount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offeringItem = offeringItem;
        this.offeringRadio = offeringRadio;
        this.offeringTitle = offeringTitle;
        this.offeringDescription = offeringDescription;
        this.offeringDiscount = offeringDiscount;
    }

    @NonNull
    public static ItemPaywallOfferingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is used because DataBindingComponent declares no adapters, and the
        // cast holds because the mapper builds this layout's type.
        return (ItemPaywallOfferingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_paywall_offering, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
