/*
 * Member-injection hook the fragment component provides for SheetFragmentBase subclasses.
 */
package suggestions;

import sheet.SheetFragmentBase;

/**
 * The fragment component implements this; SheetFragmentBase casts its component to it.
 */
public interface SuggestionsFragmentInjector {
    void injectSheetFragmentMember(SheetFragmentBase instance);
}
