/*
 * The MoreAction for opening the privacy policy. It has no fields, so callers can match it by
 * identity.
 */
package ai.chat.gpt.app.ui.more;

public final class MoreActionOpenPrivacyPolicy implements MoreAction {
    /**
     * Stateless singleton. Always use INSTANCE to get it.
     */
    public static final MoreActionOpenPrivacyPolicy INSTANCE = new MoreActionOpenPrivacyPolicy();
    private MoreActionOpenPrivacyPolicy() {}
}
