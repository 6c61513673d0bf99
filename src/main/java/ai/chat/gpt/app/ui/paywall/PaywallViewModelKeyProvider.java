package ai.chat.gpt.app.ui.paywall;

public final class PaywallViewModelKeyProvider implements v9.a_2 {
    public static String getViewModelKey() {
        return t9.d_2.d(PaywallViewModelClassName.getClassName());
    }
}
