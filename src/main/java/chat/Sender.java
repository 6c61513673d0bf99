/*
 * Identifies who wrote a chat message: the user or the AI.
 */
package chat;

public enum Sender {
    USER,
    AI
}
