package binding;

import ai.chat.gpt.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemFaqBinding;
import chat2.FaqItem;

public class ItemFaqBindingImpl extends ItemFaqBinding {
    /**
     * Slot 0 is the root (faqItem), 1 the question and 2 the answer (binding_1, binding_2).
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the faq changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.faqItem.setTag(null);
        this.faqQuestion.setTag(null);
        this.faqAnswer.setTag(null);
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
    public void setFaq(@Nullable FaqItem faq) {
        this.mFaq = faq;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faq);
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
        if (variableId != BR.faq) {
            return false;
        }
        setFaq((FaqItem) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaqItem faq = mFaq;
        // The texts are string resources; without an item there is no resource to show.
        if ((dirtyFlags & 0x3L) != 0 && faq != null) {
            this.faqQuestion.setText(faq.getQuestion());
            this.faqAnswer.setText(faq.getAnswer());
            this.faqAnswer.setVisibility(faq.isExpanded() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
