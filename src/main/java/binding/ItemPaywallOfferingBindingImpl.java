/*
 * Binds one offering row whose root LinearLayout, offeringItem, is itself a superclass field, next
 * to a radio button and three texts. The public constructor has mapBindings fill a five-slot array
 * from the root and the ids of sViewsWithIds. The private constructor passes all five slots to the
 * superclass. No variables or observed fields exist, so executeBindings only clears the dirty flag
 * and setVariable refuses every id.
 */
package binding;

import ai.chat.gpt.app.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemPaywallOfferingBinding;

public class ItemPaywallOfferingBindingImpl extends ItemPaywallOfferingBinding {
    /**
     * Slot numbers must match the indexes the private constructor casts; a changed number hands
     * over the wrong view or fails with a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offeringRadio, 1);
        sViewsWithIds.put(R.id.offeringTitle, 2);
        sViewsWithIds.put(R.id.offeringDescription, 3);
        sViewsWithIds.put(R.id.offeringDiscount, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemPaywallOfferingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 and the 4 views of sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemPaywallOfferingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RadioButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Runs after super, so offeringItem is already set from slot 0.
        this.offeringItem.setTag(null);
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
    public void invalidateAll() {
        synchronized (this) {
            // The only flag, because the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }
}
