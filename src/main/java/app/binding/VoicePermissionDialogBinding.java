/*
 * Typed holder for the voice permission dialog's views: the enable button, close icon, title,
 * subtitle, description and not-now text. It declares no data variables. The static inflate
 * methods build the dialog_voice_permission layout with no parent and without attaching it, so the
 * caller must place the returned root itself.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class VoicePermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonEnable;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoicePermissionSubtitle;

  /**
   * _localFieldCount sizes the base class's slots for watched fields. The six views are stored as
   * given.
   */
  protected VoicePermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonEnable, ImageView ivCloseDialog,
      TextView tvDescription, TextView tvNotNow, TextView tvTitle,
      TextView tvVoicePermissionSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEnable = buttonEnable;
    this.ivCloseDialog = ivCloseDialog;
    this.tvDescription = tvDescription;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
    this.tvVoicePermissionSubtitle = tvVoicePermissionSubtitle;
  }

  /**
   * Uses the default binding component, which is null unless one was set.
   */
  @NonNull
  public static VoicePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Because there is no parent, the inflater does not apply the root's layout_ attributes from the
   * XML.
   */
  @Deprecated
  @NonNull
  public static VoicePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VoicePermissionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_permission, null, false, component);
  }
}
