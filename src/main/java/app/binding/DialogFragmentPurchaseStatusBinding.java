/*
 * Binding base class for the purchase status layout, with no data variables; PurchaseStatusDialog
 * wires statusButton to PaywallViewModel.dismissDialog.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of dialog_fragment_purchase_status; the dialog fills the texts for the outcome.
 */
public abstract class DialogFragmentPurchaseStatusBinding extends ViewDataBinding {
    /**
     * Both texts are set with resource ids only, so each outcome swaps them as a pair.
     */
    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TextView statusMessage;

    @NonNull
    public final MaterialButton statusButton;

    /**
     * _localFieldCount counts observed fields for ViewDataBinding, and the three views arrive
     * already found in _root.
     */
    protected DialogFragmentPurchaseStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView statusTitle, TextView statusMessage, MaterialButton statusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusTitle = statusTitle;
        this.statusMessage = statusMessage;
        this.statusButton = statusButton;
    }

    /**
     * PurchaseStatusDialog passes its container with attachToRoot false, so the fragment adds the
     * root itself.
     */
    @NonNull
    public static DialogFragmentPurchaseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (DialogFragmentPurchaseStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_purchase_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
