/*
 * Supplies the drawer view model's class name as a key, through both a static getter and
 * Provider.get. checkNotNullFromProvides throws if the name is null.
 */
package ai.chat.gpt.app.ui.drawer;

public final class DrawerContentViewModelKeys implements javax.inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DrawerContentViewModelNames.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
