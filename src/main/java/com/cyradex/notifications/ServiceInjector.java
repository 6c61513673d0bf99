/*
 * One method, which takes the service whose fields are to be filled.
 */
package com.cyradex.notifications;

/**
 * Implemented by the service component; HiltFirebaseMessagingService injects itself through it.
 */
public interface ServiceInjector {
    void injectNotificationsService(FirebaseNotificationsService service);
}
