/*
 * Converts Play Billing client objects into the app's PurchaseData and Product models with static
 * methods. toPurchaseData copies six fields of a Purchase as they are. toProduct works only on
 * subscriptions: it takes the offer token, billing period and micros price from the first offer,
 * where period and price come from that offer's only pricing phase or, with two phases, the second
 * one. Trial days come from extractTrialDays, which gives a value only when there are exactly two
 * offers. A product with no subscription offer list maps to null, so callers of toProduct must
 * handle null.
 */
package app.billing.mapper;

import products.Product;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import logging.Logger;

import purchases.PurchaseData;

import java.util.List;

import java.time.Period;

import kotlin.collections.CollectionsKt;

/**
 * Common mapper functions from BillingClient to our local internal models
 */
public final class ProductMapper {
    /**
     * Converts google play's Purchase entity to our local response
     * It is just a core information retrieving
     */
    public static final PurchaseData toPurchaseData(Purchase purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        String orderId = purchase.getOrderId();
        long purchaseTime = purchase.getPurchaseTime();
        boolean autoRenew = purchase.isAutoRenewing();
        int purchaseState = purchase.getPurchaseState();
        boolean acknowledged = purchase.isAcknowledged();

        // PurchaseData takes the purchase state before the auto-renew flag, so the argument order
        // here differs from the order of the reads above.
        return new PurchaseData(purchaseToken, orderId, purchaseTime, purchaseState, autoRenew, acknowledged);
    }

    /**
     * Converts google play's ProductDetails entity to our local Product response
     */
    public static final Product toProduct(ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
        // Without a subscription offer list no Product is built, and null is returned to the
        // caller.
        if (offerDetails == null) {
            return null;
        }
        // Billing period and price are both read from the first offer only; firstOrNull passes
        // null on to the helpers, which then return null.
        String billingPeriod = ProductMapper.getBillingPeriod(
                CollectionsKt.firstOrNull(offerDetails));
        String trialDays = ProductMapper.extractTrialDays(offerDetails);
        Logger.INSTANCE.e("FreeTrial " + trialDays);
        // Product arguments in order: product ID, name, offer token of the first offer, billing
        // period, price in micros, trial days.
        return new Product(
                productDetails.getProductId(),
                productDetails.getName(),
                offerDetails.get(0)
                        .getOfferToken(),
                billingPeriod,
                ProductMapper.getPriceAmountMicros(
                        CollectionsKt.firstOrNull(offerDetails)),
                trialDays
        );
    }

    /**
     * Returns the digits of the first pricing phase of the first offer, but only when the product
     * has exactly two offers; one offer or any other count gives null.
     */
    private static final String extractTrialDays(List<ProductDetails.SubscriptionOfferDetails> items) {
        Logger.INSTANCE.e("FreeTrial offerDetails size" + items.size());

        // A single offer returns null at once; two offers read the trial from the first one; any
        // other count falls through to the null at the end.
        if (items.size() == 1) {
            return null;
        } else if (items.size() == 2) {

            ProductDetails.SubscriptionOfferDetails offerDetails =
                    CollectionsKt.firstOrNull(items);
            Object trialPeriod = null;
            if (offerDetails != null) {
                ProductDetails.PricingPhases phases = offerDetails.getPricingPhases();
                if (phases != null) {
                    List<ProductDetails.PricingPhase> phaseList = phases.getPricingPhaseList();
                    if (phaseList != null) {
                        ProductDetails.PricingPhase phase = CollectionsKt.firstOrNull(phaseList);
                        if (phase != null) {
                            String billingPeriod = phase.getBillingPeriod();
                            if (billingPeriod != null) {
                                // Period.parse expects an ISO-8601 period such as "P1W" and throws
                                // DateTimeParseException for text it cannot parse, which is not
                                // caught here.
                                trialPeriod = Period.parse(billingPeriod);
                            }
                        }
                    }
                }
            }

            // Keep only the digits of the parsed trial period
            String periodText = String.valueOf(trialPeriod);
            // Example: "P1W" parses to a Period whose text is "P7D", so the loop keeps "7". If no
            // period was found, String.valueOf gives "null", which has no digits, so the result is
            // an empty string rather than null.
            StringBuilder digits = new StringBuilder();
            int i = 0;

            for (int length = periodText.length(); i < length; ++i) {
                char character = periodText.charAt(i);
                if (Character.isDigit(character)) {
                    digits.append(character);
                }
            }
            return digits.toString();
        }
        return null;
    }

