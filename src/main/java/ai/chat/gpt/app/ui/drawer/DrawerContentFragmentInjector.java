/*
 * The single entry through which the component fills a DrawerContentFragment's injected members.
 */
package ai.chat.gpt.app.ui.drawer;

/**
 * The fragment component implements this; BaseDrawerContentFragment casts its component to it.
 */
public interface DrawerContentFragmentInjector {
    void injectDrawerContentFragment(DrawerContentFragment instance);
}
