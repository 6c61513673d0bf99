/*
 * Second onboarding page: it inflates its layout, binds the view and gives the binding an
 * OnboardingViewModel. That view model is kept in the parent fragment's store, so it is scoped to
 * the parent rather than to this page. The constructor only wires lazy suppliers for the owner,
 * store, extras and factory. None of them runs until the view model is first read in
 * onViewCreated, when the fragment already has a parent.
 */
package ai.chat.gpt.app.ui.onboarding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.util.ViewBindingDelegateKt;
import databinding.FragmentOnboardingTwoBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class OnboardingTwoFragment extends BaseOnboardingTwoFragment {
    /**
     * Property metadata passed to the binding delegate's getValue; index 0 is the binding
     * property.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(OnboardingTwoFragment.class, "binding", "getBinding()Lai/chat/gpt/app/databinding/FragmentOnboardingTwoBinding;", 0))};
    private final ReadOnlyProperty bindingDelegate;

    private final Lazy viewModelDelegate;

    public OnboardingTwoFragment() {
        super(R.layout.fragment_onboarding_two);
        // The view model is taken from the parent fragment's store
        final class ParentFragmentSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            ParentFragmentSupplier() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner invoke() {
                // requireParentFragment throws when this fragment has no parent, so this supplier
                // must not run before the fragment is attached.
                return OnboardingTwoFragment.this.requireParentFragment();
            }
        }
        ParentFragmentSupplier parentSupplier = new ParentFragmentSupplier();
        // NONE skips synchronization. The owner is resolved once on first use and then reused by
        // the store, extras and factory suppliers.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(parentSupplier));
        // No extras producer is given, so the extras come from the parent's defaults.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), new ViewModelStoreSupplier(ownerLazy), new DefaultCreationExtrasSupplier(null, ownerLazy), new DefaultViewModelFactorySupplier(this, ownerLazy));
        this.bindingDelegate = ViewBindingDelegateKt.viewBinding(this, OnboardingTwoBindingFunction.INSTANCE);
    }

    private final FragmentOnboardingTwoBinding getBinding() {
        return (FragmentOnboardingTwoBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getViewModel is private and is read only here, so this is the first access: it resolves
        // the parent and creates or fetches the instance.
        getBinding().setViewModel(getViewModel());
    }
}
