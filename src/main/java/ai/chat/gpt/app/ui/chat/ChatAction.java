/*
 * Defines the one-off commands the chat screen can be told to carry out. Each command is a
 * stateless singleton, so receivers can tell them apart by type or by identity.
 */
package ai.chat.gpt.app.ui.chat;

/**
 * Every implementation has a private constructor and one shared INSTANCE, so a command carries no
 * data and only its class distinguishes it.
 */
public interface ChatAction {
    final class Finish implements ChatAction { public static final ChatAction.Finish INSTANCE = new ChatAction.Finish(); private Finish() {} }
    final class HideKeyboard implements ChatAction { public static final ChatAction.HideKeyboard INSTANCE = new ChatAction.HideKeyboard(); private HideKeyboard() {} }
    final class ShowEnjoyAppDialog implements ChatAction { public static final ChatAction.ShowEnjoyAppDialog INSTANCE = new ChatAction.ShowEnjoyAppDialog(); private ShowEnjoyAppDialog() {} }
    final class NavigateToPremium implements ChatAction { public static final ChatAction.NavigateToPremium INSTANCE = new ChatAction.NavigateToPremium(); private NavigateToPremium() {} }
    final class NavigateToSettings implements ChatAction { public static final ChatAction.NavigateToSettings INSTANCE = new ChatAction.NavigateToSettings(); private NavigateToSettings() {} }
    final class ShowSuggestions implements ChatAction { public static final ChatAction.ShowSuggestions INSTANCE = new ChatAction.ShowSuggestions(); private ShowSuggestions() {} }
}
