package ai.chat.gpt.app.ui.onboarding;

public final class OnboardingViewModelKeyProvider implements v9.a_2 {
    /**
     * The key is derived from the class-name string and changes whenever that string changes.
     */
    public static String getViewModelKey() {
        return t9.d_2.d(OnboardingViewModelClassName.getClassName());
    }
}
