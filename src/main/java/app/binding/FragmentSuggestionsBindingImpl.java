/*
 * Concrete binding for the suggestions layout: the root sits in slot 0, and VIEW_IDS puts the
 * title in slot 1 and the list in slot 2. The layout has no expressions, so setViewModel only
 * stores the model, and executeBindings just clears the flag that invalidateAll set.
 */
package app.binding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.chat.ChatViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentSuggestionsBindingImpl extends FragmentSuggestionsBinding {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.tvSuggestionsTitle, 1);
        VIEW_IDS.put(R.id.rvSuggestions, 2);
    }

    public FragmentSuggestionsBindingImpl(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, FragmentSuggestionsBindingImpl.VIEW_IDS));
    }

    private FragmentSuggestionsBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // The list from slot 2 comes before the title from slot 1, matching the base constructor's
        // parameter order.
        super(_bindingComponent, _root, 0, (RecyclerView) _bindings[2], (TextView) _bindings[1]);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(ChatViewModel ViewModel) {
        // No dirty bit, notifyPropertyChanged or rebind request here, so nothing observing
        // viewModel is told of the change.
        this.viewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other ID gives false.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((ChatViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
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
