/*
 * Abstract binding for a layout whose only bound view is a FragmentContainerView;
 * FragmentHostBindingImpl fills it and supplies the binding logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
