/*
 * Provides the more view model's name as a string key through javax.inject.Provider, and throws if
 * the name source returns null.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreViewModelKeys implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ai.chat.gpt.app.ui.more.MoreViewModelNames.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
