package permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.VoicePermissionDialogBinding
import container.DialogContainer

/**
 * Shown after the microphone was refused once. The system no longer asks again by itself, so
 * "enable" leads to the app's settings page, where the user can grant it.
 */
class PermissionRationaleDialog : DialogContainer() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VoicePermissionDialogBinding.inflate(inflater)
        binding.buttonEnable.setOnClickListener {
            openAppSettings()
            dismiss()
        }
        binding.tvNotNow.setOnClickListener { dismiss() }
        binding.ivCloseDialog.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun openAppSettings() {
        val packageUri = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))
    }
}
