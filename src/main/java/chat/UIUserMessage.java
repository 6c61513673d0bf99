/*
 * Represents text the user sent, for display as a UIMessage. The text is kept in the superclass
 * for getText and in a private field that drives equality.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UIUserMessage extends UIMessage {
    @NotNull
    private final String message;

    public UIUserMessage(@NotNull String message) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }


    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UIUserMessage))
            return false;
        UIUserMessage other = (UIUserMessage)o;
        // The instanceof test rejects other subclasses, so a user message never equals a bot or
        // error message with the same text.
        return !Intrinsics.areEqual(this.message, other.message) ? false : true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "UIUserMessage(message=" + this.message + ")";
    }
}
