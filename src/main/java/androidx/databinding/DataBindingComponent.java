package androidx.databinding;

/**
 * What the data-binding compiler generates for an app with no binding adapters that need an
 * instance: an empty component interface, which the databinding runtime (9.0.0) refers to but does
 * not ship.
 */
public interface DataBindingComponent {
}
