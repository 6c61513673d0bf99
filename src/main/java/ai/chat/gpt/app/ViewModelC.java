/*
 * ViewModel-level Hilt component type, joining Hilt's view model component with its view model
 * factories entry point.
 */
package ai.chat.gpt.app;

public abstract class ViewModelC implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
