/*
 * Shows a list of UIMessage rows through ListAdapter and picks one of two binding layouts by
 * whether the item is a user message. Each holder receives its binding plus a reference to that
 * binding's setState. This lets bind push a message and apply it without knowing which binding
 * type it holds. The diff callback keys bot messages by id and everything else by equality, and
 * taps report the message at the row's current position.
 */
package ai.chat.gpt.app.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BotMessageBinding
import app.binding.ChatItemUserBinding
import chat.UIBotMessage
import chat.UIMessage
import chat.UIUserMessage

/**
 * User messages use chat_item_user; bot replies and errors share chat_item_bot.
 */
class ChatAdapter(
    private val onItemClick: (UIMessage) -> Unit
) : ListAdapter<UIMessage, ChatAdapter.MessageViewHolder>(MessageDiffCallback) {

    /**
     * Anything that is not a UIUserMessage, including errors, takes the bot layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is UIUserMessage) VIEW_TYPE_USER else VIEW_TYPE_BOT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_USER) {
            val binding = ChatItemUserBinding.inflate(inflater, parent, false)
            // The bound reference captures this binding, so setState always feeds the view the
            // holder owns.
            MessageViewHolder(binding, binding::setState)
        } else {
            val binding = BotMessageBinding.inflate(inflater, parent, false)
            MessageViewHolder(binding, binding::setState)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MessageViewHolder(
        private val binding: ViewDataBinding,
        private val setState: (UIMessage) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read at tap time, so a recycled row reports the message it shows now.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION appears while the row is being removed or its data change is not yet
                // laid out. Taps in that window are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(position))
                }
            }
        }

        fun bind(message: UIMessage) {
            setState(message)
            // Applying the bindings now, not on the next frame, lets RecyclerView measure the row
            // with the new text rather than the previous message's.
            binding.executePendingBindings()
        }
    }

    private object MessageDiffCallback : DiffUtil.ItemCallback<UIMessage>() {
        // A streamed reply keeps its id while its text grows, so it stays the same row.
        override fun areItemsTheSame(oldItem: UIMessage, newItem: UIMessage): Boolean =
            if (oldItem is UIBotMessage && newItem is UIBotMessage) {
                oldItem.id == newItem.id
            } else {
                // For user messages the whole value is the identity, so an edited one counts as a
                // removed row plus an inserted row.
                oldItem == newItem
            }

        /**
         * When this returns false for the same row, the row is rebound with the new value.
         */
        override fun areContentsTheSame(oldItem: UIMessage, newItem: UIMessage): Boolean =
            oldItem == newItem
    }

    private companion object {
        /**
         * The two values only need to differ. getItemViewType and onCreateViewHolder agree on
         * them.
         */
        const val VIEW_TYPE_BOT = 0
        const val VIEW_TYPE_USER = 1
    }
}
