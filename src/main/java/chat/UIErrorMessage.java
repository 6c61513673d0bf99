/*
 * Wraps an error text for display as a UIMessage. The text is stored in the superclass, where
 * getText reads it, and also in a private field that equals, hashCode and toString use.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UIErrorMessage extends UIMessage {
    @NotNull
    private final String message;

    public UIErrorMessage(@NotNull String message) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UIErrorMessage))
            return false;
        UIErrorMessage other = (UIErrorMessage)o;
        // Equal exactly when the texts match.
        return !Intrinsics.areEqual(this.message, other.message) ? false : true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "UIErrorMessage(message=" + this.message + ")";
    }

}
