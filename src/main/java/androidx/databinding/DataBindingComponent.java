package androidx.databinding;

/**
 * The component interface that data binding's compiler generates for each app; this app has no
 * instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
