/*
 * Resolves the first onboarding page's root, illustration and title views and binds no data to
 * them. executeBindings only clears the dirty bits, and the view model is stored without
 * triggering any update.
 */
package app.binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OnboardingOneFragmentBindingImpl extends OnboardingOneFragmentBinding {
  /**
   * The illustration and title are found by id in slots 1 and 2; the root in slot 0 is found by
   * its tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivOnboardingIllustration, 1);
    sViewsWithIds.put(R.id.onboardingTitle, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public OnboardingOneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: root, illustration and title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private OnboardingOneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Only stores the model, with no dirty bit and no rebind, since executeBindings reads nothing
   * from it.
   */
  @Override
  public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Apart from the initial -1, 0x2 is the only value ever set, so hasPendingBindings stays
      // true only until the next pass.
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

  /**
   * There is nothing to apply. Clearing the bits under the lock is the step that makes
   * hasPendingBindings return false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
