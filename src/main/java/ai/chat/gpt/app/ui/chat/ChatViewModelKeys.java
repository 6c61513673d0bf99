package ai.chat.gpt.app.ui.chat;

public final class ChatViewModelKeys implements v9.a_2 {
    public static String getViewModelKey() {
        // The key is built from the name above, so changing that name changes the key.
        return t9.d_2.d(ai.chat.gpt.app.ui.chat.ChatViewModelNames.getViewModelName());
    }
}
