/*
 * Shows ChatHistoryPreviewItem rows in item_chat_history and reports taps to a
 * ConversationClickListener. Rows are matched by title in the diff, so two previews with the same
 * title count as one item. Bold type marks the active chat.
 */
package ai.chat.gpt.app.ui.drawer

import ai.chat.gpt.app.R
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

interface ConversationClickListener {
    /**
     * Receives the chat's title as its id.
     */
    fun onConversationClick(conversationId: String)
}

/**
 * The drawer's recent chats. A preview carries no other id than its title, so the title is what a
 * click reports.
 */
class ConversationHistoryAdapter(private val listener: ConversationClickListener) :
    ListAdapter<ChatHistoryPreviewItem, ConversationHistoryAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout lacks the id, so a layout mismatch fails when the
         * holder is created.
         */
        val title: TextView = ViewCompat.requireViewById(view, R.id.title)
        val subtitle: TextView = ViewCompat.requireViewById(view, R.id.subtitle)
        val time: TextView = ViewCompat.requireViewById(view, R.id.time)
        val count: TextView = ViewCompat.requireViewById(view, R.id.count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.chatTitle
        // Both typefaces are set on every bind because holders are reused; otherwise a row that
        // was bold could stay bold.
        holder.title.setTypeface(null, if (item.active) Typeface.BOLD else Typeface.NORMAL)
        holder.subtitle.text = item.lastMessage
        holder.time.text = item.formattedTime
        holder.count.text = item.messageCount
        // The listener captures the item from this bind. An item whose contents change is rebound,
        // which keeps the captured title current.
        holder.itemView.setOnClickListener { listener.onConversationClick(item.chatTitle) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChatHistoryPreviewItem>() {
            override fun areItemsTheSame(old: ChatHistoryPreviewItem, new: ChatHistoryPreviewItem) =
                old.chatTitle == new.chatTitle

            override fun areContentsTheSame(old: ChatHistoryPreviewItem, new: ChatHistoryPreviewItem) =
                old == new
        }
    }
}
