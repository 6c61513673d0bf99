/*
 * Abstract binding for fragment_paywall, exposing its views as final fields and a PaywallViewModel
 * variable. bind attaches it to an already inflated view through ViewDataBinding.bind, the
 * one-argument form with the default component. FragmentPaywallBindingImpl fills the fields from
 * its bindings array and implements setViewModel.
 */
package app.binding;

import ai.chat.gpt.app.ui.paywall.PaywallViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentPaywallBinding extends ViewDataBinding {
    public final MaterialButton buyButton;
    public final View buyButtonBackground;
    public final TextView compareCaption;
    public final TextView disclaimerText;
    public final TextView faqsTitle;
    public final RecyclerView faqList;
    public final ImageView headerImage;
    public final TextView mainTitle;
    public final TextView paywallTitle;
    public final TextView premiumCaption;
    public final RecyclerView productsList;
    public final TextView productsTitle;
    public final RecyclerView benefitsList;
    public final RecyclerView reviewsList;
    public final TextView freeCaption;
    public final ImageView topImage;
    /**
     * Set only through setViewModel in the subclass; read by getViewModel and by the close click
     * handler.
     */
    protected PaywallViewModel viewModel;

    /**
     * The parameter order differs from the field order: freeCaption and premiumCaption come right
     * after compareCaption, and after productsTitle the lists follow as benefits, FAQs, then
     * reviews. Views must be passed in exactly this order, or they land in the wrong fields.
     */
    protected FragmentPaywallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton buyButton, View buyButtonBackground, TextView compareCaption, TextView freeCaption,
            TextView premiumCaption, TextView faqsTitle, ImageView headerImage, TextView mainTitle,
            TextView paywallTitle, RecyclerView productsList, TextView productsTitle, RecyclerView benefitsList,
            RecyclerView faqList, RecyclerView reviewsList, ImageView topImage, TextView disclaimerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.buyButtonBackground = buyButtonBackground;
        this.compareCaption = compareCaption;
        this.freeCaption = freeCaption;
        this.premiumCaption = premiumCaption;
        this.faqsTitle = faqsTitle;
        this.headerImage = headerImage;
        this.mainTitle = mainTitle;
        this.paywallTitle = paywallTitle;
        this.productsList = productsList;
        this.productsTitle = productsTitle;
        this.benefitsList = benefitsList;
        this.faqList = faqList;
        this.reviewsList = reviewsList;
        this.topImage = topImage;
        this.disclaimerText = disclaimerText;
    }

    public static FragmentPaywallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaywallBinding bind(View view, Object component) {
        // The result is cast to this class, so the view must belong to the fragment_paywall
        // layout.
        return (FragmentPaywallBinding) ViewDataBinding.bind(component, view, ai.chat.gpt.app.R.layout.fragment_paywall);
    }

    public abstract void setViewModel(PaywallViewModel viewModel);

    /**
     * Returns the last model given to setViewModel, or null before the first call.
     */
    public PaywallViewModel getViewModel() {
        return viewModel;
    }


}
