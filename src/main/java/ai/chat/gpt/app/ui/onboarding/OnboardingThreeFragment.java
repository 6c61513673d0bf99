/*
 * Renders the third onboarding page and binds it to the OnboardingViewModel kept in the parent
 * fragment's ViewModelStore, so the page shares state with its parent instead of holding its own
 * copy. The constructor wires a chain of lambdas: ParentOwnerProducer returns the parent,
 * OwnerLazyInitializer lets an unsynchronized Lazy cache it, and the store, creation extras and
 * factory producers each read that cached parent when createViewModelLazy first builds the model.
 * onViewCreated then sets the model on the binding.
 */
package ai.chat.gpt.app.ui.onboarding;

import ai.chat.gpt.app.util.ViewBindingDelegateKt;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import databinding.FragmentOnboardingThreeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class OnboardingThreeFragment extends BaseOnboardingThreeFragment {
    /**
     * Metadata for the binding property, passed to bindingDelegate.getValue; getBinding reads
     * entry 0.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(OnboardingThreeFragment.class, "binding",
            "getBinding()Lai/chat/gpt/app/databinding/FragmentOnboardingThreeBinding;", 0))};
    /**
     * Yields the cached view model after the first getValue creates or fetches it.
     */
    private final Lazy viewModelDelegate;
    private final ReadOnlyProperty bindingDelegate;

    public OnboardingThreeFragment() {
        // Fragment inflates this layout in onCreateView; BindFunction is the bind step handed to
        // the binding delegate.
        super(ai.chat.gpt.app.R.layout.fragment_onboarding_three);
        // The view model is shared with the parent fragment.
        final class ParentOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            ParentOwnerProducer() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner invoke() {
                // Throws IllegalStateException when this fragment has no parent fragment, for
                // example when added straight to an activity.
                return OnboardingThreeFragment.this.requireParentFragment();
            }
        }
        ParentOwnerProducer ownerProducer = new ParentOwnerProducer();
        // LazyThreadSafetyMode.NONE: the parent is looked up on first use and cached with no
        // locking, so it assumes single-thread access.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLazyInitializer(ownerProducer));
        // The resulting Lazy looks up OnboardingViewModel in the parent's store, using the
        // parent's factory and extras, so every page reading that store receives the same
        // instance.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
                new ViewModelStoreProducer(ownerLazy), new CreationExtrasProducer(null, ownerLazy), new FactoryProducer(this, ownerLazy));
        bindingDelegate = ViewBindingDelegateKt.viewBinding(this, BindFunction.INSTANCE);
    }

    private final FragmentOnboardingThreeBinding getBinding() {
        return (FragmentOnboardingThreeBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Must be called while the fragment has a parent, since the first call resolves the parent
     * owner.
     */
    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kotlin's parameter check rejects a null view immediately.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // After super, the view exists for the binding delegate; the data-binding layout can then
        // read the shared view model.
        getBinding().setViewModel(getViewModel());
    }

    // Reference to FragmentOnboardingThreeBinding.bind(View).
    static final class BindFunction extends Lambda<FragmentOnboardingThreeBinding> implements Function1<View, FragmentOnboardingThreeBinding> {
        /**
         * Holds no state, so a single instance is reused.
         */
        public static final BindFunction INSTANCE = new BindFunction();

        BindFunction() {
            super(1);
        }

        @Override
        public final FragmentOnboardingThreeBinding invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            return FragmentOnboardingThreeBinding.bind(view);
        }
    }

    public static final class OwnerLazyInitializer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 ownerProducer;

        public OwnerLazyInitializer(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) ownerProducer.invoke();
        }
    }

    public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy ownerLazy;

        public ViewModelStoreProducer(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final ViewModelStore invoke() {
            // Keying the view model to the parent's store ties its lifetime to the parent rather
            // than this page.
            return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
        }
    }

    // Falls back to the owner's default extras, then to empty extras.
    public static final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy ownerLazy;

        public CreationExtrasProducer(Function0 extrasProducer, Lazy ownerLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final CreationExtras invoke() {
            Function0 producer = extrasProducer;
            CreationExtras extras;
            // The constructor call in this class passes null, so this branch never runs here and
            // the owner's defaults are used.
            if (producer != null) {
                extras = (CreationExtras) producer.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            // Any Fragment parent passes this test, so its default creation extras are returned;
            // Empty covers owners without defaults or a null result.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras == null) {
                extras = CreationExtras.Empty.INSTANCE;
            }
            return extras;
        }
    }

    // Uses the owner's default factory, else this fragment's.
    public static final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy ownerLazy;

        public FactoryProducer(Fragment fragment, Lazy ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            ViewModelProvider.Factory factory;
            // With a fragment parent, the parent's own getDefaultViewModelProviderFactory wins,
            // overrides included; a null from it also drops to this fragment's factory.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            return factory;
        }
    }
}
