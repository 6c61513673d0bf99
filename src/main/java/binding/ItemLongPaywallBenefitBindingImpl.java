package binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemLongPaywallBenefitBinding;
import chat2.Benefit;

public class ItemLongPaywallBenefitBindingImpl extends ItemLongPaywallBenefitBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the bound text (binding_1); the icon has no expression and is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefitIcon, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 means the benefit changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemLongPaywallBenefitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemLongPaywallBenefitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.benefitText.setTag(null);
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
    public void setBenefit(@Nullable Benefit benefit) {
        this.mBenefit = benefit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.benefit);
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
        if (variableId != BR.benefit) {
            return false;
        }
        setBenefit((Benefit) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Benefit benefit = mBenefit;
        // The text is a string resource; without a benefit there is no resource to show.
        if ((dirtyFlags & 0x3L) != 0 && benefit != null) {
            this.benefitText.setText(benefit.getText());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
