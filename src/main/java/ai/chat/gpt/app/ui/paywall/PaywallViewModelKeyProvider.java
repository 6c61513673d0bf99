/*
 * Provides the PaywallViewModel class name as a key. The static method and get() return the same
 * string, checked non-null as a provides method requires.
 */
package ai.chat.gpt.app.ui.paywall;

public final class PaywallViewModelKeyProvider implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaywallViewModelClassName.getClassName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
