/*
 * Activity-level Hilt component type: it adds MainActivityInjector to Hilt's activity interfaces,
 * including the builder entry point for fragment components.
 */
package ai.chat.gpt.app;

public abstract class ActivityC implements
        MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
