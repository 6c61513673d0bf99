/*
 * Shows a FAQ list in which tapping a row expands or collapses its answer. The holder's click
 * listener finds the row's current position and calls toggle, which submits a new list with only
 * that item replaced. ListAdapter then diffs the old list against the new one with FaqDiffCallback
 * and rebinds the changed row, and bind turns isExpanded into the answer's visibility. The
 * expanded state lives only in the list items.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFaqBinding
import chat.FaqItem

/**
 * Paywall FAQ rows; a tap on a row shows or hides its answer.
 */
class FaqAdapter : ListAdapter<FaqItem, FaqAdapter.FaqViewHolder>(FaqDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder =
        FaqViewHolder(ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun toggle(position: Int) {
        // FaqItem is immutable: the tapped row is replaced by a copy with the flag flipped.
        submitList(currentList.mapIndexed { index, item ->
            if (index == position) item.copy(item.question, item.answer, !item.isExpanded) else item
        })
    }

    inner class FaqViewHolder(private val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.faqItem.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION occurs while the row is being removed or the list is mid-update, so
                // the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    toggle(position)
                }
            }
        }

        fun bind(item: FaqItem) {
            binding.faqQuestion.setText(item.question)
            binding.faqAnswer.setText(item.answer)
            binding.faqAnswer.isVisible = item.isExpanded
        }
    }

    private object FaqDiffCallback : DiffUtil.ItemCallback<FaqItem>() {
        /**
         * Rows are matched by question text, so two items with the same question count as one row.
         */
        override fun areItemsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean =
            oldItem.question == newItem.question

        override fun areContentsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean = oldItem == newItem
    }
}
