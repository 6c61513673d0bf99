/*
 * Member-injection hook that DialogFragmentBase calls so the component can fill its fields.
 */
package rate;

import dialogs.DialogFragmentBase;

/**
 * The fragment component implements this; DialogFragmentBase casts its component to it.
 */
public interface RateAppDialogInjector {
    void injectDialogFragmentMember(DialogFragmentBase instance);
}
