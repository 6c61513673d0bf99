/*
 * Provides the RewardsDialogViewModel key string; getViewModelKey throws if the name comes back
 * null, and get() just delegates to it.
 */
package ai.chat.gpt.app.ui.rewardsdialog;

public final class RewardsDialogViewModelKeys implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RewardsDialogViewModelNames.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
