/*
 * Exposes typed references to the more screen's views and its MoreViewModel. A subclass receives
 * the resolved views through the constructor and implements setViewModel. The static bind methods
 * wrap an already inflated view using the fragment_more layout id and cast the result to this
 * type.
 */
package app.binding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.more.MoreViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton feedbackButton;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ScrollView rootLayoutMore;

  @NonNull
  public final MaterialButton rateButton;

  @NonNull
  public final TextView tvScanToInstall;

  @NonNull
  public final TextView tvSettingsAppVersion;

  @NonNull
  public final MaterialButton buttonPrivacyPolicy;

  @Bindable
  protected MoreViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's slots for watched observable fields. rootLayoutMore, a
   * ScrollView, is passed in like any other view and stored as given.
   */
  protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton feedbackButton, ImageView imageButton, ImageView ivQrCode,
      ScrollView rootLayoutMore, MaterialButton rateButton, TextView tvScanToInstall,
      TextView tvSettingsAppVersion, MaterialButton buttonPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackButton = feedbackButton;
    this.imageButton = imageButton;
    this.ivQrCode = ivQrCode;
    this.rootLayoutMore = rootLayoutMore;
    this.rateButton = rateButton;
    this.tvScanToInstall = tvScanToInstall;
    this.tvSettingsAppVersion = tvSettingsAppVersion;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
  }

  /**
   * Null is accepted; MoreFragmentBindingImpl then ignores every click.
   */
  public abstract void setViewModel(@Nullable MoreViewModel viewModel);

  @Nullable
  public MoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default binding component, which is null unless one was set.
   */
  @NonNull
  public static MoreFragmentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that the library creates for root under R.layout.fragment_more.
   */
  @Deprecated
  @NonNull
  public static MoreFragmentBinding bind(@NonNull View root, @Nullable Object component) {
    return (MoreFragmentBinding)ViewDataBinding.bind(component, root, R.layout.fragment_more);
  }
}
