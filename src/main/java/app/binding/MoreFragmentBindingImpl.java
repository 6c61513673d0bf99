/*
 * Routes taps on four views of the more screen to MoreViewModel actions and binds no data to any
 * view. Dirty bit 0x1 marks a new view model and 0x2 marks a full rebind, but only 0x2 does any
 * work in executeBindings. That work attaches the four ClickListener callbacks, which look up
 * mViewModel when clicked, so replacing the model needs no re-attachment.
 */
package app.binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.more.MoreViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class MoreFragmentBindingImpl extends MoreFragmentBinding implements ClickListener.ClickHandler {
  /**
   * Each callback is created once in the constructor, and the id it is given is the onClick case
   * it runs.
   */
  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slots 5 to 7 are views found by id. Slots 0 to 4 are found by tag, with slot 0 being the
   * ScrollView root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivQrCode, 5);
    sViewsWithIds.put(R.id.tvScanToInstall, 6);
    sViewsWithIds.put(R.id.tvSettingsAppVersion, 7);
  }

  public MoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the total slot count, root included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private MoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 watched observable fields, since nothing here listens to a model field.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ScrollView) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
    // Drops the tags that mapBindings matched on.
    this.feedbackButton.setTag(null);
    this.imageButton.setTag(null);
    this.rootLayoutMore.setTag(null);
    this.rateButton.setTag(null);
    this.buttonPrivacyPolicy.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback4 = new ClickListener(this, 4);
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    // Queues the first pass so that the listeners get attached.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Sets 0x1 and schedules a pass that executeBindings treats as a no-op, because the listeners
   * already read the current model when clicked.
   */
  @Override
  public void setViewModel(@Nullable MoreViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Replaces all bits with 0x2 so the next pass re-attaches every listener.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((MoreViewModel) variable);
    return true;
  }

  /**
   * Ids: 1 imageButton navigates back; 2 buttonPrivacyPolicy opens the privacy policy; 3
   * rateButton calls shareApp; 4 feedbackButton calls contactUs. Each case does nothing while
   * mViewModel is null.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        MoreViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateBack();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        MoreViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openPrivacyPolicy();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        MoreViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.shareApp();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        MoreViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.contactUs();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the bits under one lock keeps any bit set meanwhile pending for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.feedbackButton.setOnClickListener(this.mCallback4);
      this.imageButton.setOnClickListener(this.mCallback1);
      this.rateButton.setOnClickListener(this.mCallback3);
      this.buttonPrivacyPolicy.setOnClickListener(this.mCallback2);
    }
  }

  /**
   * Always false, because no observable field is registered and so no change can need a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
