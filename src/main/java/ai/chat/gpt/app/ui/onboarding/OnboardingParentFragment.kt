/*
 * Runs the three-page onboarding pager and leaves it for the paywall or the chat screen. The view
 * model's event flow drives the pager. A next-page event advances the pager, and a next-page event
 * on the last page asks the view model to finish. The view model then emits a completed event,
 * which triggers navigation. Remote config picks the destination.
 */
package ai.chat.gpt.app.ui.onboarding

import ai.chat.gpt.app.R
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.OnboardingParentFragmentBinding
import app.ui.RemoteConfigManager
import extensions.navigateSafe
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnboardingParentFragment : BaseOnboardingParentFragment(R.layout.fragment_onboarding_parent) {

    companion object {
        private val TAG = OnboardingParentFragment::class.java.simpleName
    }

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    private val viewModel: OnboardingViewModel by viewModels()
    private val binding: OnboardingParentFragmentBinding by viewBinding(this, OnboardingParentFragmentBinding::bind)

    /**
     * Lazy, so the adapter is first built when onViewCreated assigns it to the pager.
     */
    private val pagerAdapter by lazy { PagerAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackOnboardingStarted()

        binding.pager.adapter = pagerAdapter
        // The empty configuration lambda leaves the tabs without text or icons, so the tab row
        // only mirrors the current page as an indicator.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each
            // return. The flow keeps no replay, so events emitted while stopped are lost.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect { onboardingEvent ->
                        when (onboardingEvent) {
                            OnboardingNextPageEvent.INSTANCE -> goToNextPage()
                            OnboardingCompletedEvent.INSTANCE -> navigateAfterOnboarding()
                        }
                    }
                }
            }
        }
    }

    /**
     * The page count comes from the adapter, and nothing happens if no adapter is set. With 3
     * pages and currentItem 2, nextIndex is 3, which is not below 3, so onboarding is finished
     * instead of the page moving.
     */
    private fun goToNextPage() {
        binding.pager.adapter?.itemCount?.let { pagesSize ->
            val nextIndex = binding.pager.currentItem + 1

            if (nextIndex < pagesSize) {
                binding.pager.setCurrentItem(nextIndex)
                viewModel.trackPage(nextIndex)
            } else {
                viewModel.skipOnboarding()
            }
        }
    }

    private fun navigateAfterOnboarding() {
        // As a qualifier this name is the Java nested class; as a value it is the static instance.
        val directions = OnboardingDirections.Companion
        // The onboarding variant sends the user to the paywall, and any other config goes straight
        // to the chat screen.
        val action = if (remoteConfig.isOnboardingVariant()) {
            directions.goToPaywall()
        } else {
            directions.navigateToChatFragment()
        }

        findNavController().navigateSafe(action)
    }

    private inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Must match the positions handled in createFragment, or the pager asks for a page that
         * raises an error.
         */
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> OnboardingOneFragment()
            1 -> OnboardingTwoFragment()
            2 -> OnboardingThreeFragment()
            else -> error("Unknown position")
        }
    }
}
