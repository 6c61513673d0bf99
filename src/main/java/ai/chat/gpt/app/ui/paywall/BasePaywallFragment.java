/*
 * Base for the paywall fragment that sets up Hilt dependency injection. It wraps the fragment's
 * context and layout inflater so that lookups reach the fragment's component. It builds the
 * component manager lazily and injects the fragment on attach. The component context is created on
 * the first attach or getContext call and is kept afterwards, and inject takes effect once per
 * instance. The default view model factory is replaced with Hilt's so injected view models can be
 * created.
 */
package ai.chat.gpt.app.ui.paywall;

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

public abstract class BasePaywallFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper tied to this fragment's component; null until it is first created.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so that the double-checked lazy creation in getComponentManager publishes a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set once the wrapper exists, so getContext keeps returning it even after super.getContext()
     * becomes null.
     */
    private boolean componentContextCreated;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that this instance is injected only once, whichever onAttach overload runs.
     */
    private boolean injected = false;

    BasePaywallFragment() {
    }

    BasePaywallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.componentContextCreated = true;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the inflater's settings, while the wrapped context routes inflated views
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids the lock once the manager exists, and
        // the locked check stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default so Hilt-provided view models can be built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no host context, so null is returned as the plain
        // Fragment would.
        if (super.getContext() == null && !this.componentContextCreated) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call returns early.
        this.injected = true;
        ((PaywallFragmentInjector) generatedComponent()).injectPaywallFragment((PaywallFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeat attach must come from the same activity as the existing wrapper; otherwise
        // checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
