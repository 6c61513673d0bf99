/*
 * One more-screen command, held as a single stateless shared instance behind a private
 * constructor.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreActionJ implements MoreAction {
    public static final MoreActionJ INSTANCE = new MoreActionJ();
    private MoreActionJ() {}
}
