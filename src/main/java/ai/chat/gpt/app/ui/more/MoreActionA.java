package ai.chat.gpt.app.ui.more;

/**
 * Stateless singleton. Use INSTANCE, since the private constructor blocks any other instance.
 */
public final class MoreActionA implements MoreAction {
    public static final MoreActionA INSTANCE = new MoreActionA();
    private MoreActionA() {}
}
