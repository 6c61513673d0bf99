/*
 * Holds one chat suggestion as literal text, not as a resource id.
 */
package chat

data class ChatSuggestion(val text: String)
