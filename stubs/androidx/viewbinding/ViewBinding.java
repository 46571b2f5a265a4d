// Stands in for androidx.viewbinding.ViewBinding (the viewbinding artifact is not available here).
package androidx.viewbinding;

import android.view.View;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
    /** Returns the outermost View in the associated layout file. */
    View getRoot();
}
