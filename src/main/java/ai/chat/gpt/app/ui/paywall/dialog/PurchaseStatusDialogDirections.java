/*
 * Supplies the navigation action from the purchase status dialog to the chat screen, reached
 * through one static companion instance.
 */
package ai.chat.gpt.app.ui.paywall.dialog;

import ai.chat.gpt.app.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PurchaseStatusDialogDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionPurchaseStatusDialogToChatFragment() {
            // Builds a fresh directions object on each call that carries only the action id and no
            // arguments.
            return new ActionOnlyNavDirections(R.id.action_purchaseStatusDialog_to_chatFragment);
        }
    }
}
