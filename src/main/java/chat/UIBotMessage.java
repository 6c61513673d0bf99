/*
 * Represents a bot reply for display by pairing an id with the reply text. The text is passed up
 * to UIMessage so that getText works for every message kind. Equality and hashing use both the id
 * and the text.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UIBotMessage extends UIMessage {
    @NotNull
    private final String id;
    @NotNull
    private final String message;

    public UIBotMessage(@NotNull String id, @NotNull String message) {
        // The text is passed up before the null checks run, so a null message reaches the
        // superclass constructor first and only then fails the check below.
        super(message, null);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(message, "message");
        this.id = id;
        this.message = message;
    }


    public final String getId() {
        return this.id;
    }



    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UIBotMessage))
            return false;
        UIBotMessage other = (UIBotMessage)o;
        return (!Intrinsics.areEqual(this.id, other.id)) ? false : (!Intrinsics.areEqual(this.message, other.message)) ? false : true;
    }

    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.message.hashCode();
        return result;
    }

    public String toString() {
        return "UIBotMessage(id=" + this.id + ", message=" + this.message + ")";
    }
}
