/*
 * The contract the component implements so the more base fragment can inject a MoreFragment's
 * members.
 */
package ai.chat.gpt.app.ui.more;

public interface MoreFragmentInjector {
  void inject(MoreFragment moreFragment);
}
