package ai.chat.gpt.app.ui.onboarding;

public interface OnboardingThreeComponent {
    void inject(OnboardingThreeFragment fragment);
}
