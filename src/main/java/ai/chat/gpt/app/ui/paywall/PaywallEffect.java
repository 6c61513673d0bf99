package ai.chat.gpt.app.ui.paywall;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One-shot paywall effects. Each subclass is a stateless singleton, so handlers can match by
 * identity or type.
 */
public abstract class PaywallEffect {

    public static final class PurchaseError extends PaywallEffect {

        public static final PurchaseError INSTANCE = new PurchaseError();

        private PurchaseError() {
            super(null);
        }
    }

    public static final class Close extends PaywallEffect {

        public static final Close INSTANCE = new Close();

        private Close() {
            super(null);
        }
    }

    public static final class PurchaseSuccess extends PaywallEffect {

        public static final PurchaseSuccess INSTANCE = new PurchaseSuccess();

        private PurchaseSuccess() {
            super(null);
        }
    }

    public static final class NavigateToChat extends PaywallEffect {

        public static final NavigateToChat INSTANCE = new NavigateToChat();

        private NavigateToChat() {
            super(null);
        }
    }

    public static final class PurchasePending extends PaywallEffect {

        public static final PurchasePending INSTANCE = new PurchasePending();

        private PurchasePending() {
            super(null);
        }
    }

    public static final class ShowPurchaseStatus extends PaywallEffect {

        public static final ShowPurchaseStatus INSTANCE = new ShowPurchaseStatus();

        private ShowPurchaseStatus() {
            super(null);
        }
    }

    private PaywallEffect() {
    }

    /**
     * The marker argument is ignored; it only separates this overload from the private one. Nested
     * effects pass null.
     */
    public PaywallEffect(DefaultConstructorMarker marker) {
        this();
    }
}
