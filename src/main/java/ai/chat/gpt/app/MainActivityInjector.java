/*
 * Declares the one call that injects MainActivity, implemented by ActivityCImpl.
 */
package ai.chat.gpt.app;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity instance);
}
