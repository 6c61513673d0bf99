/*
 * Shows the text of a ChatSuggestion in a row's TextView. Setting a suggestion marks bit 0x1 and
 * schedules a pass, while invalidateAll marks 0x2. On either bit, executeBindings reads getText
 * and pushes it into the view.
 */
package app.binding;

import ai.chat.gpt.app.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import chat.ChatSuggestion;

public class SuggestionItemBindingImpl extends SuggestionItemBinding {
  private long mDirtyFlags = -1L;

  /**
   * Null because both views, the root in slot 0 and the text in slot 1, are found by their binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public SuggestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and the text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private SuggestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the tags that mapBindings matched on.
    this.root.setTag(null);
    this.text.setTag(null);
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
   * The value is stored before the bit is set, so the pass this schedules reads it.
   * notifyPropertyChanged reports BR.suggestion to observers.
   */
  @Override
  public void setSuggestion(@Nullable ChatSuggestion Suggestion) {
    this.mSuggestion = Suggestion;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.suggestion);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.suggestion) {
      return false;
    }
    setSuggestion((ChatSuggestion) variable);
    return true;
  }

  @Override
  protected void executeBindings() {
    // Bits are read and cleared under one lock, so a suggestion set while binding stays pending
    // for another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String suggestionText0 = null;
    ChatSuggestion suggestion = mSuggestion;

    // A null suggestion leaves the text null, which clears the row's text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (suggestion != null) {
          suggestionText0 = suggestion.getText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The adapter skips the call when the view already shows equal text, so rebinding the same
      // suggestion does not reset the view.
      TextViewBindingAdapter.setText(this.text, suggestionText0);
    }
  }

  /**
   * Always false, because no observable field is watched.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
