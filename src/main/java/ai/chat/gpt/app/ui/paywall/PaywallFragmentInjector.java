/*
 * Injection entry point that fills the dependencies of a PaywallFragment.
 */
package ai.chat.gpt.app.ui.paywall;

public interface PaywallFragmentInjector {
    void injectPaywallFragment(PaywallFragment paywallFragment);
}
