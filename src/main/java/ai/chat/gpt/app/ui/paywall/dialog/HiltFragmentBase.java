package ai.chat.gpt.app.ui.paywall.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.e_2;
import androidx.lifecycle.n0_2;

import dagger.hilt.android.internal.managers.f_2;

import s9.d_2;

/**
 * Base class for {@link PurchaseStatusDialog} that sets up its component and injection.
 */
public abstract class HiltFragmentBase extends e_2 implements s9.b_2 {

    // Context wrapper that carries this fragment's component.
    private ContextWrapper componentContext;

    // When set, w() returns the component context even without a base context.
    private boolean contextPending;

    // Holds a reference to the component manager to prevent creating more than one manager.
    private volatile f_2 componentManager;

    // Lock used to exclusively create the component manager, only if it isn't created.
    private final Object componentManagerLock = new Object();

    // Tracks whether we've already injected.
    private boolean injected = false;

    HiltFragmentBase() {
        super();
    }

    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is built once from the base context, and contextPending is cleared, so later
     * calls to w() reuse this same instance.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.w(), this);
            m9.a_2.a(super.w());
            contextPending = false;
        }
    }

    @Override
    public LayoutInflater C0(Bundle savedInstanceState) {
        LayoutInflater lastInflater = super.C0(savedInstanceState);
        // Clone the inflater into the component context.
        return lastInflater.cloneInContext(f_2.c(lastInflater, this));
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists. The
        // second check inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. This method can be overridden.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public n0_2.b_2 k() {
        return p9.a_2.b(
                this, super.k());
    }

    /**
     * Injects the dialog's dependencies once.
     */
    protected void injectIfNeeded() {
        // Both p0 and q0 call this, so the flag keeps injection to a single run. It is set before
        // inject, so an inject that throws is not retried.
        if (!injected) {
            injected = true;
            ((PurchaseStatusDialogInjector) e()).inject((PurchaseStatusDialog) d_2.a(this));
        }
    }

    @Override
    public void p0(Activity activity) {
        super.p0(activity);
        // Check if this component was previously attached to a different Parent.
        ContextWrapper wrapper = componentContext;
        s9.c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void q0(Context context) {
        super.q0(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context w() {
        // Without a base context there is no component context to hand out.
        if (super.w() == null && !contextPending) {
            return null;
        }
        // The wrapper is created lazily here as well, so a caller reaching w() before attach gets
        // the same instance that attach later uses.
        ensureComponentContext();
        return componentContext;
    }
}
