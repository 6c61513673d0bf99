/*
 * Routes this dialog's context, inflater and default view-model factory through Hilt's
 * FragmentComponentManager, and injects PurchaseStatusDialog through PurchaseStatusDialogInjector.
 * The manager comes from the overridable createComponentManager, called once under a lock. The
 * component context is built on the first attach or getContext. Both onAttach overloads then call
 * injectIfNeeded, whose flag limits injection to one run. The Activity overload also refuses a
 * second attach to a different activity.
 */
package ai.chat.gpt.app.ui.paywall.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link PurchaseStatusDialog} that sets up its component and injection.
 */
public abstract class BasePurchaseStatusDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    // Context wrapper that carries this fragment's component.
    private ContextWrapper componentContext;

    // When set, getContext() returns the component context even without a base context.
    private boolean contextPending;

    // Holds a reference to the component manager to prevent creating more than one manager.
    private volatile FragmentComponentManager componentManager;

    // Lock used to exclusively create the component manager, only if it isn't created.
    private final Object componentManagerLock = new Object();

    // Tracks whether we've already injected.
    private boolean injected = false;

    /**
     * The two package-private constructors are the no-layout form and the form that passes a
     * layout id on to DialogFragment. Only classes in this package can extend this base.
     */
    BasePurchaseStatusDialog() {
        super();
    }

    BasePurchaseStatusDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is built once from the base context, and contextPending is cleared, so later
     * calls to getContext() reuse this same instance.
     */
    private void ensureComponentContext() {
        // The wrapper keeps the first base context for the dialog's life. A later attach reuses it
        // rather than building a new one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            contextPending = false;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lastInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into the component context.
        return lastInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lastInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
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
    protected FragmentComponentManager createComponentManager() {
        // getComponentManager calls this at most once, inside its lock, so an override does not
        // need its own synchronization.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so the dialog's view models can receive injected
        // constructor arguments.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the dialog's dependencies once.
     */
    protected void injectIfNeeded() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run. It is set before
        // inject, so an inject that throws is not retried.
        if (!injected) {
            injected = true;
            ((PurchaseStatusDialogInjector) generatedComponent()).inject((PurchaseStatusDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if this component was previously attached to a different Parent.
        ContextWrapper wrapper = componentContext;
        // If the dialog was first attached under activity A and is now attached under activity B,
        // the wrapper's activity is A, so checkState throws IllegalStateException with this
        // message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no activity check. It only builds the context if needed and injects
        // once.
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Without a base context there is no component context to hand out.
        if (super.getContext() == null && !contextPending) {
            // Before any attach, super.getContext is null and contextPending is false, so the
            // caller gets null.
            return null;
        }
        // The wrapper is created lazily here as well, so a caller reaching getContext() before attach gets
        // the same instance that attach later uses.
        ensureComponentContext();
        return componentContext;
    }
}
