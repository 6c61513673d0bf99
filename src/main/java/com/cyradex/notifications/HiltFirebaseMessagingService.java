/*
 * Injects the messaging service once, at the start of onCreate, through the component made by a
 * lazily created ServiceComponentManager. The component is cast to ServiceInjector, so the service
 * component must implement that interface or the cast fails.
 */
package com.cyradex.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * A base class for {@link FirebaseNotificationsService} which injects it from the service
 * component before the service does any work.
 */
public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile lets the double-checked lock in componentManager publish a fully built manager to
     * other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before the base class starts
        // its work.
        inject();
        super.onCreate();
    }

    public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
        // Double check lock so only one component manager is created for the service.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Injects at most once per instance; later calls do nothing.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectNotificationsService(
                    (FirebaseNotificationsService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
