/*
 * Holds the drawer view model's class name as a constant string, read by
 * DrawerContentViewModelKeys.
 */
package ai.chat.gpt.app.ui.drawer;

public final class DrawerContentViewModelNames {
    /**
     * Fully qualified view model class name. It must be updated if that class is renamed or moved.
     */
    public static String getViewModelName() {
        return "ai.chat.gpt.app.ui.drawer.DrawerContentViewModel";
    }
}
