// Stand-in for the Google Play Store behind Play Billing (billing 5.1.0), which this host can't
// have. It lists the subscriptions in playstore/subscriptions.json (on the class path) and
// answers every purchase unpaid; only a test's own call to completeNextPurchase() or
// setNextPurchasePending() makes the next billing flow end otherwise.
package playstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreBillingClient extends BillingClient {

    /** The screen Play would show for a purchase; recorded by the host, never answered. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_OFFER_TOKEN = "offerToken";

    private static final String CATALOG = "subscriptions.json";

    // The outcome a test ordered for the next billing flow; null means unpaid.
    private static Integer nextPurchaseState;

    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> purchasesByToken = new HashMap<>();
    private List<JSONObject> catalog;
    private int connectionState = ConnectionState.DISCONNECTED;

    public PlayStoreBillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
    }

    /** The next billing flow is paid and ends purchased. */
    public static synchronized void completeNextPurchase() {
        nextPurchaseState = Purchase.PurchaseState.PURCHASED;
    }

    /** The next billing flow ends with a purchase waiting for payment. */
    public static synchronized void setNextPurchasePending() {
        nextPurchaseState = Purchase.PurchaseState.PENDING;
    }

    private static synchronized Integer takeNextPurchaseState() {
        Integer state = nextPurchaseState;
        nextPurchaseState = null;
        return state;
    }

    @Override
    public synchronized int getConnectionState() {
        return connectionState;
    }

    @Override
    public synchronized boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        synchronized (this) {
            if (connectionState == ConnectionState.CLOSED) {
                listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                        "Client was closed; build a new one"));
                return;
            }
            if (catalog == null) {
                catalog = readCatalog();
            }
            connectionState = ConnectionState.CONNECTED;
        }
        // Here the listener is called before startConnection returns, on the caller's thread. The
        // library answers later, once its connection to Play's billing service is set up.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    @Override
    public synchronized void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(disconnected(), Collections.emptyList());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        try {
            // zza()/zzb() are the library's own (minified) accessors: 5.1.0 has no other way to
            // read what was asked for.
            for (Object item : params.zza()) {
                QueryProductDetailsParams.Product wanted = (QueryProductDetailsParams.Product) item;
                JSONObject entry = findProduct(wanted.zza());
                if (entry != null && entry.getString("type").equals(wanted.zzb())) {
                    found.add(newProductDetails(entry.toString()));
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            listener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), Collections.emptyList());
            return;
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // zzf() is the library's own accessor of the ProductDetailsParams list.
        List<?> items = params.zzf();
        if (items == null || items.size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Exactly one product per flow");
        }
        BillingFlowParams.ProductDetailsParams item = (BillingFlowParams.ProductDetailsParams) items.get(0);
        String productId = item.zza().getProductId();
        String offerToken = item.zzb();
        if (!offersToken(findProduct(productId), offerToken)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "No such offer: " + productId);
        }

        activity.startActivity(new Intent(ACTION_PURCHASE)
                .setPackage("com.android.vending")
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_OFFER_TOKEN, offerToken));

        Integer state = takeNextPurchaseState();
        if (state == null) {
            // With no outcome ordered by a test, the flow ends at once as USER_CANCELED, posted to
            // the main looper. With the library, the result comes only when the user leaves Play's
            // purchase screen.
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "No payment was made"), null));
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        try {
            purchase = newPurchase(productId, state);
        } catch (JSONException e) {
            return result(BillingResponseCode.ERROR, e.toString());
        }
        synchronized (this) {
            purchasesByToken.put(purchase.getPurchaseToken(), purchase);
        }
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        BillingResult answer;
        synchronized (this) {
            Purchase purchase = purchasesByToken.get(params.getPurchaseToken());
            if (purchase == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
            } else if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                answer = result(BillingResponseCode.DEVELOPER_ERROR, "Only purchased items can be acknowledged");
            } else {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    purchasesByToken.put(purchase.getPurchaseToken(), new Purchase(json.toString(), purchase.getSignature()));
                    answer = result(BillingResponseCode.OK, "");
                } catch (JSONException e) {
                    answer = result(BillingResponseCode.ERROR, e.toString());
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(answer);
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature, subscriptions included, is reported as FEATURE_NOT_SUPPORTED here. The
        // library answers OK for features the installed Play Store supports.
        return notSupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        // Here the listener is never called. The library shows any pending Play messages and
        // reports the outcome through the listener.
        return notSupported();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Nothing is consumed in this stub. The library consumes an owned purchase with Play and
        // answers OK with its token.
        listener.onConsumeResponse(notSupported(), params.getPurchaseToken());
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        // Here no confirmation screen is shown and the answer is always FEATURE_NOT_SUPPORTED. The
        // library shows Play's price change confirmation and reports the user's choice.
        listener.onPriceChangeConfirmationResult(notSupported());
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        // Both history queries answer FEATURE_NOT_SUPPORTED with a null list. The library answers
        // OK with the most recent purchase of each product, even expired or cancelled ones.
        listener.onPurchaseHistoryResponse(notSupported(), null);
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(notSupported(), null);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Both purchase queries answer FEATURE_NOT_SUPPORTED with an empty list, even for
        // purchases this client's own billing flows made. The library answers OK with the user's
        // owned purchases.
        listener.onQueryPurchasesResponse(notSupported(), Collections.emptyList());
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(notSupported(), Collections.emptyList());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // This stub always answers FEATURE_NOT_SUPPORTED with a null list. The library still
        // returns SkuDetails for known products through this older call.
        listener.onSkuDetailsResponse(notSupported(), null);
    }

    private synchronized JSONObject findProduct(String productId) {
        for (JSONObject entry : catalog) {
            if (entry.optString("productId").equals(productId)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean offersToken(JSONObject product, String offerToken) {
        if (product == null) {
            return false;
        }
        JSONArray offers = product.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (offers.optJSONObject(i).optString("offerIdToken").equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    private Purchase newPurchase(String productId, int state) throws JSONException {
        long now = System.currentTimeMillis();
        boolean purchased = state == Purchase.PurchaseState.PURCHASED;
        JSONObject json = new JSONObject()
                // Play gives no order id until payment has cleared.
                .put("orderId", purchased ? "GPA." + now : "")
                .put("packageName", context.getPackageName())
                .put("productId", productId)
                .put("productIds", new JSONArray().put(productId))
                .put("purchaseTime", now)
                // In Play's purchase JSON 0 means purchased and 4 pending.
                .put("purchaseState", purchased ? 0 : 4)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("quantity", 1)
                .put("autoRenewing", purchased)
                .put("acknowledged", false);
        // The stand-in has no Play signing key; nothing in the app verifies signatures.
        return new Purchase(json.toString(), "");
    }

    // ProductDetails(String json) is package-private in 5.1.0; Play's own client builds them the
    // same way from the store's JSON.
    private static ProductDetails newProductDetails(String json) throws ReflectiveOperationException {
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json);
    }

    private static List<JSONObject> readCatalog() {
        try (InputStream in = PlayStoreBillingClient.class.getResourceAsStream(CATALOG)) {
            if (in == null) {
                throw new IllegalStateException("playstore/" + CATALOG + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray products = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
            List<JSONObject> entries = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                entries.add(products.getJSONObject(i));
            }
            return entries;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable playstore/" + CATALOG, e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Call startConnection first");
    }

    private static BillingResult notSupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by the Play stand-in");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
