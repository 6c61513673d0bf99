/*
 * Supplies the history view model's class name as a key, through a static getter and Provider.get.
 * checkNotNullFromProvides throws if the name is null.
 */
package ai.chat.gpt.app.ui.history;

public final class ChatHistoryViewModelKeys implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ChatHistoryViewModelNames.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
