/*
 * Static provider that builds the ChatRepository through ServiceModule and throws
 * NullPointerException if the module returns null.
 */
package services;

import com.cyradex.notifications.ChatRepository;

import dagger.internal.Preconditions;
import messaging.OpenAiClient;

public final class ChatRepositoryFactory {
    private ChatRepositoryFactory() {
    }

    public static ChatRepository provide(ServiceModule module, OpenAiClient client) {
        return Preconditions.checkNotNullFromProvides(module.provideChatRepository(client));
    }
}
