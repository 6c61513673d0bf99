/*
 * Holds the third onboarding page's illustration and title, which are found by id into slots 1 and
 * 2, and keeps the root ConstraintLayout private. An OnboardingViewModel is accepted through
 * setVariable or setViewModel. No view reads it, so every rebind only clears the dirty flags.
 */
package binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentOnboardingThreeBinding;

public class FragmentOnboardingThreeBindingImpl extends FragmentOnboardingThreeBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOnboardingIllustration, 1);
        // These values are the array indexes the constructor casts to ImageView and TextView.
        sViewsWithIds.put(R.id.onboardingTitle, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentOnboardingThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root layout at 0 and the two id views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's binding tag was only for mapping, so it is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Records a full rebind, though the pass it leads to writes no view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        // No expression reads the model, so storing it is all there is to do.
        this.mViewModel = viewModel;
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
        // Any other id returns false and stores nothing.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((OnboardingViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without touching a view, since no expression is bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so this always returns false.
        return false;
    }
}
