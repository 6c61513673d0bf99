package ai.chat.gpt.app.ui.paywall.dialog;

import ai.chat.gpt.app.R;

import ia.j_2;

import j1.o_2;

public final class PurchaseStatusDialogDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }

        /**
         * Built from the action id alone; no arguments travel with this navigation.
         */
        public final o_2 actionPurchaseStatusDialogToChatFragment() {
            return new j1.a_2(R.id.action_purchaseStatusDialog_to_chatFragment);
        }
    }
}
