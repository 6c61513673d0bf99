/*
 * Lazily creates and caches a fragment's view binding, and forgets it when the view goes. The
 * constructor observes the fragment's view lifecycle owner, so each new view lifecycle gets a
 * BindingReleaseObserver, and it adds a ViewRequiredObserver to the fragment's own lifecycle.
 * getValue builds the binding from requireView through the factory on first access. The release
 * observer later clears it through the static getBinding and setBinding accessors, so reads must
 * fall between onCreateView and onDestroyView.
 */
package ai.chat.gpt.app.util;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class FragmentViewBindingDelegate<T extends ViewBinding> implements ReadOnlyProperty<Fragment, T> {
    /**
     * Null until first access, and null again once the view-lifecycle observer releases it.
     */
    private T binding;
    /**
     * Turns the fragment's root view into its binding; it is called on the first read after each
     * release.
     */
    final Function1<? super View, ? extends T> viewBindingFactory;

    FragmentViewBindingDelegate(Fragment fragment, Function1<? super View, ? extends T> viewBindingFactory) {
        this.viewBindingFactory = viewBindingFactory;
        LiveData viewLifecycleOwnerLiveData = fragment.getViewLifecycleOwnerLiveData();
        // Registers the binding cleanup on every new view lifecycle.
        final class ViewLifecycleOwnerCallback extends Lambda<Unit> implements Function1<LifecycleOwner, Unit> {
            ViewLifecycleOwnerCallback() {
                super(1);
            }

            public final void observeLifecycle(LifecycleOwner owner) {
                owner.getLifecycle().addObserver(new BindingReleaseObserver(FragmentViewBindingDelegate.this));
            }

            @Override
            public Unit invoke(LifecycleOwner owner) {
                observeLifecycle(owner);
                return Unit.INSTANCE;
            }
        }
        Function1 observer = new ViewLifecycleOwnerCallback();
        // Observed with the fragment as owner. Every new view lifecycle gets its own cleanup
        // observer, so each recreated view releases its binding.
        viewLifecycleOwnerLiveData.observe(fragment, obj -> invokeCallback(observer, obj));
        // Registered on the fragment's own lifecycle, not the view's, so it runs even when no view
        // exists.
        fragment.getLifecycle().addObserver(new ViewRequiredObserver(fragment));
    }

    /**
     * Adapts the Kotlin Function1 to the lambda that LiveData observes with.
     */
    private static final void invokeCallback(Function1 callback, Object obj) {
        callback.invoke(obj);
    }

    /**
     * These static accessors let BindingReleaseObserver read and clear the private cache.
     */
    public static final ViewBinding getBinding(FragmentViewBindingDelegate<?> delegate) {
        return delegate.binding;
    }

    public static final <T extends ViewBinding> void setBinding(FragmentViewBindingDelegate<T> delegate, T value) {
        delegate.binding = value;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // For example, the first read in onViewCreated creates and caches the binding and later
        // reads return it. After the view is destroyed the cache is null, and the next read after
        // a new onCreateView binds the new view.
        T viewBinding = this.binding;
        // A cached binding is returned without any lifecycle check.
        if (viewBinding != null) {
            return viewBinding;
        }
        LifecycleOwner viewLifecycleOwner;
        try {
            // Throws when the view has not been created. It is rethrown with a message naming
            // onCreateView.
            viewLifecycleOwner = thisRef.getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views haven't been created yet.The fragment has not called onCreateView() at this point.");
        }
        // Only a destroyed view lifecycle sits below INITIALIZED. Access after onDestroyView
        // therefore fails instead of binding a dead view.
        if (!viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.The fragment has already called onDestroyView() at this point.");
        }
        View view = thisRef.requireView();
        T newBinding = this.viewBindingFactory.invoke(view);
        // A ViewDataBinding gets the view lifecycle as its owner, so its LiveData bindings stop
        // with the view rather than with the fragment.
        if (newBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) newBinding).setLifecycleOwner(viewLifecycleOwner);
        }
        // Kept until the view-lifecycle observer sets it back to null.
        this.binding = newBinding;
        return newBinding;
    }
}
