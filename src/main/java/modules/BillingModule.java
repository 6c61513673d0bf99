package modules;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import playstore.PlayStoreBillingClient;

/**
 * Provides how the app builds its Play BillingClient; the client needs a context and the listener
 * for purchase results, which BillingStatusHelper supplies.
 */
public final class BillingModule {

    public interface ClientCreator {
        BillingClient create(Context context, PurchasesUpdatedListener listener);
    }

    public ClientCreator provideClientCreator() {
        // BillingClient.newBuilder(context) binds to the Play Store app, which this host can't
        // have: this is the one place the app builds a BillingClient, and it builds Play's
        // stand-in instead.
        return PlayStoreBillingClient::new;
    }
}
