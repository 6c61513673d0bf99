/*
 * Concrete binding for the fragment host layout, which has no variables and nothing to rebind; it
 * only maps the root FragmentContainerView into fragmentContainer. Its dirty flag serves
 * hasPendingBindings: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentHostBindingImpl extends ActivityMainBinding {
    /**
     * With 1 slot and no ID map, the root view itself is the container at index 0.
     */
    private static final SparseIntArray NO_VIEW_IDS = null;
    private long dirtyFlags = -1L;

    public FragmentHostBindingImpl(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, FragmentHostBindingImpl.NO_VIEW_IDS));
    }

    private FragmentHostBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (FragmentContainerView) _bindings[0]);
        this.fragmentContainer.setTag(null);
        setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the flag, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
