/*
 * Connects the chat layout to a ChatViewModel, keeping the input field and the model's inputText
 * StateFlow in step both ways and sending taps on six views to model actions. Setters and change
 * callbacks record their cause in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits in one step and applies only the work they cover. Typed text goes back into
 * the flow through an InverseBindingListener, and the flow's emission returns through
 * onFieldChange as another pass. Each ClickListener carries an id that selects a case in onClick.
 */
package app.binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.chat.ChatViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.ui.ViewUtils;

public class ChatFragmentBindingImpl extends ChatFragmentBinding implements ClickListener.ClickHandler {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All six callbacks are created once in the constructor and attached only on a full rebind. The
   * id each one is built with is the onClick case it runs.
   */
  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback5;

  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Holds the text passed as the new value in the last pass, which is handed to ViewUtils.bindText
   * as the old value next time. It is null at first.
   */
  @Nullable
  private String mOldInputText;

  /**
   * Bits: 0x1 means inputText emitted, 0x2 means a new view model, 0x4 means a full rebind. All
   * bits start set until the constructor's invalidateAll resets the value to 0x4.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slots 8 to 16 of the bindings array are views found by id. Slots 0 to 7 are the root and the
   * views found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatRv, 8);
    sViewsWithIds.put(R.id.userInputBackground, 9);
    sViewsWithIds.put(R.id.userInputTopSpace, 10);
    sViewsWithIds.put(R.id.tutorialTitle, 11);
    sViewsWithIds.put(R.id.suggestionsRv, 12);
    sViewsWithIds.put(R.id.inputLayoutChatAskQuestion, 13);
    sViewsWithIds.put(R.id.record_view, 14);
    sViewsWithIds.put(R.id.record_button, 15);
    sViewsWithIds.put(R.id.loadingView, 16);
  }

  public ChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single watched observable field: slot 0, used for inputText. Each cast pairs a
    // slot with a parameter; for example, slot 16, mapped from R.id.loadingView, becomes
    // loadingAnimation.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.airbnb.lottie.LottieAnimationView) bindings[16]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.ImageButton) bindings[1]
        , (com.devlomi.record_view.RecordButton) bindings[15]
        , (com.devlomi.record_view.RecordView) bindings[14]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[9]
        , (androidx.legacy.widget.Space) bindings[10]
        );
    // Removes the tags that mapBindings matched on from the tagged views.
    this.headerImage.setTag(null);
    this.inputEditText.setTag(null);
    this.recordAnimation.setTag(null);
    this.paywallAnimation.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recordStartButton.setTag(null);
    this.cancelRecordButton.setTag(null);
    this.sendButton.setTag(null);
    // Stores this binding on the root so the library can find it from that view.
    setRootTag(root);
    // listeners
    this.mCallback6 = new ClickListener(this, 6);
    this.mCallback4 = new ClickListener(this, 4);
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback5 = new ClickListener(this, 5);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback1 = new ClickListener(this, 1);
    // Queues the first pass, which attaches the listeners and the text watcher and pushes the
    // initial text.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * The model is stored before the bit is set, so a pass that is already scheduled reads the new
   * one. In that pass, 0x2 re-reads inputText and moves the flow registration.
   */
  @Override
  public void setViewModel(@Nullable ChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Assigns rather than ORs, because 0x4 alone already makes executeBindings redo everything the
   * other bits would.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((ChatViewModel) variable);
    return true;
  }

  /**
   * Slot 0 is the inputText flow. Returning true makes the base class request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onInputTextChanged((MutableStateFlow<String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is BR._all, which is how a flow emission is reported, and it sets 0x1. Any other id
   * returns false and causes no rebind.
   */
  private boolean onInputTextChanged(MutableStateFlow<String> viewModelInputText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are read and cleared under one lock, so bits set while this pass runs stay pending
    // for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelInputTextGetValue = null;
    MutableStateFlow<String> viewModelInputText = null;
    ChatViewModel viewModel = mViewModel;

    // 0x7 covers every cause, so an emission, a new model or a full rebind each rebinds the text.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.inputText
            viewModelInputText = viewModel.getInputText();
        }
        // Points slot 0 at the current flow, or drops the observation when the model or the flow
        // is null. Emissions are collected only while the binding has a lifecycle owner.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInputText);

        if (viewModelInputText != null) {
            // read viewModel.inputText.value
            viewModelInputTextGetValue = viewModelInputText.getValue();
        }
    }
    // Clicks read mViewModel at the moment they happen, so listeners need attaching only on a full
    // rebind, not when the model changes.
    if ((dirtyFlags & 0x4L) != 0) {
      this.headerImage.setOnClickListener(this.mCallback4);
      // Only the inverse listener is passed, so the watcher simply calls it on each text change.
      TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, inputEditTextandroidTextAttrChanged);
      this.recordAnimation.setOnClickListener(this.mCallback6);
      this.paywallAnimation.setOnClickListener(this.mCallback5);
      this.recordStartButton.setOnClickListener(this.mCallback1);
      this.cancelRecordButton.setOnClickListener(this.mCallback3);
      this.sendButton.setOnClickListener(this.mCallback2);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewUtils.bindText(this.inputEditText, mOldInputText, viewModelInputTextGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Recorded after bindText, so the next call receives this pass's text as the old value.
      mOldInputText = viewModelInputTextGetValue;
    }
  }
  // Writes the edited text back into viewModel.inputText
  private InverseBindingListener inputEditTextandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // When the model or its flow is null, the typed text stays only in the field.
          String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEditText);
          // localize variables for thread safety
          boolean viewModelInputTextJavaLangObjectNull = false;
          ChatViewModel viewModel = mViewModel;
          boolean viewModelJavaLangObjectNull = false;
          MutableStateFlow<String> viewModelInputText = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModelInputText = viewModel.getInputText();

              viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
              if (viewModelInputTextJavaLangObjectNull) {
                  // This emission comes back through onFieldChange as a rebind carrying the same
                  // text. StateFlow drops a value that equals its current one.
                  viewModelInputText.setValue(((String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Ids: 1 recordStartButton shows suggestions; 2 sendButton and 6 recordAnimation send the
   * message; 3 cancelRecordButton hides the tutorial; 4 headerImage opens the more screen; 5
   * paywallAnimation shows the paywall. Each case does nothing while mViewModel is null.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showSuggestions();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendMessage();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.hideTutorial();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateToMoreScreen();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showPaywall();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        ChatViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendMessage();
        }
        break;
      }
    }
  }
}
