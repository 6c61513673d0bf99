package ai.chat.gpt.app.ui.paywall.dialog;

/**
 * Injects the dependencies of a {@link PurchaseStatusDialog}.
 */
public interface PurchaseStatusDialogInjector {
    /**
     * Called at most once per dialog, from BasePurchaseStatusDialog.injectIfNeeded, after the component
     * context exists.
     */
    void inject(PurchaseStatusDialog dialog);
}
