package androidx.databinding;

/**
 * The data-binding runtime is compiled against this interface but does not ship it. The app has no
 * instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
