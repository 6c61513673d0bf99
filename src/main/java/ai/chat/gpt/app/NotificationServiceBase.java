package ai.chat.gpt.app;

import com.cyradex.notifications.ServiceInjector;

/**
 * Declares no members. It only combines the notification ServiceInjector with the listed
 * interfaces.
 */
public abstract class NotificationServiceBase implements
        ServiceInjector,
        l9.d_2,
        s9.a_2 {
}
