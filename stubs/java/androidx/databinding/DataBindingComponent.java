/* Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (not served here): a marker type. */
package androidx.databinding;

public interface DataBindingComponent {
}
