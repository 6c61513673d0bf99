/*
 * The contract the component implements so the chat base fragment can inject a ChatFragment's
 * members.
 */
package ai.chat.gpt.app.ui.chat;

public interface ChatFragmentInjector {
  void inject(ChatFragment chatFragment);
}
