/*
 * Supplies navigation directions out of the chat screen. Each direction is an action with no
 * arguments, identified only by its navigation resource id.
 */
package ai.chat.gpt.app.ui.chat;

import ai.chat.gpt.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class ChatNavDirections {
    /**
     * The one shared companion, through which callers reach the direction factories.
     */
    public static final ChatNavDirections.Companion Companion = new ChatNavDirections.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that takes a marker argument it does not use and delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toMoreFragment() {
            return new ActionOnlyNavDirections(R.id.navigateToMoreFragment);
        }

        public final NavDirections toPaywall() {
            return new ActionOnlyNavDirections(R.id.showPaywall);
        }
    }
}
