package enjoy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.DialogRateAppBinding
import dialogs.DialogFragmentBase
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * "Enjoying the app?" prompt: rate opens the app's store page, not now just closes.
 */
class EnjoyAppDialog : DialogFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRateAppBinding.inflate(inflater, container, false)
        binding.rateButton.setOnClickListener { rateApp() }
        binding.notNowButton.setOnClickListener {
            analyticsTracker.trackClick("click_not_now", SCREEN)
            dismiss()
        }
        return binding.root
    }

    private fun rateApp() {
        // The dialog is gone before the write ends; the activity's scope lets it finish.
        requireActivity().lifecycleScope.launch { prefs.setAppRated(true) }
        analyticsTracker.trackClick("click_rate_app", SCREEN)
        openStorePage()
        dismiss()
    }

    private fun openStorePage() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Without a store app the page opens in the browser.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "No app can open the store page")
            }
        }
    }

    private companion object {
        const val SCREEN = "enjoy_app_dialog"
    }
}
