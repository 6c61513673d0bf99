/*
 * Assigns the prefs field during member injection of SheetFragmentBase.
 */
package sheet;

import data.DataStorePrefs;

public final class SheetFragmentInjector {
    public static void injectPrefs(SheetFragmentBase instance, DataStorePrefs prefs) {
        instance.prefs = prefs;
    }
}
