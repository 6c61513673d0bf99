/*
 * Models chat entries as two immutable value types under one interface. A Message carries an id,
 * its text and the Sender who wrote it, and an ErrorMessage carries only text. Both compare by
 * their fields, so two instances with equal contents are equal and hash alike. Callers tell the
 * two kinds apart by their concrete type.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;


public interface ChatMessage {
    final class Message implements ChatMessage {

        @NotNull
        private final String messageId;

        @NotNull
        private final String text;

        @NotNull
        private final Sender owner;
        public Message(@NotNull String messageId, @NotNull String text, @NotNull Sender owner) {
            // A null argument throws before any field is set, and the check for the first
            // parameter reports it under the name id.
            Intrinsics.checkNotNullParameter(messageId, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(owner, "owner");
            this.messageId = messageId;
            this.text = text;
            this.owner = owner;
        }

        /**
         * There are no default values, so callers must pass every field, including any they leave
         * unchanged. The receiver's own fields are never read.
         */
        public final Message copy(@NotNull String messageId, @NotNull String text, @NotNull Sender owner) {
            Intrinsics.checkNotNullParameter(messageId, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(owner, "owner");
            return new Message(messageId, text, owner);
        }

        public final String getMessageId() {
            return this.messageId;
        }

        public final String getText() {
            return this.text;
        }

        public final Sender getOwner() {
            return this.owner;
        }

        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Message))
                return false;
            Message other = (Message)o;
            // Two messages are equal only when id, text and owner all match. The owner is compared
            // by identity, which is enough because Sender is an enum with one instance per
            // constant.
            return (!Intrinsics.areEqual(this.messageId, other.messageId)) ? false : (!Intrinsics.areEqual(this.text, other.text)) ? false : (this.owner != other.owner) ? false : true;
        }

        public int hashCode() {
            // Combines the three field hashes with the multiplier 31, in the same order that
            // equals checks them, so equal messages always hash alike.
            int result = this.messageId.hashCode();
            result = result * 31 + this.text.hashCode();
            result = result * 31 + this.owner.hashCode();
            return result;
        }

        public String toString() {
            return "Message(id=" + this.messageId + ", text=" + this.text + ", owner=" + this.owner + ")";
        }
    }
    final class ErrorMessage implements ChatMessage {
        public final String getText() {
            return this.text;
        }

        @NotNull
        private final String text;

        public ErrorMessage(@NotNull String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ErrorMessage))
                return false;
            ErrorMessage other = (ErrorMessage)o;
            // Two error messages are equal exactly when their texts are equal, which keeps this
            // consistent with hashCode below.
            return !Intrinsics.areEqual(this.text, other.text) ? false : true;
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "ErrorMessage(text=" + this.text + ")";
        }

    }
}
