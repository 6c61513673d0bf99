package ai.chat.gpt.app.ui.chat

import androidx.navigation.NavDirections

/**
 * The chat screen's names for its two routes; the actions themselves live in ChatNavDirections.
 */
object ChatFragmentDirections {
    fun toSettings(): NavDirections = ChatNavDirections.Companion.toMoreFragment()

    fun toPremium(): NavDirections = ChatNavDirections.Companion.toPaywall()
}
