package modules;

import android.app.Application;

import com.cyradex.billing.db.AppDatabase;

import purchases.PurchasesDao;

/**
 * Provides the local store and its DAOs.
 */
public final class CacheModule {

    public AppDatabase provideAppDatabase(Application application) {
        return new AppDatabase(application);
    }

    public PurchasesDao providePurchasesDao(AppDatabase database) {
        return new PurchasesDao(database);
    }
}
