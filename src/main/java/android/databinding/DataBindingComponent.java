package android.databinding;

/**
 * What data binding generates in an app for its binding adapters; this app has no adapter
 * instances, so it is empty.
 */
public interface DataBindingComponent {
}
