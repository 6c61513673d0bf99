/*
 * Static provider for the OpenAiService from ServiceModule, failing with NullPointerException on a
 * null result.
 */
package services;

import coordinator.ChatCoordinator;
import dagger.internal.Preconditions;
import openai.OpenAiService;

public final class OpenAiServiceFactory {
    private OpenAiServiceFactory() {
    }

    public static OpenAiService provide(ServiceModule module, ChatCoordinator coordinator) {
        return Preconditions.checkNotNullFromProvides(module.provideOpenAiService(coordinator));
    }
}
