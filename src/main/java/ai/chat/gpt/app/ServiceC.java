/*
 * Service-level Hilt component type that joins ServiceInjector with Hilt's service component
 * interfaces.
 */
package ai.chat.gpt.app;

import com.cyradex.notifications.ServiceInjector;

public abstract class ServiceC implements
        ServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
}
