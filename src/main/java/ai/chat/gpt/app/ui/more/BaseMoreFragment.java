/*
 * Base class for the more-screen fragment that joins it to Hilt injection. It follows the same
 * steps as the chat base: wrap the host context on attach, build one component manager lazily
 * under a lock, then inject the MoreFragment's members a single time. The wrapped context is what
 * getContext and the layout inflater return, so lookups go through this fragment's component. View
 * models come from Hilt's fragment factory, which wraps the default one.
 */
package ai.chat.gpt.app.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMoreFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Set on the first attach and reused after that, and the Activity overload of onAttach checks
   * that it still belongs to the activity being attached.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the host context together with the wrapper. It decides whether getContext returns
   * null or the stale wrapper after the host context is gone.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so that a thread reading it outside the lock never sees a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Marks that injection has already happened for this instance, whatever the number of attaches.
   */
  private boolean injected;

  BaseMoreFragment() {
    super();
    injected = false;
  }

  BaseMoreFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  /**
   * Only the first call does any work, because an existing wrapper is never replaced.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on each call, so views inflated here resolve
    // through the fragment's component.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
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
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The unlocked check makes later calls cheap, and the locked re-check ensures only one manager
    // is created when two threads arrive together.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Setting the flag first means a nested attach triggered during injection returns without
      // injecting again.
      injected = true;
      ((MoreFragmentInjector) generatedComponent()).inject((MoreFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the framework default as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Copied before ensureContext runs, so it is null only when this is the first attach.
      ContextWrapper wrappedContext = contextWrapper;
      
      // An existing wrapped context must belong to the activity being attached.
      Preconditions.checkState(
              wrappedContext == null ||
                      dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureContext();
      injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The Context overload skips the activity check, but it still wraps the context before
    // injecting.
    ensureContext();
    injectIfNeeded();
  }

}
