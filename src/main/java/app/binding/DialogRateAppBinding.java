/*
 * Binding base class for dialog_rate_app, exposing two texts and two buttons and declaring no data
 * variables.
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
 * Holds the views of dialog_rate_app; the dialog sets their clicks itself.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
    @NonNull
    public final TextView rateTitle;

    @NonNull
    public final TextView rateMessage;

    @NonNull
    public final MaterialButton rateButton;

    @NonNull
    public final MaterialButton notNowButton;

    /**
     * _root is the inflated dialog layout, and each view arrives already found within it.
     */
    protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView rateTitle, TextView rateMessage, MaterialButton rateButton, MaterialButton notNowButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rateTitle = rateTitle;
        this.rateMessage = rateMessage;
        this.rateButton = rateButton;
        this.notNowButton = notNowButton;
    }

    /**
     * attachToRoot true adds the layout to root at once; false leaves attaching to the caller, and
     * a null root gives no layout parameters.
     */
    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (DialogRateAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rate_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
