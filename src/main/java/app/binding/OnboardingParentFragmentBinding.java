/*
 * Exposes the onboarding container's button, ViewPager2 pager, skip text and TabLayout, plus an
 * OnboardingViewModel of the same type the first page's binding uses. The static bind methods bind
 * an already inflated view using the fragment_onboarding_parent layout id.
 */
package app.binding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected OnboardingViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's slots for watched observable fields. The four views
   * are stored as given.
   */
  protected OnboardingParentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, ViewPager2 pager, TextView skipText,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.pager = pager;
    this.skipText = skipText;
    this.tabLayout = tabLayout;
  }

  /**
   * Null is accepted; a concrete subclass decides whether a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @Nullable
  public OnboardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, which is null unless one was set.
   */
  @NonNull
  public static OnboardingParentFragmentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that the library creates for root under R.layout.fragment_onboarding_parent.
   */
  @Deprecated
  @NonNull
  public static OnboardingParentFragmentBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (OnboardingParentFragmentBinding)ViewDataBinding.bind(component, root, R.layout.fragment_onboarding_parent);
  }
}
