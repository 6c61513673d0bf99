/*
 * Shows the outcome of a purchase, reading it from the paywall's view model rather than from its
 * own. onCreateView inflates the binding, then onViewCreated wires the button to
 * PaywallViewModel.dismissDialog and collects purchaseStatusState while the view is started,
 * turning each value into a title and message pair. The view model is found by looking among the
 * parent fragment's children for the PaywallFragment, so the dialog must be shown where that
 * screen is a sibling; the lookup throws if none is there.
 */
package ai.chat.gpt.app.ui.paywall.dialog

import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.paywall.PaywallEffect
import ai.chat.gpt.app.ui.paywall.PaywallFragment
import ai.chat.gpt.app.ui.paywall.PaywallViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.DialogFragmentPurchaseStatusBinding
import kotlinx.coroutines.launch

/**
 * Shows the outcome of the paywall's last purchase. OK goes through PaywallViewModel.dismissDialog:
 * the paywall then leaves for chat after a purchase, or returns to itself.
 */
class PurchaseStatusDialog : BasePurchaseStatusDialog() {

    // The paywall under this dialog owns the view model that heard the purchase.
    private val viewModel: PaywallViewModel by viewModels({ paywallFragment() })

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogFragmentPurchaseStatusBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPurchaseStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusButton.setOnClickListener { viewModel.dismissDialog() }
        // Collection stops when the view drops below STARTED, starts again when it returns, and
        // ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.purchaseStatusState.collect { showStatus(it) }
            }
        }
    }

    private fun showStatus(status: PaywallEffect?) {
        // Null and any other effect show the pending texts; only a success or an error switches
        // them.
        val (title, message) = when (status) {
            is PaywallEffect.PurchaseSuccess -> R.string.purchase_success_title to R.string.purchase_success_message
            is PaywallEffect.PurchaseError -> R.string.purchase_failed_title to R.string.purchase_failed_message
            else -> R.string.purchase_pending_title to R.string.purchase_pending_message
        }
        binding.statusTitle.setText(title)
        binding.statusMessage.setText(message)
    }

    // Dialog destinations share the nav host's fragment manager with the screen they cover.
    private fun paywallFragment(): Fragment =
        requireParentFragment().childFragmentManager.fragments.first { it is PaywallFragment }
}
