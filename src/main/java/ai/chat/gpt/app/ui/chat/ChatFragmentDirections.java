/*
 * Static entry points that give the chat screen its settings and premium routes. Each forwards to
 * a method on the ChatNavDirections Companion.
 */
package ai.chat.gpt.app.ui.chat;

import androidx.navigation.NavDirections;

/**
 * The chat screen's names for its two routes; the actions themselves live in ChatNavDirections.
 * Java, because Kotlin reads ChatNavDirections.Companion as the nested class, not the field.
 */
public final class ChatFragmentDirections {
    private ChatFragmentDirections() {
    }

    public static NavDirections toSettings() {
        return ChatNavDirections.Companion.toMoreFragment();
    }

    public static NavDirections toPremium() {
        return ChatNavDirections.Companion.toPaywall();
    }
}
