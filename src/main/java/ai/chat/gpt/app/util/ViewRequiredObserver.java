/*
 * Checks at onStart of the fragment's lifecycle that a view exists, failing fast with the
 * fragment's class name in the message.
 */
package ai.chat.gpt.app.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fails when the fragment has no view to bind to.
 */
public final class ViewRequiredObserver implements DefaultLifecycleObserver {
    /**
     * The fragment whose view is checked; its simple class name goes into the error.
     */
    final Fragment fragment;

    ViewRequiredObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Fails when the fragment reaches this callback without a view. That happens if neither a
        // constructor layout id nor onCreateView produced one.
        if (this.fragment.getView() == null) {
            throw new IllegalStateException("You must either pass in the layout ID into " + this.fragment.getClass().getSimpleName() + "'s constructor or inflate a view in onCreateView()");
        }
    }
}
