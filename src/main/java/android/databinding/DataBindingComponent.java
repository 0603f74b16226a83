package android.databinding;

/**
 * The component that the data-binding compiler generates for an app. The app has no instance
 * binding adapters, so it declares no getters; the library only passes it through to the bindings.
 */
public interface DataBindingComponent {
}
