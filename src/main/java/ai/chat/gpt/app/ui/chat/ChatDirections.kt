/*
 * Builds NavDirections for the global chat action. One has no arguments and returns to the current
 * chat. The other carries a withPremiumBanner flag for a new chat.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.R
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The drawer's ways to the chat screen, over nav_graph's global action to chatFragment. */
class ChatDirections private constructor() {

    object Actions {
        fun currentChat(): NavDirections = ActionOnlyNavDirections(R.id.action_global_chatFragment)

        fun newChat(withPremiumBanner: Boolean): NavDirections = NewChat(withPremiumBanner)
    }

    /**
     * The class is private, so callers only reach it as NavDirections through newChat. Being a
     * data class, two equal flags give equal directions.
     */
    private data class NewChat(val withPremiumBanner: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_global_chatFragment

        override val arguments: Bundle
            get() = bundleOf("withPremiumBanner" to withPremiumBanner)
    }
}
