package ai.chat.gpt.app.ui.onboarding

import data.DataStorePrefs
import kotlinx.coroutines.flow.first
import purchases.PurchasesManager

/**
 * The graph hands in the purchases manager too; whether onboarding is done depends on the
 * stored flag alone.
 */
class OnboardingService(
    purchasesManager: PurchasesManager,
    private val prefs: DataStorePrefs,
) {

    /** Complete once onboarding was finished or skipped (setShowOnboarding(false)). */
    suspend fun isOnboardingComplete(): Boolean = !prefs.showOnboardingFlow().first()
}
