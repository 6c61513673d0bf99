package ai.chat.gpt.app.util;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.j_2;
import androidx.lifecycle.q_2;

import callbacks.l_2;

import ia.r_2;
import ia.s_2;

import ka.a_2;

import oa.h_2;

import w9.a0_2;

public final class ViewBindingDelegateKt$viewBinding$1<T extends w1.a_2> implements a_2<Fragment, T> {
    /**
     * Null until first access, and null again once the view-lifecycle observer releases it.
     */
    private T binding;
    final l_2<? super View, ? extends T> $viewBindingFactory;

    ViewBindingDelegateKt$viewBinding$1(Fragment $fragment, l_2<? super View, ? extends T> $viewBindingFactory) {
        this.$viewBindingFactory = $viewBindingFactory;
        LiveData viewLifecycleOwnerLiveData = $fragment.b0();
        // Registers the binding cleanup on every new view lifecycle.
        final class _viewBinding$1$1 extends s_2 implements l_2<q_2, a0_2> {
            _viewBinding$1$1() {
                super(1);
            }

            public final void observeLifecycle(q_2 owner) {
                owner.a().a(new ViewBindingDelegateKt$viewBinding$1$1$1(ViewBindingDelegateKt$viewBinding$1.this));
            }

            @Override
            public a0_2 i(q_2 owner) {
                observeLifecycle(owner);
                return a0_2.a;
            }
        }
        l_2 observer = new _viewBinding$1$1();
        // Observed with the fragment as owner. Every new view lifecycle gets its own cleanup
        // observer, so each recreated view releases its binding.
        viewLifecycleOwnerLiveData.e($fragment, obj -> invokeCallback(observer, obj));
        // Registered on the fragment's own lifecycle, not the view's, so it runs even when no view
        // exists.
        $fragment.a().a(new ViewBindingDelegateKt$viewBinding$1$2($fragment));
    }

    private static final void invokeCallback(l_2 callback, Object obj) {
        r_2.f(callback, "$tmp0");
        callback.i(obj);
    }

    public static final w1.a_2 getBinding(ViewBindingDelegateKt$viewBinding$1<?> delegate) {
        return delegate.binding;
    }

    public static final <T extends w1.a_2> void setBinding(ViewBindingDelegateKt$viewBinding$1<T> delegate, T value) {
        delegate.binding = value;
    }

    @Override
    public T a(Fragment thisRef, h_2 property) {
        r_2.f(thisRef, "thisRef");
        r_2.f(property, "property");
        T viewBinding = this.binding;
        // A cached binding is returned without any lifecycle check.
        if (viewBinding != null) {
            return viewBinding;
        }
        q_2 viewLifecycleOwner;
        try {
            // Throws when the view has not been created. It is rethrown with a message naming
            // onCreateView.
            viewLifecycleOwner = thisRef.a0();
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views haven't been created yet.The fragment has not called onCreateView() at this point.".toString());
        }
        r_2.e(viewLifecycleOwner, "try {\n            thisRe\u2026\"\n            )\n        }");
        // Only a destroyed view lifecycle sits below INITIALIZED. Access after onDestroyView
        // therefore fails instead of binding a dead view.
        if (!viewLifecycleOwner.a().b().e(j_2.c_2.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.The fragment has already called onDestroyView() at this point.".toString());
        }
        l_2<? super View, ? extends T> factory = this.$viewBindingFactory;
        View view = thisRef.y1();
        r_2.e(view, "thisRef.requireView()");
        T newBinding = factory.i(view);
        if (newBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) newBinding).C(viewLifecycleOwner);
        }
        // Kept until the view-lifecycle observer sets it back to null.
        this.binding = newBinding;
        return newBinding;
    }
}
