/*
 * Base class for the chat fragment that connects it to Hilt dependency injection. On attach it
 * wraps the host context, builds a single component manager lazily, and injects the ChatFragment's
 * members once. getContext and onGetLayoutInflater return wrapped contexts, so views and lookups
 * resolve through the fragment's component. The default view model factory is routed through
 * Hilt's fragment factory. getContext only returns the wrapper after ensureContext has run, which
 * both onAttach overloads do.
 */
package ai.chat.gpt.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseChatFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Created on the first attach and kept from then on, and onAttach checks that any later attach
   * uses the same activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is made. While it is false, getContext returns
   * null once the fragment has no host context. While it is true, getContext keeps returning the
   * cached wrapper.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stops repeated attaches from injecting the members a second time.
   */
  private boolean injected;

  BaseChatFragment() {
    super();
    injected = false;
  }

  BaseChatFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  /**
   * Its body runs only while no wrapper exists, so later calls keep the first wrapper and flag
   * even if the host context has changed.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a new wrapper, so inflated views resolve through the
    // fragment's component rather than the plain activity context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Returns the wrapped context, or null when the fragment has no context and the flag is not set.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the generated internal Hilt component manager that manages the component.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is built, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so a re-entrant attach during injection does not
      // inject again.
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Read before ensureContext runs, so it is null only on the first attach.
      ContextWrapper wrappedContext = contextWrapper;
      
      // An existing wrapped context must belong to the activity being attached.
      Preconditions.checkState(
              wrappedContext == null ||
                      FragmentComponentManager.findActivity(wrappedContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureContext();
      injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does no same-activity check, but it wraps the context
    // and then injects in the same order.
    ensureContext();
    injectIfNeeded();
  }

}
