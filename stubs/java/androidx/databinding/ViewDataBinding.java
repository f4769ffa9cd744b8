/* Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding (not served here): the binding of one inflated layout. */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * In this stub the constructor takes only the root view, unlike the library's, which also
     * takes a DataBindingComponent and a count of local fields.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
