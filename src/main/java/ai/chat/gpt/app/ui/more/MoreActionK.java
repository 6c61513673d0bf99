/*
 * Another more-screen command, held as a single stateless shared instance behind a private
 * constructor.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreActionK implements MoreAction {
    public static final MoreActionK INSTANCE = new MoreActionK();
    private MoreActionK() {}
}
