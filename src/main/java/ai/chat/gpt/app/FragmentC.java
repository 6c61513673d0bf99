/*
 * Fragment-level Hilt component type that combines eleven injector interfaces, from the chat,
 * more, onboarding, paywall, rate, suggestions and voice packages, with Hilt's fragment component
 * and its fragment entry point. It declares no members itself, so every inject method it offers
 * comes from those interfaces, and adding or removing an interface here changes which inject
 * methods the component provides.
 */
package ai.chat.gpt.app;

import ai.chat.gpt.app.ui.chat.ChatFragmentInjector;
import ai.chat.gpt.app.ui.more.MoreFragmentInjector;
import ai.chat.gpt.app.ui.onboarding.OnboardingOneFragmentInjector;
import ai.chat.gpt.app.ui.onboarding.OnboardingParentFragmentInjector;
import ai.chat.gpt.app.ui.onboarding.OnboardingThreeFragmentInjector;
import ai.chat.gpt.app.ui.onboarding.OnboardingTwoFragmentInjector;
import ai.chat.gpt.app.ui.paywall.PaywallFragmentInjector;
import ai.chat.gpt.app.ui.paywall.dialog.PurchaseStatusDialogInjector;
import rate.RateAppDialogInjector;
import suggestions.SuggestionsFragmentInjector;
import voice.VoicePermissionDialogInjector;

public abstract class FragmentC implements
        ChatFragmentInjector,
        MoreFragmentInjector,
        OnboardingOneFragmentInjector,
        OnboardingThreeFragmentInjector,
        OnboardingTwoFragmentInjector,
        OnboardingParentFragmentInjector,
        PaywallFragmentInjector,
        PurchaseStatusDialogInjector,
        RateAppDialogInjector,
        SuggestionsFragmentInjector,
        VoicePermissionDialogInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
