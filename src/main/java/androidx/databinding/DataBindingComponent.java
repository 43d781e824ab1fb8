package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for the app. Every binding adapter
 * here (com.bravevan.core.binding) is a static function, so it declares no getters.
 */
public interface DataBindingComponent {
}
