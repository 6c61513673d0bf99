package ai.chat.gpt.app.util;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Releases the delegate's binding when the view lifecycle reports it.
 */
public final class ViewBindingDelegateKt$viewBinding$1$1$1 implements DefaultLifecycleObserver {
    final ViewBindingDelegateKt$viewBinding$1 delegate;

    ViewBindingDelegateKt$viewBinding$1$1$1(ViewBindingDelegateKt$viewBinding$1 $receiver) {
        this.delegate = $receiver;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Clears the cache so the next access binds the current view. A ViewDataBinding also gets
        // unbind() before the cache is dropped; other bindings are simply released.
        ViewBinding current = ViewBindingDelegateKt$viewBinding$1.getBinding(delegate);
        ViewDataBinding dataBinding = current instanceof ViewDataBinding ? (ViewDataBinding) current : null;
        if (dataBinding != null) {
            dataBinding.unbind();
        }
        ViewBindingDelegateKt$viewBinding$1.setBinding(delegate, null);
    }
}
