package model;

/**
 * One conversation as the history lists show it: its title, the text of its last message, when
 * that message came, and how many messages it holds.
 */
public record ChatHistoryItem(String title, String subtitle, long timestamp, int messageCount) {
}
