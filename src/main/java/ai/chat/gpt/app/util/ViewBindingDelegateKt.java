package ai.chat.gpt.app.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;

public final class ViewBindingDelegateKt {

    /**
     * Creates a delegate that binds the fragment's view on first access and
     * releases the binding together with the view.
     *
     * @param viewBindingFactory expression to create a concrete binding.
     * @return a delegate to access the binding.
     */
    public static final <T extends ViewBinding> ReadOnlyProperty<Fragment, T> viewBinding(
            Fragment fragment,
            Function1<? super View, ? extends T> viewBindingFactory) {
        // Null arguments fail here, rather than later on the first binding access.
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(viewBindingFactory, "viewBindingFactory");
        // Each call returns a new delegate, with its own cached binding and its own lifecycle
        // observers.
        return new FragmentViewBindingDelegate(fragment, viewBindingFactory);
    }
}
