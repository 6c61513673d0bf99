/*
 * Typed holder for one suggestion row: its ConstraintLayout root, its TextView, and the
 * ChatSuggestion shown in it. Rows are created by inflating item_suggestion through the static
 * inflate methods, and a subclass implements setSuggestion.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import chat.ChatSuggestion;

public abstract class SuggestionItemBinding extends ViewDataBinding {
  /**
   * This field is the row's own root layout, not the parent ViewGroup that is passed to inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @Bindable
  protected ChatSuggestion mSuggestion;

  protected SuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.text = text;
  }

  /**
   * Null is accepted; SuggestionItemBindingImpl then shows empty text.
   */
  public abstract void setSuggestion(@Nullable ChatSuggestion suggestion);

  @Nullable
  public ChatSuggestion getSuggestion() {
    return mSuggestion;
  }

  /**
   * attachToRoot decides whether the row is added to the parent right away. A non-null parent also
   * supplies the layout params for the row's root.
   */
  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_suggestion through the data binding library and casts the result to
   * this type.
   */
  @Deprecated
  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SuggestionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_suggestion, root, attachToRoot, component);
  }
}
