package android.databinding;

/**
 * The layouts bind no adapters, so the component that the data binding compiler would generate
 * here has no getters.
 */
public interface DataBindingComponent {
}
