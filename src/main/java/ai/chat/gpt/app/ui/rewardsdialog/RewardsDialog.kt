/*
 * Shows a dialog that cannot be cancelled and is driven by RewardsDialogViewModel. Its events
 * either show a rewarded ad, open the premium screen or close the dialog, and its
 * remaining-message count reshapes the layout. onCreateView inflates the binding and binds the
 * ViewModel to it, and onViewCreated then collects both flows.
 */
package ai.chat.gpt.app.ui.rewardsdialog

import ai.chat.gpt.app.R
import adnetwork.RewardedAd
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import databinding.RewardsDialogBinding
import extensions.navigateSafe
import kotlinx.coroutines.launch

class RewardsDialog : BaseRewardsDialog() {

    private lateinit var binding: RewardsDialogBinding

    /**
     * This instance is scoped to the fragment, and obtainViewModel hands the same instance to the
     * layout binding.
     */
    private val viewModel: RewardsDialogViewModel by viewModels()

    private fun obtainViewModel(): RewardsDialogViewModel {
        return viewModel
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the view lifecycle falls below STARTED and
            // relaunched when it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect {
                        when (it) {
                            is AdWatchedEvent -> showRewards(it.result())
                            PremiumEvent -> navigateToPremium()
                            DismissedEvent -> dismiss()
                        }
                    }
                }
                launch {
                    viewModel.messagesLeftCount.collect { messagesLeft ->
                        updateRewardsView(messagesLeft)
                    }
                }
            }
        }
    }

    private fun showRewards(result: RewardedAd) {
        // The dialog is closed before the ad is shown on the host activity. The reward callback
        // then passes the reward amount to claimReward.
        dismiss()

        result.show(requireActivity()) { rewardItem ->
            viewModel.claimReward(rewardItem.amount)
        }
    }

    private fun navigateToPremium() {
        findNavController().navigateSafe(RewardsDialogDirections.actionRewardsDialogToPremium())
    }

    private fun updateRewardsView(messagesLeft: Int) {
        // A missing bundle or a missing key counts as true. In that case the feature rows are
        // visible only when messagesLeft is 0: a value of 0 shows them and a value of 3 hides
        // them.
        val showPremiumUpgrade = arguments?.getBoolean("showPremiumUpgrade") ?: true
        if (showPremiumUpgrade) {
            binding.run {
                tvRewardedAdsTitle.visibility = View.GONE
                listOf(
                    featureOne,
                    featureTwo,
                    tvLearnMore,
                    featureFour,
                    featureFive
                ).forEach { it.visibility = if (messagesLeft == 0) View.VISIBLE else View.GONE }
                tvSubtitle.text = resources.getText(R.string.rewards_subtitle_get_premium)
                binding.animationView.setAnimation(R.raw.premium_crown)
            }
        } else {
            binding.run {
                listOf(featureOne, featureTwo, featureReward, featureFour).forEach {
                    it.visibility = View.GONE
                }
                binding.animationView.setAnimation(R.raw.reward)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on binding having been assigned in onCreateView, which runs before
        // onViewCreated.
        binding.tvLearnMore.paint?.isUnderlineText = true

        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RewardsDialogBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = obtainViewModel()
        }
        // Back presses and outside touches do not close the dialog, so the dismiss calls in this
        // class are what close it.
        isCancelable = false
        return binding.root
    }
}
