package ai.chat.gpt.app.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.q_2;

import ia.r_2;

/**
 * Fails when the fragment has no view to bind to.
 */
public final class ViewBindingDelegateKt$viewBinding$1$2 implements f_2 {
    final Fragment $fragment;

    ViewBindingDelegateKt$viewBinding$1$2(Fragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public void a(q_2 owner) {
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
        // The other callbacks only forward to the interface defaults.
        e_2.b(this, owner);
    }

    @Override
    public void g(q_2 owner) {
        r_2.f(owner, "owner");
        // Fails when the fragment reaches this callback without a view. That happens if neither a
        // constructor layout id nor onCreateView produced one.
        if (this.$fragment.Z() == null) {
            throw new IllegalStateException(("You must either pass in the layout ID into " + this.$fragment.getClass().getSimpleName() + "'s constructor or inflate a view in onCreateView()").toString());
        }
    }
}
