/*
 * Runs a chat screen. It wires an input box, a hold-to-record mic button and two lists to a
 * ChatViewModel, and turns the view model's flows into view changes. onViewCreated installs the
 * adapters and calls observeViewModel, whose collectors run only while the view is at least
 * STARTED. onResume checks the recognizer and the RECORD_AUDIO permission, and configureVoiceInput
 * then either attaches recording callbacks or routes mic taps through startVoiceInput, which may
 * ask for the permission. A recording runs from startSpeechRecognition to stopRecording, and each
 * recognized text is appended to the input field.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.R
import ai.chat.gpt.app.util.LinearLayoutManagerWithSmoothScroller
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import app.binding.ChatFragmentBinding
import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.devlomi.record_view.OnRecordListener
import com.google.android.material.snackbar.Snackbar
import enjoy.EnjoyAppDialog
import extensions.copyToClipboard
import extensions.hasRecordAudioPermission
import extensions.hideKeyboard
import extensions.navigateSafe
import extensions.showKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permission.PermissionRationaleDialog
import suggestions.SuggestionsDialog
import timber.log.Timber

class ChatFragment : BaseChatFragment(R.layout.fragment_chat) {
    private val viewModel: ChatViewModel by viewModels()
    private val binding: ChatFragmentBinding by viewBinding(this, ChatFragmentBinding::bind)
    /**
     * This is read by onResume, updateInputState and onDestroyView, and as a lateinit property it
     * throws if read before it is assigned.
     */
    lateinit var speechRecognizer: SpeechRecognizerHelper

    /**
     * The launcher is registered as a field so that it exists before the fragment is created, as
     * the Activity Result API requires. The user's answer goes to onPermissionResult, which
     * rebinds the mic.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * This runs on every resume, so a permission granted while the screen was away is picked up
     * and the mic listeners are rebound. Without a recognizer, both recording views are removed
     * and Send is left as the only way to submit.
     */
    override fun onResume() {
        super.onResume()
        if (speechRecognizer.isAvailable()) {
            val isGranted = requireContext().hasRecordAudioPermission()
            configureVoiceInput(isGranted)
        } else {
            binding.recordButton.visibility = View.GONE
            binding.recordView.visibility = View.GONE
            binding.sendButton.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("ChatFragment").d("onStart")
        // This is asked on every start, but the dialog itself appears only when eventsFlow emits
        // ShowEnjoyAppDialog, which observeViewModel handles.
        viewModel.showEnjoyAppDialog()
        binding.inputEditText.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.brightGreen
        )
        viewModel.onScreenShown()
        // This links the button to recordView, whose listeners are set later by
        // configureVoiceInput from onResume.
        binding.recordButton.setRecordView(binding.recordView)
        binding.viewModel = viewModel
        binding.chatRecycler.setHasFixedSize(true)
        // With no item animator, rows added or changed by submitList appear without add or change
        // animations.
        binding.chatRecycler.itemAnimator = null
        // Tapping a message copies its text to the clipboard and confirms this with a short toast.
        binding.chatRecycler.adapter = ChatAdapter {
            val context = requireContext()
            context.copyToClipboard(it.text)
            Toast.makeText(context, R.string.toast_copy, Toast.LENGTH_SHORT).show()
        }
        binding.chatRecycler.layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext())

        // A tapped suggestion goes straight to viewModel.selectSuggestionAndAskDirectly and is not
        // placed in the input field.
        binding.suggestionsRecycler.adapter = ChatSuggestionAdapter {
            viewModel.selectSuggestionAndAskDirectly(it)
        }
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recognizer is released together with the view, matching the record views whose
        // listeners call into it.
        speechRecognizer.release()
    }


    private fun observeViewModel() {
        // The coroutine is launched in the fragment's scope but repeated on the view's lifecycle.
        // Every collector below starts when the view reaches STARTED and is cancelled on stop, so
        // all the flows are collected again after each stop and start.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventsFlow.collect {
                        // Each ChatAction maps to one UI effect: Finish closes the host activity,
                        // and both dialogs are shown on the parent fragment manager.
                        when (it) {
                            is ChatAction.Finish -> requireActivity().finish()
                            is ChatAction.HideKeyboard -> activity?.hideKeyboard()
                            is ChatAction.ShowEnjoyAppDialog -> EnjoyAppDialog().show(
                                parentFragmentManager,
                                "ChatFragment"
                            )

                            is ChatAction.NavigateToPremium -> navigateToPremium()
                            is ChatAction.NavigateToSettings -> navigateToSettings()
                            is ChatAction.ShowSuggestions -> SuggestionsDialog().show(
                                parentFragmentManager,
                                "suggestions"
                            )
                        }
                    }
                }
                launch {
                    viewModel.sendAvailable.collect {
                        Timber.tag("ChatFragment").d("sendEnabled: $it")
                        // This only enables or disables Send. Its visibility is set separately by
                        // updateInputState.
                        binding.sendButton.isEnabled = it
                    }
                }
                launch {
                    // The cast holds because onViewCreated installs a ChatAdapter before this
                    // collector can start. An empty list skips the scroll.
                    viewModel.messages.collect {
                        (binding.chatRecycler.adapter as ChatAdapter).submitList(it)
                        if (it.isNotEmpty()) {
                            scrollToBottom()
                        }
                    }
                }
                launch {
                    viewModel.awaitingReply.collect {
                        // Input state depends on both awaitingReply and inputText. Each
                        // collector reads the other flow's current value with first(), so a change
                        // in either one redraws the controls.
                        updateInputState(it, viewModel.inputText.first())
                    }
                }
                launch {
                    viewModel.isPremium.collect { isPremium ->
                        if (!isPremium) {
                            binding.paywallAnimation.visibility = View.VISIBLE
                        } else {
                            binding.paywallAnimation.visibility = View.GONE
                        }
                    }
                }
                launch {
                    // The quota check compares the message with the localized string, so only that
                    // exact text triggers it. After the snackbar and a one-second delay, a
                    // non-premium user is sent to settings. The delay also holds back handling of
                    // the next error.
                    viewModel.errorMessages.collect {
                        Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
                        delay(1000)
                        if (it == getString(R.string.exceeded_daily_quota)) {
                            if (!viewModel.isPremium.first()) {
                                navigateToSettings()
                            }
                        }
                    }
                }
                launch {
                    viewModel.suggestions.collect { suggestions ->
                        val adapter = (binding.suggestionsRecycler.adapter as ChatSuggestionAdapter)
                        // Only the first three suggestions are shown, each copied with the
                        // forward-arrow string appended. For example, five suggestions give three
                        // rows.
                        adapter.submitList(suggestions.take(3).map { suggestion ->
                            suggestion.copy(text = suggestion.text + getString(R.string.forward_arrow))
                        })
                    }
                }

                launch {
                    viewModel.tutorialStartedFlow.collect { isTutorialStarted ->
                        binding.headerImage.visibility = if (isTutorialStarted) View.VISIBLE else View.GONE
                        binding.recordAnimation.visibility = if (isTutorialStarted) View.VISIBLE else View.GONE
                        binding.tutorialTitle.visibility = if (isTutorialStarted) View.VISIBLE else View.GONE
                        // When the tutorial is off, the chat is shown and the suggestions slide
                        // down by their own height while fading to zero over 400 ms. They stay
                        // VISIBLE but transparent. If the list has not been laid out yet, its
                        // height is 0, so only the fade happens.
                        if (!isTutorialStarted) {
                            binding.chatRecycler.visibility = View.VISIBLE
                            binding.suggestionsRecycler.animate()
                                .translationY(binding.suggestionsRecycler.height.toFloat())
                                .alpha(0f)
                                .setDuration(400)
                        } else {
                            // The first value comes before the stored one and may have started
                            // the fade-out above.
                            binding.suggestionsRecycler.animate().cancel()
                            // Alpha and translation are reset by hand because cancel() leaves them
                            // at their mid-animation values.
                            binding.suggestionsRecycler.alpha = 1f
                            binding.suggestionsRecycler.translationY = 0f
                            binding.suggestionsRecycler.visibility = View.VISIBLE
                            binding.chatRecycler.visibility = View.GONE
                        }
                    }
                }
                launch {
                    // This collector mirrors the awaitingReply collector above, with the roles
                    // of the two flows swapped.
                    viewModel.inputText.collect { text ->
                        updateInputState(viewModel.awaitingReply.first(), text)
                    }
                }
            }
        }

    }

    /**
     * Waiting for a reply takes priority over any typed text. Non-empty text returns early to keep
     * the send button visible. Both other branches fall through and hide it, unless empty text
     * without a recognizer leaves Send in the mic's place, as onResume does.
     */
    private fun updateInputState(awaitingReply: Boolean, text: String) {
        if (awaitingReply) {
            binding.loadingAnimation.visibility = View.VISIBLE
            // sendButton is handled by the shared last line, which makes it INVISIBLE while a
            // reply is awaited.
            binding.recordButton.visibility = View.INVISIBLE
        } else if (text.isNotEmpty()) {
            binding.loadingAnimation.visibility = View.INVISIBLE
            binding.recordButton.visibility = View.INVISIBLE
            binding.sendButton.visibility = View.VISIBLE
            return
        } else {
            binding.loadingAnimation.visibility = View.INVISIBLE
            binding.recordButton.visibility = if (speechRecognizer.isAvailable()) View.VISIBLE else View.GONE
        }
        // For example, with no reply awaited and empty text, an available recognizer gives mic
        // VISIBLE and Send INVISIBLE. Without a recognizer, the mic is GONE and Send is VISIBLE.
        binding.sendButton.visibility = if (awaitingReply || speechRecognizer.isAvailable()) View.INVISIBLE else View.VISIBLE
    }

    private fun configureVoiceInput(hasPermission: Boolean) {
        // When hasPermission is false, the button is set not to listen for recording and gets a
        // click listener instead, which goes through startVoiceInput to ask for the permission.
        binding.recordButton.setListenForRecord(hasPermission)

        if (hasPermission) {
            binding.recordView.setTrashIconColor(
                ContextCompat.getColor(
                    binding.recordView.context,
                    R.color.bodyTextColor
                )
            )
            // The end of the basket animation is treated as a cancelled recording.
            binding.recordView.setOnBasketAnimationEndListener {
                onRecordBasketAnimationEnd()
            }
            binding.recordView.setOnRecordListener(object : OnRecordListener {
                override fun onStart() {
                    startSpeechRecognition()
                }

                // Cancelling only logs here. The recording is stopped as cancelled once the basket
                // animation ends.
                override fun onCancel() {
                    Timber.d("on cancel")
                }

                override fun onFinish(recordTime: Long, limitReached: Boolean) {
                    // A finished recording stops with isCancelled false, while one shorter than a
                    // second stops as cancelled.
                    stopRecording(false)
                }

                override fun onLessThanSecond() {
                    stopRecording(true)
                }
            })
        } else {
            binding.recordButton.setOnRecordClickListener {
                onMicClick(it)
            }
        }
    }

    private fun onRecordBasketAnimationEnd() {
        stopRecording(true)
    }

    private fun onMicClick(view: View?) {
        startVoiceInput()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        configureVoiceInput(isGranted)
    }

    private fun startVoiceInput() {
        val context = requireContext()
        // Three cases are checked in order. If the permission is already held, listening starts at
        // once. If the system says a rationale is due, a dialog explains instead of asking.
        // Otherwise the system prompt is launched, and its answer reaches onPermissionResult.
        when {
            context.hasRecordAudioPermission() -> {
                startSpeechRecognition()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                PermissionRationaleDialog().show(parentFragmentManager, "ChatFragment")
            }

            else -> {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    private fun scrollToBottom() {
        // Scrolling is skipped while the user is dragging, so an incoming message does not fight a
        // drag in progress. Scrolling by Int.MAX_VALUE lets the RecyclerView stop at the end of
        // its content without working out the last item's offset.
        if (binding.chatRecycler.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            return
        }
        binding.chatRecycler.smoothScrollBy(0, Int.MAX_VALUE)
    }

    private fun navigateToSettings() {
        findNavController().navigateSafe(ChatFragmentDirections.toSettings())
    }

    private fun navigateToPremium() {
        findNavController().navigateSafe(ChatFragmentDirections.toPremium())
    }

    /**
     * The text field and its container are hidden while listening. stopRecording makes them visible
     * again.
     */
    private fun startSpeechRecognition() {
        // The view model is told before the field is hidden and the recognizer starts.
        viewModel.onRecordStart()
        binding.inputEditText.visibility = View.INVISIBLE
        binding.inputLayout.visibility = View.INVISIBLE

        // Errors are shown in a long snackbar anchored to the record button. Each result is
        // appended rather than replacing the text, so anything typed before recording stays.
        speechRecognizer.startListening(
            onError = { message ->
                Snackbar.make(binding.recordButton, message, Snackbar.LENGTH_LONG).show()
            },
            onResult = { text ->
                appendToInput(text)
            }
        )
    }

    /**
     * The view model is told first, then the text field is shown again, and finally the recognizer
     * is stopped with the same cancel flag.
     */
    private fun stopRecording(isCancelled: Boolean) {
        viewModel.onRecordEnd(isCancelled)
        binding.inputEditText.visibility = View.VISIBLE
        binding.inputLayout.visibility = View.VISIBLE
        speechRecognizer.stopRecognition(isCancelled)
    }

    private fun appendToInput(text: String) {
        binding.inputEditText.apply {
            // Focus comes first so the field holds the cursor. append adds no separator, so "Hi"
            // followed by "there" gives "Hithere".
            requestFocus()
            append(text)
        }
    }
}
