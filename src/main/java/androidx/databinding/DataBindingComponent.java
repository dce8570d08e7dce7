package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates from the app's binding
 * adapters; the layouts here use none, so it has no members. The binding classes and
 * DataBinderMapperImpl files take it as their component argument.
 */
public interface DataBindingComponent {
}
