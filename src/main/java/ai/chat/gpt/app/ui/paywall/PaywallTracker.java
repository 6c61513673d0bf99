/*
 * Reports paywall interactions to the analytics tracker, all under the paywall_screen name. Clicks
 * with no data go through trackClick, while product clicks build a ScreenAnalyticsEvent that
 * carries the product id.
 */
package ai.chat.gpt.app.ui.paywall;

import products.Product;

import events.ScreenAnalyticsEvent;


import tracking.AnalyticsTracker;

public final class PaywallTracker {


    private final AnalyticsTracker mainTracker;

    public PaywallTracker(AnalyticsTracker mainTracker) {
        this.mainTracker = mainTracker;
    }

    public final void trackCloseClick() {
        this.mainTracker.trackClick("click_paywall_close", "paywall_screen");
    }

    public final void trackProductSelected(Product product) {
        ScreenAnalyticsEvent screenAnalyticsEvent = new ScreenAnalyticsEvent("paywall_screen", "click_select_product");
        // The product must be non-null, since its id is read directly; the id is the only
        // parameter sent.
        screenAnalyticsEvent.getParams().putString("selected_product_id", product.getId());
        this.mainTracker.trackEvent(screenAnalyticsEvent);
    }

    public final void trackPurchaseClick(Product product) {
        ScreenAnalyticsEvent screenAnalyticsEvent = new ScreenAnalyticsEvent("paywall_screen", "click_make_purchase");
        screenAnalyticsEvent.getParams().putString("selected_product_id", product.getId());
        this.mainTracker.trackEvent(screenAnalyticsEvent);
    }

    public final void trackPurchaseDialogDismiss() {
        this.mainTracker.trackClick("click_paywall_purchase_dialog_dismiss", "paywall_screen");
    }

    public final void trackScreenShown() {
        this.mainTracker.trackScreen("paywall_screen");
    }
}
