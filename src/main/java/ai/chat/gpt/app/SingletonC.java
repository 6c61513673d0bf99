/*
 * Application-level Hilt component type: through AppInjector it can inject AiAssistantApp, and its
 * entry-point interfaces expose builders for the activity-retained and service components.
 */
package ai.chat.gpt.app;

public abstract class SingletonC implements
        ai.chat.gpt.app.AppInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
