/*
 * The contact-us choice among MoreAction values. It carries no data, so one shared object serves
 * every use.
 */
package ai.chat.gpt.app.ui.more;

/**
 * Stateless singleton. Use INSTANCE, since the private constructor blocks any other instance.
 */
public final class MoreActionContactUs implements MoreAction {
    public static final MoreActionContactUs INSTANCE = new MoreActionContactUs();
    private MoreActionContactUs() {}
}
