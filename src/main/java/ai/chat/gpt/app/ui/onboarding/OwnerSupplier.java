/*
 * Adapts a supplier function into one typed as ViewModelStoreOwner by casting its result; the
 * fragment wraps it in a Lazy so the owner is computed once.
 */
package ai.chat.gpt.app.ui.onboarding;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 parentSupplier;

    public OwnerSupplier(Function0 parentSupplier) {
        super(0);
        this.parentSupplier = parentSupplier;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        return (ViewModelStoreOwner) this.parentSupplier.invoke();
    }
}
