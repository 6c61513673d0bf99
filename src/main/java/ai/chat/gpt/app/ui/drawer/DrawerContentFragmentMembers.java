/*
 * Static setters that write IdService and PurchasesRepository straight into
 * DrawerContentFragment's fields. Those fields must therefore be visible from this package.
 */
package ai.chat.gpt.app.ui.drawer;

import billing.PurchasesRepository;
import identity.IdService;

public final class DrawerContentFragmentMembers {
    public static void injectIdService(DrawerContentFragment instance, IdService idService) {
        instance.idService = idService;
    }

    public static void injectPurchasesRepository(DrawerContentFragment instance, PurchasesRepository purchasesRepository) {
        instance.purchasesRepository = purchasesRepository;
    }
}
