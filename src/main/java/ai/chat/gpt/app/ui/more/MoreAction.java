/*
 * An empty marker type for the commands the more screen can receive.
 */
package ai.chat.gpt.app.ui.more;

public interface MoreAction {}
