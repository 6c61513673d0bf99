/*
 * The single method through which the component performs ChatHistoryFragment's injection.
 */
package ai.chat.gpt.app.ui.history;

/**
 * The fragment component implements this; BaseHistoryFragment casts its component to it.
 */
public interface ChatHistoryFragmentInjector {
    void injectChatHistoryFragment(ChatHistoryFragment instance);
}
