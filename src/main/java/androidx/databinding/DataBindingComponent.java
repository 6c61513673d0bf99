package androidx.databinding;

/**
 * The component DataBindingUtil hands to bindings. The app has no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
