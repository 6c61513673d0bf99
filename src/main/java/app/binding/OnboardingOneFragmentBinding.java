/*
 * Gives typed access to the illustration and title views of the first onboarding page, holds an
 * OnboardingViewModel, and binds an inflated view using the fragment_onboarding_one layout id.
 */
package app.binding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingOneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  @Bindable
  protected OnboardingViewModel mViewModel;

  protected OnboardingOneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView illustration, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illustration = illustration;
    this.title = title;
  }

  /**
   * Null is accepted.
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
  public static OnboardingOneFragmentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that the library creates for root under R.layout.fragment_onboarding_one.
   */
  @Deprecated
  @NonNull
  public static OnboardingOneFragmentBinding bind(@NonNull View root, @Nullable Object component) {
    return (OnboardingOneFragmentBinding)ViewDataBinding.bind(component, root, R.layout.fragment_onboarding_one);
  }
}
