/*
 * Stateless function that binds an already inflated view to FragmentOnboardingTwoBinding; the
 * shared INSTANCE is handed to the fragment's view binding delegate.
 */
package ai.chat.gpt.app.ui.onboarding;

import android.view.View;

import databinding.FragmentOnboardingTwoBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnboardingTwoBindingFunction extends Lambda<FragmentOnboardingTwoBinding> implements Function1<View, FragmentOnboardingTwoBinding> {
    public static final OnboardingTwoBindingFunction INSTANCE = new OnboardingTwoBindingFunction();

    OnboardingTwoBindingFunction() {
        // Arity 1: the function takes one argument, the view.
        super(1);
    }

    @Override
    public final FragmentOnboardingTwoBinding invoke(View view) {
        return FragmentOnboardingTwoBinding.bind(view);
    }
}
