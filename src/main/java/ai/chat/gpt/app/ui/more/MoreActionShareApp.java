/*
 * The MoreAction for sharing the app. With no fields, identity comparison is enough to match it.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreActionShareApp implements MoreAction {
    /**
     * Only INSTANCE exists, because the constructor is private.
     */
    public static final MoreActionShareApp INSTANCE = new MoreActionShareApp();
    private MoreActionShareApp() {}
}
