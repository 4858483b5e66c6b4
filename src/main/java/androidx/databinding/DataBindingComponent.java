package androidx.databinding;

/**
 * Holds the instance binding adapters of the app. No binding adapter of this app is an instance
 * method, so it has no getters.
 */
public interface DataBindingComponent {
}
