package modules;

import com.cyradex.billing.db.AppDatabase;

import dagger.internal.Preconditions;

import purchases.PurchasesDao;

public final class PurchasesDaoFactory {

    private PurchasesDaoFactory() {
    }

    public static PurchasesDao provide(CacheModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.providePurchasesDao(database));
    }
}
