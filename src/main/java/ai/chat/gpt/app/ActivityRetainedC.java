/*
 * Hilt component type for state kept across activity recreation, exposing the activity component
 * builder and the retained lifecycle entry point.
 */
package ai.chat.gpt.app;

public abstract class ActivityRetainedC implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
