package com.cyradex.notifications;

/**
 * Writes the service's injected fields; the service component calls these in turn.
 */
public final class FirebaseNotificationsServiceInjector {
    private FirebaseNotificationsServiceInjector() {
    }

    public static void injectNotificationsClient(FirebaseNotificationsService instance, NotificationHelper notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectChatRepository(FirebaseNotificationsService instance, ChatRepository fcmTokenService) {
        instance.fcmTokenService = fcmTokenService;
    }
}
