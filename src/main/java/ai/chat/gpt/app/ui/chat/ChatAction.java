package ai.chat.gpt.app.ui.chat;

/**
 * Each action is a stateless singleton reached through INSTANCE. The private constructors allow
 * one object per type, so actions can be told apart by identity or by type.
 */
public interface ChatAction {
    final class ChatActionA implements ChatAction { public static final ChatAction.ChatActionA INSTANCE = new ChatAction.ChatActionA(); private ChatActionA() {} }
    final class ChatActionB implements ChatAction { public static final ChatAction.ChatActionB INSTANCE = new ChatAction.ChatActionB(); private ChatActionB() {} }
    final class ChatActionC implements ChatAction { public static final ChatAction.ChatActionC INSTANCE = new ChatAction.ChatActionC(); private ChatActionC() {} }
    final class ChatActionD implements ChatAction { public static final ChatAction.ChatActionD INSTANCE = new ChatAction.ChatActionD(); private ChatActionD() {} }
    final class ChatActionE implements ChatAction { public static final ChatAction.ChatActionE INSTANCE = new ChatAction.ChatActionE(); private ChatActionE() {} }
    final class ChatActionF implements ChatAction { public static final ChatAction.ChatActionF INSTANCE = new ChatAction.ChatActionF(); private ChatActionF() {} }
}
