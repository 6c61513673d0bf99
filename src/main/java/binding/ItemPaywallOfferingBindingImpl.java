package binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.ui.paywall.UIProduct;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ItemPaywallOfferingBinding;

public class ItemPaywallOfferingBindingImpl extends ItemPaywallOfferingBinding {
    /**
     * Slot 0 is the root (offeringItem); slots 1 to 4 are the bound views binding_1 to binding_4.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the product changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemPaywallOfferingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemPaywallOfferingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RadioButton) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.offeringItem.setTag(null);
        this.offeringRadio.setTag(null);
        this.offeringTitle.setTag(null);
        this.offeringDescription.setTag(null);
        this.offeringDiscount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setProduct(@Nullable UIProduct product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.product) {
            return false;
        }
        setProduct((UIProduct) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UIProduct product = mProduct;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null product shows an empty, unselected row without the badge.
            CompoundButtonBindingAdapter.setChecked(this.offeringRadio, product != null && product.isChecked());
            TextViewBindingAdapter.setText(this.offeringTitle, product == null ? null : product.getTitle());
            TextViewBindingAdapter.setText(this.offeringDescription, product == null ? null : product.getDescription());
            this.offeringDiscount.setVisibility(product != null && product.isShowDiscountPercent() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
