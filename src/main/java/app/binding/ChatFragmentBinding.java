/*
 * Holds typed references to the chat screen's views and the ChatViewModel bound to them. A
 * subclass receives every view already resolved through the constructor, keeps each one in a final
 * field, and implements setViewModel. The static bind methods attach a binding to a view that is
 * already inflated, using the fragment_chat layout resource id, and return it as this type.
 */
package app.binding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.chat.ChatViewModel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView recordAnimation;

  @NonNull
  public final LottieAnimationView paywallAnimation;

  @NonNull
  public final ImageButton recordStartButton;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final ImageButton cancelRecordButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final RecyclerView suggestionsRecycler;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final View userInputBackground;

  @NonNull
  public final Space userInputTopSpace;

  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch, so
   * it can size its listener slots. The views are stored as given, in parameter order.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatRecycler, ImageView headerImage, TextInputEditText inputEditText,
      TextInputLayout inputLayout, LottieAnimationView loadingAnimation,
      LottieAnimationView recordAnimation, LottieAnimationView paywallAnimation,
      ImageButton recordStartButton, RecordButton recordButton, RecordView recordView,
      ImageButton cancelRecordButton, ImageButton sendButton, RecyclerView suggestionsRecycler,
      TextView tutorialTitle, View userInputBackground, Space userInputTopSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRecycler = chatRecycler;
    this.headerImage = headerImage;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.loadingAnimation = loadingAnimation;
    this.recordAnimation = recordAnimation;
    this.paywallAnimation = paywallAnimation;
    this.recordStartButton = recordStartButton;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.cancelRecordButton = cancelRecordButton;
    this.sendButton = sendButton;
    this.suggestionsRecycler = suggestionsRecycler;
    this.tutorialTitle = tutorialTitle;
    this.userInputBackground = userInputBackground;
    this.userInputTopSpace = userInputTopSpace;
  }

  /**
   * Null is accepted. In ChatFragmentBindingImpl a null model makes every click a no-op and binds
   * null as the input text.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component, which is null unless one was set.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that the library creates for root under R.layout.fragment_chat; component is
   * passed on unchanged.
   */
  @Deprecated
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View root, @Nullable Object component) {
    return (ChatFragmentBinding)ViewDataBinding.bind(component, root, R.layout.fragment_chat);
  }
}
