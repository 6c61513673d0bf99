/*
 * Runs the "more" screen: it binds the fragment_more layout to a MoreViewModel and turns the view
 * model's one-shot events into Android actions. Those actions are a support email carrying device
 * details, navigating up, opening the privacy-policy link in a viewer, and a share chooser with
 * the app link. onViewCreated hands the view model to the binding, sets the version label and then
 * starts collecting events.
 */
package ai.chat.gpt.app.ui.more

import ai.chat.gpt.app.R
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.binding.MoreFragmentBinding
import extensions.sendEmail
import kotlinx.coroutines.launch
import java.util.Locale

class MoreFragment : BaseMoreFragment(R.layout.fragment_more) {

    private val viewModel: MoreViewModel by viewModels()

    private val binding by viewBinding(this, MoreFragmentBinding::bind)

    @SuppressLint("HardwareIds")
    private fun buildDeviceInfo(): String {
        return "OS Version: android ${Build.VERSION.RELEASE}\nId: ${
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        } \n Model: ${Build.BRAND} ${Build.MODEL}\n Language: ${Locale.getDefault().displayLanguage}\n App version: 1.0.2\n\n"
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Because this is tied to the view's lifecycle, collection is cancelled when the view
            // stops and relaunched when it starts again. Navigation and startActivity therefore
            // only run while the view is at least STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect { action ->
                        when (action) {
                            MoreActionContactUs.INSTANCE -> {
                                sendEmail(
                                    recipient = "support@developer.example",
                                    subject = "Issue report",
                                    message = buildDeviceInfo()
                                )
                            }
                            MoreActionNavigateBack.INSTANCE -> findNavController().navigateUp()
                            MoreActionOpenPrivacyPolicy.INSTANCE -> openPrivacyPolicy()
                            MoreActionShareApp.INSTANCE -> shareApp()
                            MoreActionJ.INSTANCE, MoreActionK.INSTANCE -> println()
                        }
                    }
                }
            }
        }
    }

    private fun openPrivacyPolicy() {
        // The URI comes from a string resource. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException, and the user sees a short toast instead
        // of a crash.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(
                        getString(R.string.privacy_policy_link)
                    )
                }
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                R.string.privacy_policy_error_toast,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_title))
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.app_link)
        )
        // Wrapping the intent in createChooser makes the system show the app picker on every
        // share, with the chooser title taken from resources.
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.share_app_chooser_title)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Giving the binding the view model lets the layout's binding expressions reach its
        // methods.
        binding.viewModel = viewModel
        //init text
        binding.tvSettingsAppVersion.text = resources.getString(R.string.version_name, "1.0.2")
        observeViewModel()
    }
}
