package modules;

import dagger.internal.Preconditions;

public final class BillingClientFactory {

    private BillingClientFactory() {
    }

    public static BillingModule.ClientCreator provide(BillingModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideClientCreator());
    }
}
