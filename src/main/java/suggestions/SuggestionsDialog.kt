/*
 * Shows the chat's suggestions in a bottom sheet list backed by the chat screen's ChatViewModel.
 * Each emission of viewModel.suggestions is diffed into the list. Tapping a row passes its text to
 * selectSuggestion and then closes the sheet. SheetFragmentBase injects the fields on attach,
 * before any view is made.
 */
package suggestions

import ai.chat.gpt.app.ui.chat.ChatViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentSuggestionsBinding
import app.binding.SuggestionItemBinding
import chat.ChatSuggestion
import kotlinx.coroutines.launch
import sheet.SheetFragmentBase

/**
 * Bottom sheet listing the chat's suggestions; picking one puts it into the chat input.
 */
class SuggestionsDialog : SheetFragmentBase() {

    // The chat screen shows this sheet on its own (the nav host's) fragment manager, so the
    // current navigation destination is the chat screen, whose view model the sheet shares.
    private val viewModel: ChatViewModel by viewModels({
        // This runs on the first use of viewModel, in onCreateView. requireParentFragment throws
        // IllegalStateException if the sheet has no parent fragment, and when there is no current
        // destination the parent itself owns the view model.
        requireParentFragment().childFragmentManager.primaryNavigationFragment ?: requireParentFragment()
    })

    private lateinit var binding: FragmentSuggestionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSuggestionsBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SuggestionsAdapter { text ->
            viewModel.selectSuggestion(text)
            dismiss()
        }
        binding.suggestionsList.adapter = adapter
        // Collecting in the view lifecycle scope stops with the view, so a recreated view starts a
        // new collection and no stale adapter is fed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.suggestions.collect { adapter.submitList(it) }
        }
    }

    private class SuggestionsAdapter(
        private val onClick: (String) -> Unit
    ) : ListAdapter<ChatSuggestion, SuggestionsAdapter.ViewHolder>(SuggestionDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.setSuggestion(getItem(position))
            // Applies the bound values now rather than on the next frame, so a recycled row is
            // measured with its new text.
            holder.binding.executePendingBindings()
        }

        inner class ViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once per holder, the listener reads the suggestion bound at click time, so
                // recycled rows send their current text. A row that is not yet bound has no
                // suggestion and ignores taps.
                binding.root.setOnClickListener {
                    binding.suggestion?.let { onClick(it.text) }
                }
            }
        }
    }

    /**
     * Rows match by text and contents by equals. For example, a suggestion whose text stays the
     * same while another field changes is redrawn in place rather than removed and inserted.
     */
    private object SuggestionDiffCallback : DiffUtil.ItemCallback<ChatSuggestion>() {
        override fun areItemsTheSame(oldItem: ChatSuggestion, newItem: ChatSuggestion) =
            oldItem.text == newItem.text

        override fun areContentsTheSame(oldItem: ChatSuggestion, newItem: ChatSuggestion) =
            oldItem == newItem
    }
}
