/*
 * Shows the first onboarding page: the fragment inflates its layout, binds it, and hands the
 * layout an OnboardingViewModel taken from the parent fragment's ViewModelStore, so this page and
 * others backed by that store share one instance. The nested lambdas feed createViewModelLazy:
 * ParentOwnerProducer finds the parent, OwnerLazyInitializer wraps it for a Lazy that resolves it
 * once, and the store, extras and factory producers all read that Lazy. Nothing is resolved until
 * getViewModel is first called, which must happen while the fragment has a parent.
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

import app.binding.OnboardingOneFragmentBinding;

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

public final class OnboardingOneFragment extends BaseOnboardingOneFragment {
    /**
     * Property metadata handed to the binding delegate's getValue; index 0 is the binding
     * property, the only one delegated this way.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(OnboardingOneFragment.class, "binding",
            "getBinding()Lai/chat/gpt/app/databinding/FragmentOnboardingOneBinding;", 0))};
    /**
     * Creates the view model on the first getValue and returns the same instance afterwards.
     */
    private final Lazy viewModelDelegate;
    private final ReadOnlyProperty bindingDelegate;

    public OnboardingOneFragment() {
        super(ai.chat.gpt.app.R.layout.fragment_onboarding_one);
        // The view model is shared with the parent fragment.
        final class ParentOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            ParentOwnerProducer() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner invoke() {
                // requireParentFragment throws IllegalStateException if this fragment is not a
                // child of another fragment.
                return OnboardingOneFragment.this.requireParentFragment();
            }
        }
        ParentOwnerProducer ownerProducer = new ParentOwnerProducer();
        // NONE mode skips locking, so the parent is looked up once and cached without
        // synchronization; it relies on access from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLazyInitializer(ownerProducer));
        // On first access the Lazy asks the producers for the parent's store, factory and extras,
        // so the view model is kept in the parent's store and any owner of that store asking for
        // OnboardingViewModel gets the same object.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
                new ViewModelStoreProducer(ownerLazy), new CreationExtrasProducer(null, ownerLazy), new FactoryProducer(this, ownerLazy));
        bindingDelegate = ViewBindingDelegateKt.viewBinding(this, BindFunction.INSTANCE);
    }

    private final OnboardingOneFragmentBinding getBinding() {
        return (OnboardingOneFragmentBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    private final OnboardingViewModel getViewModel() {
        // Fails through requireParentFragment if first called before this fragment has a parent.
        return (OnboardingViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kotlin's null check fails fast if a null view is passed.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists for the binding; this is the first use of the view
        // model here and creates it if the parent's store has none yet.
        getBinding().setViewModel(getViewModel());
    }

    // Reference to OnboardingOneFragmentBinding.bind(View).
    static final class BindFunction extends Lambda<OnboardingOneFragmentBinding> implements Function1<View, OnboardingOneFragmentBinding> {
        /**
         * Stateless, so one shared instance serves every fragment.
         */
        public static final BindFunction INSTANCE = new BindFunction();

        BindFunction() {
            super(1);
        }

        @Override
        public final OnboardingOneFragmentBinding invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            return OnboardingOneFragmentBinding.bind(view);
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
            // The view model lives in the parent's store, so it lasts as long as that store rather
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
            // extrasProducer is null here, as the constructor passes null, so this branch is
            // skipped and the parent's defaults decide.
            Function0 producer = extrasProducer;
            CreationExtras extras;
            if (producer != null) {
                extras = (CreationExtras) producer.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            // A parent fragment implements HasDefaultViewModelProviderFactory, so its default
            // extras are used; Empty is only reached for an owner that lacks them or returns null.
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
            // For a parent fragment this is its getDefaultViewModelProviderFactory result,
            // overrides included; a null result also falls back to this fragment's factory.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            return factory;
        }
    }
}
