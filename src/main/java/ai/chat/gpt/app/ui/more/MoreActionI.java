package ai.chat.gpt.app.ui.more;

public final class MoreActionI implements MoreAction {
    /**
     * Only INSTANCE exists, because the constructor is private.
     */
    public static final MoreActionI INSTANCE = new MoreActionI();
    private MoreActionI() {}
}
