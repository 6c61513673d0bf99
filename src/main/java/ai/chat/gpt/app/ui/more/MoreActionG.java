package ai.chat.gpt.app.ui.more;

public final class MoreActionG implements MoreAction {
    /**
     * Single shared instance. The private constructor prevents creating more.
     */
    public static final MoreActionG INSTANCE = new MoreActionG();
    private MoreActionG() {}
}
