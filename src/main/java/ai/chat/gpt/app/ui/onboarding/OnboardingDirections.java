/*
 * Builds navigation actions from the onboarding flow, reached through the static Companion. Each
 * is an ActionOnlyNavDirections that carries only an action id and no arguments.
 */
package ai.chat.gpt.app.ui.onboarding;

import ai.chat.gpt.app.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only gives the static field a public way to construct
         * the companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections goToPaywall() {
            return new ActionOnlyNavDirections(R.id.goToPaywall);
        }

        public final NavDirections navigateToChatFragment() {
            return new ActionOnlyNavDirections(R.id.navigateToChatFragment);
        }
    }
}
