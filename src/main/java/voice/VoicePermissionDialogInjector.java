/*
 * Member-injection hook through which the component fills a DialogContainer's fields.
 */
package voice;

import container.DialogContainer;

/**
 * The fragment component implements this; DialogContainer casts its component to it.
 */
public interface VoicePermissionDialogInjector {
    void injectDialogContainer(DialogContainer instance);
}
