/*
 * Binds the paywall layout. The static VIEW_IDS table maps 15 view IDs to slots 2 to 16 of a
 * 17-slot bindings array, and the private constructor hands those slots to the base class fields.
 * The only binding is a click listener on headerImage, attached on the first rebind after
 * invalidateAll. That listener leads to onClick, which calls closePaywall on whichever view model
 * is set at click time, so a new view model takes effect without a rebind.
 */
package app.binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.ui.paywall.PaywallViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

public class FragmentPaywallBindingImpl extends FragmentPaywallBinding implements ClickListener.ClickHandler {

    /**
     * Slot 0 is the root layout and slot 1 has no ID entry, so headerImage in slot 1 comes from
     * its binding tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final View.OnClickListener closeClickListener;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(ai.chat.gpt.app.R.id.topImage, 2);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.paywallTitle, 3);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.paywallMainTitle, 4);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.captionCompareTv, 5);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.captionFreeTv, 6);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.captionPremiumTv, 7);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.rvPaywallBenefits, 8);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.productsTitle, 9);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.productsRv, 10);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.rvUserReviews, 11);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.faqsTitle, 12);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.rvPaywallFaq, 13);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.btnBuyBkg, 14);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.btnBuy, 15);
        VIEW_IDS.put(ai.chat.gpt.app.R.id.tvSubscriptionDisclaimer, 16);
    }

    public FragmentPaywallBindingImpl(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 17, null, FragmentPaywallBindingImpl.VIEW_IDS));
    }

    private FragmentPaywallBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Each slot goes to its base field, for example 15 to buyButton, 14 to buyButtonBackground
        // and 1 to headerImage; changing VIEW_IDS means changing these indexes too.
        super(_bindingComponent, _root, 0, (MaterialButton) _bindings[15], (View) _bindings[14], (TextView) _bindings[5],
                (TextView) _bindings[6], (TextView) _bindings[7], (TextView) _bindings[12], (ImageView) _bindings[1],
                (TextView) _bindings[4], (TextView) _bindings[3], (RecyclerView) _bindings[10], (TextView) _bindings[9],
                (RecyclerView) _bindings[8], (RecyclerView) _bindings[13], (RecyclerView) _bindings[11], (ImageView) _bindings[2],
                (TextView) _bindings[16]);
        // headerImage and the root fill slots 0 and 1, the two without an ID entry; their tags are
        // cleared here.
        this.headerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // onClick ignores its sourceViewId, so the 1 given here does not change which action runs.
        this.closeClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(PaywallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the new view model; executeBindings acts only on bit 2, so this bit
            // alone binds nothing.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests the full bind that attaches the close listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((PaywallViewModel) variable);
        return true;
    }

    @Override
    public final void onClick(int sourceViewId, View view) {
        // The field is read once into a local, so the null check and the call see the same object
        // even if setViewModel runs in between.
        PaywallViewModel viewModelClose = this.viewModel;
        boolean hasViewModel = (viewModelClose != null);
        if (hasViewModel) {
            viewModelClose.closePaywall();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The listener is attached only on a full invalidation; later setViewModel calls do not
        // attach it again.
        if ((dirtyFlags & 2) != 0) {
            this.headerImage.setOnClickListener(this.closeClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
