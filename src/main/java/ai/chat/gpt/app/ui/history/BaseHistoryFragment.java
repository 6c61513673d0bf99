/*
 * Routes the fragment's context, inflater and default view-model factory through Hilt's
 * FragmentComponentManager. The manager is created once under a lock, and the component context
 * wrapper is built on the first getContext or attach. Both onAttach overloads then inject
 * ChatHistoryFragment through ChatHistoryFragmentInjector, with a flag stopping a second run. The
 * Activity overload also checks that a repeat attach comes from the same activity.
 */
package ai.chat.gpt.app.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ChatHistoryFragment: nothing is injected into its fields, but the component context
 * and the Hilt view-model factory give it its ChatHistoryViewModel.
 */
public abstract class BaseHistoryFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper after the base context is gone, instead of
     * null.
     */
    private boolean contextFixDisabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * The flag is set before inject runs, so an inject that throws is not retried.
     */
    private boolean injected;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     */
    BaseHistoryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // The wrapper is built from the first context and kept for the fragment's life. A
            // later attach reuses it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the fragment see the component context, not the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext is null and the flag is false, so this returns null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // This is double-checked: the volatile read skips the lock once the manager exists,
            // and the inner check stops two threads from each creating one.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which is how ChatHistoryViewModel receives its
        // constructor arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        // Both onAttach overloads run; the flag keeps injection to one.
        if (!injected) {
            injected = true;
            ((ChatHistoryFragmentInjector) generatedComponent()).injectChatHistoryFragment(UnsafeCasts.<ChatHistoryFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left by an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }
}
