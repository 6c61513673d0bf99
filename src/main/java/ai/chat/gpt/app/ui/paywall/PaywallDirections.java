/*
 * Builds the navigation actions that leave the paywall, reached through the static Companion. Each
 * is an ActionOnlyNavDirections holding just an action id and no arguments.
 */
package ai.chat.gpt.app.ui.paywall;

import ai.chat.gpt.app.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaywallDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; it only gives the static field a public way to construct the
         * companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toChatFragment() {
            return new ActionOnlyNavDirections(R.id.action_paywallFragment_to_chatFragment);
        }

        public final NavDirections toPurchaseStatusDialog() {
            return new ActionOnlyNavDirections(R.id.action_paywallFragment_to_purchaseStatusDialog);
        }
    }
}
