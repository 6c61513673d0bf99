package chat2

data class ChatSuggestion(val text: String)
