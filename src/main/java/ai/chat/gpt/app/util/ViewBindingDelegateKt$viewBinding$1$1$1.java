package ai.chat.gpt.app.util;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.q_2;

import ia.r_2;

import w1.a_2;

/**
 * Releases the delegate's binding when the view lifecycle reports it.
 */
public final class ViewBindingDelegateKt$viewBinding$1$1$1 implements f_2 {
    final ViewBindingDelegateKt$viewBinding$1 delegate;

    ViewBindingDelegateKt$viewBinding$1$1$1(ViewBindingDelegateKt$viewBinding$1 $receiver) {
        this.delegate = $receiver;
    }

    @Override
    public void a(q_2 owner) {
        // The other callbacks only forward to the interface defaults.
        e_2.d(this, owner);
    }

    @Override
    public void b(q_2 owner) {
        e_2.a(this, owner);
    }

    @Override
    public void d(q_2 owner) {
        e_2.c(this, owner);
    }

    @Override
    public void e(q_2 owner) {
        e_2.f(this, owner);
    }

    @Override
    public void f(q_2 owner) {
        r_2.f(owner, "owner");
        // Clears the cache so the next access binds the current view. A ViewDataBinding also gets
        // E() before the cache is dropped; other bindings are simply released.
        a_2 current = ViewBindingDelegateKt$viewBinding$1.getBinding(delegate);
        ViewDataBinding dataBinding = current instanceof ViewDataBinding ? (ViewDataBinding) current : null;
        if (dataBinding != null) {
            dataBinding.E();
        }
        ViewBindingDelegateKt$viewBinding$1.setBinding(delegate, null);
    }

    @Override
    public void g(q_2 owner) {
        e_2.e(this, owner);
    }
}
