package ai.chat.gpt.app.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import callbacks.l_2;

import ia.r_2;

import ka.a_2;

public final class ViewBindingDelegateKt {

    /**
     * Creates a delegate that binds the fragment's view on first access and
     * releases the binding together with the view.
     *
     * @param viewBindingFactory expression to create a concrete binding.
     * @return a delegate to access the binding.
     */
    public static final <T extends w1.a_2> a_2<Fragment, T> viewBinding(
            Fragment fragment,
            l_2<? super View, ? extends T> viewBindingFactory) {
        // Null arguments fail here, rather than later on the first binding access.
        r_2.f(fragment, "<this>");
        r_2.f(viewBindingFactory, "viewBindingFactory");
        // Each call returns a new delegate, with its own cached binding and its own lifecycle
        // observers.
        return new ViewBindingDelegateKt$viewBinding$1(fragment, viewBindingFactory);
    }
}
