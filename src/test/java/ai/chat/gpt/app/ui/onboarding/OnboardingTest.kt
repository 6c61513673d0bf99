/*
 * Checks the onboarding flow: the continue button moves the three-page pager forward and on the
 * last page opens chat, while skip with the remote-config variant on opens the paywall. Both paths
 * end with the show-onboarding flag saved as false.
 */
package ai.chat.gpt.app.ui.onboarding

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import ai.chat.gpt.app.ui.paywall.PaywallFragment
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {

    /**
     * Reads the first value of the stored show-onboarding flag.
     */
    private fun onboardingShown() = AppTestSupport.prefs { showOnboardingFlow().first() }

    @Test
    fun continuePagesThroughThreePagesThenSavesTheFlagAndOpensChat() {
        val fragment = launchAt(OnboardingParentFragment::class.java)
        val activity = fragment.requireActivity()
        val view = fragment.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        assertEquals(3, view.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        view.findViewById<View>(R.id.button).performClick()
        // Each tap advances the pager by one; the third tap, on page 2, leaves onboarding.
        AppTestSupport.waitFor { pager.currentItem == 1 }
        view.findViewById<View>(R.id.button).performClick()
        AppTestSupport.waitFor { pager.currentItem == 2 }
        view.findViewById<View>(R.id.button).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is ChatFragment }
        assertFalse(onboardingShown())
    }

    @Test
    fun skipWithTheOnboardingVariantOpensThePaywall() {
        val fragment = launchAt(OnboardingParentFragment::class.java)
        val activity = fragment.requireActivity()
        // The remote-config default is set after launch and before the skip tap, so the variant is
        // in place only when skip is handled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("showOnboardingVariant" to true))
        fragment.requireView().findViewById<View>(R.id.skipText).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is PaywallFragment }
        assertFalse(onboardingShown())
    }
}
