/*
 * Shows the paywall screen, sends purchase taps to the view model and keeps the screen in step
 * with it. onViewCreated sets up the buy button and the three list adapters, then starts
 * observeViewModel. observeViewModel collects seven flows while the view is at least STARTED:
 * one-off events become navigation or a snackbar, and state flows fill the lists and set the
 * button and disclaimer text. The purchase-status dialog's Close event goes to chat or back to the
 * paywall, based on the current purchaseStatusState.
 */
package ai.chat.gpt.app.ui.paywall

import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.paywall.dialog.PurchaseStatusDialogDirections
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import adapters.FaqAdapter
import adapters.PaywallBenefitsAdapter
import adapters.UserReviewAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentPaywallBinding
import kotlinx.coroutines.launch
import logging.Logger
import extensions.navigateSafe
import products.ProductsAdapter

@AndroidEntryPoint
class PaywallFragment : BasePaywallFragment(R.layout.fragment_paywall) {

    private val binding: FragmentPaywallBinding by viewBinding(this, FragmentPaywallBinding::bind)
    private val viewModel: PaywallViewModel by viewModels()

    // The Java field Companion; written bare in a call, the name resolves to the nested class.
    private val directions: PaywallDirections.Companion = PaywallDirections.Companion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.paywallBlue)

        // Runs on every view creation, so it runs again when this fragment's view is rebuilt, for
        // example on returning from the back stack.
        viewModel.onPaywallViewed()

        // Hands the view model to the layout's data-binding variable so layout expressions can
        // read from it.
        binding.viewModel = viewModel

        binding.buyButton.setOnClickListener {
            // makePurchase receives the hosting activity; the click can only fire while the view
            // is shown, when requireActivity has an activity to return.
            viewModel.makePurchase(requireActivity())
        }

        // These adapters must be set before observeViewModel runs, because the collectors below
        // cast the existing adapters to these exact types.
        binding.benefitsList.adapter = PaywallBenefitsAdapter()
        binding.faqList.adapter = FaqAdapter()
        binding.reviewsList.adapter = UserReviewAdapter()

        observeViewModel()
    }

    private fun navigateForward() {
        findNavController().navigateSafe(directions.toChatFragment())
    }

    private fun navigateBack() {
        // Close comes from the purchase-status dialog: after a purchase it goes on to chat,
        // otherwise back to the paywall.
        if (viewModel.purchaseStatusState.value is PaywallEffect.PurchaseSuccess) {
            // A purchase succeeded, so the user leaves the status dialog for chat instead of
            // returning to the paywall.
            findNavController().navigateSafe(PurchaseStatusDialogDirections.companion.actionPurchaseStatusDialogToChatFragment())
        } else {
            // Passing true pops the dialog itself along with anything above it, which leaves the
            // paywall on top.
            findNavController().popBackStack(R.id.purchaseStatusDialog, true)
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Tied to the view's lifecycle: the collectors start at STARTED, are cancelled when
            // the view drops below STARTED, and start again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Pending, success and error all open the same status dialog; event kinds not
                    // listed here are ignored.
                    viewModel.events.collect { event ->
                        when (event) {
                            is PaywallEffect.NavigateToChat -> navigateForward()
                            is PaywallEffect.ProductNotSelected -> {
                                Snackbar.make(binding.root, R.string.snackbar_select_product, Snackbar.LENGTH_SHORT).show()
                            }

                            is PaywallEffect.Close -> navigateBack()
                            is PaywallEffect.PurchasePending, is PaywallEffect.PurchaseSuccess, is PaywallEffect.PurchaseError ->
                                findNavController().navigateSafe(directions.toPurchaseStatusDialog())
                            else -> Unit
                        }
                    }
                }

                launch {
                    // Each emission replaces the adapter with a new one for the whole product
                    // list, and tapping a product passes it to selectProduct.
                    viewModel.productsState.collect { products ->
                        binding.productsList.adapter = ProductsAdapter(products) { product ->
                            viewModel.selectProduct(product)
                        }
                    }
                }

                launch {
                    viewModel.selectedProductState.collect { product ->
                        val startSubscribeStringId = if (product?.freeTrial != null) R.string.start_free_trial else R.string.subscribe
                        val subscriptionInfoStringId = if (product?.freeTrial != null) R.string.no_payment_now else R.string.cancel_anytime
                        binding.buyButton.text = resources.getString(startSubscribeStringId)
                        binding.disclaimerText.text = resources.getString(subscriptionInfoStringId)
                    }
                }

                launch {
                    // The cast depends on the adapter set in onViewCreated and fails if that
                    // adapter has been replaced by another type.
                    viewModel.benefitsState.collect { items ->
                        (binding.benefitsList.adapter as PaywallBenefitsAdapter).submitList(items)
                    }
                }

                launch {
                    viewModel.faqsState.collect { items ->
                        Logger.d("faqs collected $items")
                        (binding.faqList.adapter as FaqAdapter).submitList(items)
                    }
                }

                launch {
                    viewModel.reviewsState.collect { items ->
                        (binding.reviewsList.adapter as UserReviewAdapter).submitList(items)
                    }
                }
            }
        }
    }
}
