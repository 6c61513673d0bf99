/*
 * Closed set of one-shot effects the paywall can emit. The private constructor limits subclasses
 * to the nested ones, and each is a stateless singleton, so consumers match on type or compare
 * with INSTANCE. No effect carries data, so anything a handler needs must come from elsewhere.
 */
package ai.chat.gpt.app.ui.paywall;

public abstract class PaywallEffect {

    public static final class PurchaseError extends PaywallEffect {

        public static final PurchaseError INSTANCE = new PurchaseError();

        private PurchaseError() {
            super();
        }
    }

    public static final class Close extends PaywallEffect {

        public static final Close INSTANCE = new Close();

        private Close() {
            super();
        }
    }

    public static final class PurchaseSuccess extends PaywallEffect {

        public static final PurchaseSuccess INSTANCE = new PurchaseSuccess();

        private PurchaseSuccess() {
            super();
        }
    }

    public static final class NavigateToChat extends PaywallEffect {

        public static final NavigateToChat INSTANCE = new NavigateToChat();

        private NavigateToChat() {
            super();
        }
    }

    public static final class PurchasePending extends PaywallEffect {

        public static final PurchasePending INSTANCE = new PurchasePending();

        private PurchasePending() {
            super();
        }
    }

    public static final class ProductNotSelected extends PaywallEffect {

        public static final ProductNotSelected INSTANCE = new ProductNotSelected();

        private ProductNotSelected() {
            super();
        }
    }

    /**
     * Private so that no subclass can be declared outside this class.
     */
    private PaywallEffect() {
    }
}
