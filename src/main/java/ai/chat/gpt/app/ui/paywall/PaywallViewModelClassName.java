/*
 * Returns the fully qualified view model class name, used as a string key.
 */
package ai.chat.gpt.app.ui.paywall;

public final class PaywallViewModelClassName {
    public static String getClassName() {
        return "ai.chat.gpt.app.ui.paywall.PaywallViewModel";
    }
}
