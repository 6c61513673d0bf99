/*
 * Static provider for the Json instance from ServiceModule, null-checked.
 */
package services;

import dagger.internal.Preconditions;
import kotlinx.serialization.json.Json;

public final class ServiceJsonFactory {
    private ServiceJsonFactory() {
    }

    public static Json provide(ServiceModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideJson());
    }
}
