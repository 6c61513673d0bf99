/*
 * Provides the chat view model's name as a string key through javax.inject.Provider, and throws if
 * the name source returns null.
 */
package ai.chat.gpt.app.ui.chat;

public final class ChatViewModelKeys implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ai.chat.gpt.app.ui.chat.ChatViewModelNames.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
