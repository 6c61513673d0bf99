package ai.chat.gpt.app.ui.onboarding;

public final class OnboardingViewModelKeyProvider implements javax.inject.Provider {
    /**
     * The key is derived from the class-name string and changes whenever that string changes.
     */
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingViewModelClassName.getClassName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
