/*
 * Drops a FragmentViewBindingDelegate's cached binding when the view lifecycle it observes is
 * destroyed.
 */
package ai.chat.gpt.app.util;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Releases the delegate's binding when the view lifecycle reports it.
 */
public final class BindingReleaseObserver implements DefaultLifecycleObserver {
    /**
     * The delegate whose binding is cleared, reached through its static accessors because the
     * field is private there.
     */
    final FragmentViewBindingDelegate delegate;

    BindingReleaseObserver(FragmentViewBindingDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Added by the delegate to each new view lifecycle, so this runs once for each view, when that
     * view is destroyed.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Clears the cache so the next access binds the current view. A ViewDataBinding also gets
        // unbind() before the cache is dropped; other bindings are simply released.
        ViewBinding current = FragmentViewBindingDelegate.getBinding(delegate);
        ViewDataBinding dataBinding = current instanceof ViewDataBinding ? (ViewDataBinding) current : null;
        if (dataBinding != null) {
            dataBinding.unbind();
        }
        FragmentViewBindingDelegate.setBinding(delegate, null);
    }
}
