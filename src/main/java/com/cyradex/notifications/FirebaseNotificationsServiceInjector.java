/*
 * Static setters for the two injected fields of FirebaseNotificationsService, so those fields must
 * be visible from this package.
 */
package com.cyradex.notifications;

/**
 * Writes the service's injected fields; the service component calls these in turn.
 */
public final class FirebaseNotificationsServiceInjector {
    /**
     * Never instantiated; all members are static.
     */
    private FirebaseNotificationsServiceInjector() {
    }

    public static void injectNotificationHelper(FirebaseNotificationsService instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectChatRepository(FirebaseNotificationsService instance, ChatRepository chatRepository) {
        instance.chatRepository = chatRepository;
    }
}
