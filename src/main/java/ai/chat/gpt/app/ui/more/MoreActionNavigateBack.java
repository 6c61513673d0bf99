/*
 * The MoreAction that asks to go back. It holds no data, so callers can compare it by identity.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreActionNavigateBack implements MoreAction {
    /**
     * Single shared instance. The private constructor prevents creating more.
     */
    public static final MoreActionNavigateBack INSTANCE = new MoreActionNavigateBack();
    private MoreActionNavigateBack() {}
}
