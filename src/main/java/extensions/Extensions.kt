package extensions

import ai.chat.gpt.app.R
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(ClipboardManager::class.java)
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
}

fun Context.hasRecordAudioPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A second tap, or an event that arrives after the screen has already left, finds no such action
 * on the current destination; navigate() would throw there, so the call is dropped instead.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

fun View.showKeyboard() {
    if (requestFocus()) {
        // The keyboard can only attach once the view is in a focused window, so the request waits
        // for the next frame.
        post {
            context.getSystemService(InputMethodManager::class.java)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun Fragment.sendEmail(recipient: String, subject: String, message: String) {
    // mailto: limits the choice to email apps; the address and texts go in the extras.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, message)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(requireContext(), R.string.no_email_app, Toast.LENGTH_SHORT).show()
    }
}
