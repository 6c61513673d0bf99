/*
 * Shows the list of past chats and keeps the screen in step with ChatHistoryViewModel. User
 * actions (item taps, toolbar menu items, the navigation icon) go to the view model as calls. Its
 * flows come back as list updates, empty-state and menu visibility, the selection bar slide, and
 * one-off events. All views are wired in onViewCreated before observeViewModel starts collecting,
 * so the collectors find the adapter and the inflated menu already in place.
 */
package ai.chat.gpt.app.ui.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import ai.chat.gpt.app.R
import ai.chat.gpt.app.databinding.FragmentHistoryBinding
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import fragmentutil.openChat
import logging.Logger

class ChatHistoryFragment: BaseHistoryFragment(R.layout.fragment_history) {

    private val viewModel: ChatHistoryViewModel by viewModels()
    private val binding by viewBinding(this, FragmentHistoryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // The adapter hands back the tapped item and only its id is passed on; the cast in the
        // chatHistory collector relies on this adapter staying set.
        binding.historyList.adapter = ChatHistoryAdapter { viewModel.onChatClicked(it.id) }
        binding.toolbar.inflateMenu(R.menu.menu_chat_history)
        // Returns true for every item id, so any click counts as handled even when neither branch
        // matches.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_item_delete -> viewModel.toggleSelectionMode()
                R.id.menu_item_cancel -> viewModel.clearSelection()
            }
            true
        }
        // The navigation icon does not pop the back stack here; navigation happens only when a
        // NavigateBack event is collected in observeViewModel.
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }

        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Tied to the view lifecycle rather than the fragment's, so all collectors below are
            // cancelled when the view drops below STARTED and relaunched when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends; collecting them
                // one after another would never get past the first.
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is ChatHistoryEvent.NavigateBack -> {
                                Logger.log("navigating back")
                                findNavController().navigateUp()
                            }
                            is ChatHistoryEvent.OpenChat -> {
                                Logger.log("Opening chat")
                                // The chat is opened first, and then the history screen is popped.
                                openChat(this@ChatHistoryFragment, event.id, "change_conversation")
                                findNavController().navigateUp()
                            }
                            is ChatHistoryEvent.ShowMessage -> {
                                Snackbar.make(binding.root, event.message, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                launch {
                    viewModel.chatHistory.collect { history ->
                        (binding.historyList.adapter as ChatHistoryAdapter).submitList(history)
                        // The empty-state views are also written by the historyEmpty collector, so
                        // whichever flow emits last sets them.
                        binding.emptyLottie.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
                        binding.emptyText.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.historyEmpty.collect { isEmpty ->
                        binding.emptyLottie.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // findItem relies on the menu inflated in onViewCreated, which runs before
                    // this collection starts.
                    viewModel.deleteVisible.collect { visible ->
                        binding.toolbar.menu.findItem(R.id.menu_item_delete).isVisible = visible
                    }
                }
                launch {
                    viewModel.cancelVisible.collect { visible ->
                        binding.toolbar.menu.findItem(R.id.menu_item_cancel).isVisible = visible
                    }
                }
                launch {
                    viewModel.hasSelection.collect { hasSelection ->
                        val animator = if (hasSelection) {
                            // Place the bar below its resting position so it slides up into view
                            if (binding.selectionBar.translationY == 0F) {
                                binding.selectionBar.translationY = binding.selectionBar.measuredHeight.toFloat()
                            }
                            // With a 120 px bar, showing moves translationY from 120 to 0. If the
                            // bar is already offset, as during a running hide, the slide starts
                            // from that offset instead.
                            binding.selectionBar.visibility = View.VISIBLE
                            binding.selectionBar.animate().translationY(0F)
                        } else {
                            // GONE is applied only once the slide-down ends, so the bar stays
                            // drawn while it leaves.
                            binding.selectionBar.animate().translationY(binding.selectionBar.height.toFloat())
                                .withEndAction { binding.selectionBar.visibility = View.GONE }
                        }
                        // start() begins the animation now instead of waiting for the next frame.
                        animator.start()
                    }
                }
            }
        }
    }
}
