package ai.chat.gpt.app.ui.more;

public final class MoreActionH implements MoreAction {
    /**
     * Stateless singleton. Always use INSTANCE to get it.
     */
    public static final MoreActionH INSTANCE = new MoreActionH();
    private MoreActionH() {}
}
