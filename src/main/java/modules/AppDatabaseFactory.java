package modules;

import android.app.Application;

import com.cyradex.billing.db.AppDatabase;

import dagger.internal.Preconditions;

public final class AppDatabaseFactory {

    private AppDatabaseFactory() {
    }

    public static AppDatabase provide(CacheModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(application));
    }
}
