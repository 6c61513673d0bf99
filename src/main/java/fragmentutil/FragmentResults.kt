package fragmentutil

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Asks the host, through a fragment result under requestKey, to show the conversation id. */
fun openChat(fragment: Fragment, id: String, requestKey: String) {
    fragment.setFragmentResult(requestKey, bundleOf("conversation_id" to id))
}
