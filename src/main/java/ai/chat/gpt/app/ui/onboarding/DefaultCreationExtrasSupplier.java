/*
 * Supplies the CreationExtras used when a view model is built. A non-null result from the caller's
 * producer wins. Otherwise the extras come from the lazily resolved owner's defaults, with an
 * empty set as the last fallback. The owner Lazy can be shared with the store and factory
 * suppliers, so all three read one owner.
 */
package ai.chat.gpt.app.ui.onboarding;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public DefaultCreationExtrasSupplier(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner;
        CreationExtras creationExtras;
        Function0 extrasProducer = this.extrasProducer;
        // A null producer, or one that yields null, falls through to the owner's defaults.
        if (extrasProducer != null && (creationExtras = (CreationExtras) extrasProducer.invoke()) != null) {
            return creationExtras;
        }
        owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        // An owner that is not a HasDefaultViewModelProviderFactory, or that returns null, gets
        // CreationExtras.Empty, so the result is never null.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
