/*
 * Binds the onboarding parent screen to an OnboardingViewModel. This class is the ClickHandler for
 * two ClickListeners, and each carries a source id, 1 for Continue and 2 for Skip, that onClick
 * turns into the matching view model call. The button and skip text take slots 1 and 2 from their
 * binding tags, and the pager and tabs take slots 3 and 4 by id. Setting the view model raises bit
 * 0x1 and notifies BR.viewModel, but no pass writes anything for that bit alone.
 */
package binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.OnboardingParentFragmentBinding;
import callback.ClickListener;

/**
 * Continue (binding_1) pages forward and Skip (binding_2) ends onboarding, both through the view
 * model; pager and tabs are found by id.
 */
public class FragmentOnboardingParentBindingImpl extends OnboardingParentFragmentBinding
        implements ClickListener.ClickHandler {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 follow the two tagged views at 1 and 2, and mapBindings gets 5 to cover
        // them and the root.
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private final View.OnClickListener continueClick;
    private final View.OnClickListener skipClick;

    /**
     * Bit 0x1 means the viewModel was set and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentOnboardingParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentOnboardingParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ViewPager2) bindings[3],
                (TextView) bindings[2], (TabLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags of the views that were found through them.
        this.button.setTag(null);
        this.skipText.setTag(null);
        setRootTag(root);
        // Created once and reused across rebinds; 1 and 2 are the source ids that onClick branches
        // on.
        this.continueClick = new ClickListener(this, 1);
        this.skipClick = new ClickListener(this, 2);
        // The full rebind recorded here is the pass that attaches both click listeners.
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
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((OnboardingViewModel) variable);
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once, so the null check and the call use the same instance.
        OnboardingViewModel viewModel = mViewModel;
        // Clicks before any view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        // Every id other than 1 ends in skipOnboarding.
        if (sourceId == 1) {
            viewModel.continueToPage();
        } else {
            viewModel.skipOnboarding();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one lock, so a bit raised during the pass waits for the next
            // one.
            mDirtyFlags = 0;
        }
        // The listeners read mViewModel at click time, so only a full rebind attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.continueClick);
            this.skipText.setOnClickListener(this.skipClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so field changes are ignored.
        return false;
    }
}
