/*
 * Static provider for the request coroutine context, null-checked like the other service
 * factories.
 */
package services;

import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

public final class ServiceContextFactory {
    private ServiceContextFactory() {
    }

    public static CoroutineContext provide(ServiceModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRequestContext());
    }
}