    /**
     * One phase uses that phase, and two phases use the second. A null offer, missing phases or any
     * other count gives null.
     */
    private static final String getBillingPeriod(ProductDetails.SubscriptionOfferDetails offerDetails) {
        String billingPeriod = null;

        int phaseCount;
        List<ProductDetails.PricingPhase> pricingPhases;
        ProductDetails.PricingPhase firstPhase;
        ProductDetails.PricingPhase secondPhase;

        // The labelled blocks act as nested ifs: readPhases gives the phase list or null,
        // readCount gives its size or -1, and each break resolve jumps straight to the return.
        resolve:
        {
            List<ProductDetails.PricingPhase> phaseList;
            readPhases:
            {
                if (offerDetails != null) {
                    ProductDetails.PricingPhases phases = offerDetails.getPricingPhases();
                    if (phases != null) {
                        phaseList = phases.getPricingPhaseList();
                        break readPhases;
                    }
                }

                phaseList = null;
            }

            pricingPhases = phaseList;

            readCount:
            {
                if (pricingPhases != null) {
                    phaseCount = pricingPhases.size();
                    break readCount;
                }

                phaseCount = -1;
            }

            // A single phase is read directly, with two phases the second one is used
            switch (phaseCount) {
                case 1:
                    firstPhase = CollectionsKt.firstOrNull(pricingPhases);
                    if (firstPhase == null) {
                        break resolve;
                    }
                    billingPeriod = firstPhase.getBillingPeriod();
                // Case 1 falls through here after setting the value; break resolve then only skips
                // to the return, so the value is kept.
                case 0:
                default:
                    break resolve;
                // Example: phases [P1W at 0 micros, P1M at 9990000 micros] take index 1 and give
                // "P1M". A plain break leaves the switch, which is also the end of resolve.
                case 2:
                    secondPhase = CollectionsKt.getOrNull(pricingPhases, 1);
                    if (secondPhase != null) {
                        billingPeriod = secondPhase.getBillingPeriod();
                        break;
                    } else {
                        break resolve;
                    }
            }
        }

        return billingPeriod;
    }

    /**
     * Uses the same phase choice as getBillingPeriod but returns the phase price in micros, boxed
     * so that a missing offer or phase, or a phase count other than 1 or 2, can give null.
     * Example: phases priced [0, 4990000] give 4990000.
     */
    private static final Long getPriceAmountMicros(ProductDetails.SubscriptionOfferDetails offerDetails) {
        Long priceAmountMicros = null;

        int phaseCount;
        List<ProductDetails.PricingPhase> pricingPhases;
        ProductDetails.PricingPhase firstPhase;
        ProductDetails.PricingPhase secondPhase;

        resolve:
        {
            List<ProductDetails.PricingPhase> phaseList;
            readPhases:
            {
                if (offerDetails != null) {
                    ProductDetails.PricingPhases phases = offerDetails.getPricingPhases();
                    if (phases != null) {
                        phaseList = phases.getPricingPhaseList();
                        break readPhases;
                    }
                }

                phaseList = null;
            }

            pricingPhases = phaseList;

            readCount:
            {
                if (pricingPhases != null) {
                    phaseCount = pricingPhases.size();
                    break readCount;
                }

                phaseCount = -1;
            }

            // A single phase is read directly, with two phases the second one is used
            switch (phaseCount) {
                case 1:
                    firstPhase = CollectionsKt.firstOrNull(pricingPhases);
                    if (firstPhase == null) {
                        break resolve;
                    }
                    // The primitive long from the phase is autoboxed into the Long result; case 1
                    // then falls through to break resolve, as in getBillingPeriod.
                    priceAmountMicros = firstPhase.getPriceAmountMicros();
                case 0:
                default:
                    break resolve;
                case 2:
                    secondPhase = CollectionsKt.getOrNull(pricingPhases, 1);
                    if (secondPhase != null) {
                        priceAmountMicros = secondPhase.getPriceAmountMicros();
                        break;
                    } else {
                        break resolve;
                    }
            }
        }

        return priceAmountMicros;
    }
}
