/*
 * Routes the fragment's context, inflater and default view-model factory through Hilt's
 * FragmentComponentManager. The manager is built lazily once under a lock. The context wrapper is
 * built on the first getContext or attach. onAttach then casts the component to
 * DrawerContentFragmentInjector and injects the subclass, which must be a DrawerContentFragment or
 * the cast fails.
 */
package ai.chat.gpt.app.ui.drawer

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base for DrawerContentFragment: it wraps the context, gives the Hilt view-model factory and
 * injects once on the first attach.
 */
abstract class BaseDrawerContentFragment(layoutId: Int) : Fragment(layoutId), GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null

    /**
     * When true, getContext keeps returning the wrapper even after super.getContext has become
     * null.
     */
    private var contextFixDisabled = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    private fun ensureContext() {
        // The wrapper is built once from the first context and kept for the fragment's life.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by the fragment see the component context, not the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Before attach or after detach with the fix enabled, this returns null instead of a
        // wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    fun getComponentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        // A repeat attach must not inject twice.
        if (!injected) {
            injected = true
            (generatedComponent() as DrawerContentFragmentInjector)
                .injectDrawerContentFragment(this as DrawerContentFragment)
        }
    }
}
