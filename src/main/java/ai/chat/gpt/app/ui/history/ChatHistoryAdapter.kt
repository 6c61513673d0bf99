/*
 * Shows ChatHistoryListItem rows in item_chat_history and passes the whole tapped item to onClick.
 * A selected row gets both the view's selected state and a light grey background. Rows are matched
 * by id in the diff and rebound whenever any field changes.
 */
package ai.chat.gpt.app.ui.history

import ai.chat.gpt.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One row of the history list; selected while the user picks chats to delete. */
data class ChatHistoryListItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val time: String,
    val messageCount: String,
    val selected: Boolean
)

class ChatHistoryAdapter(private val onClick: (ChatHistoryListItem) -> Unit) :
    ListAdapter<ChatHistoryListItem, ChatHistoryAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        holder.time.text = item.time
        holder.count.text = item.messageCount
        // Selected state and background are both set on every bind, because a recycled holder
        // would otherwise keep the previous row's selection.
        holder.itemView.isSelected = item.selected
        // Resource 0 removes the background, undoing the grey on unselected rows.
        holder.itemView.setBackgroundResource(if (item.selected) R.color.lightGrey else 0)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChatHistoryListItem>() {
            // The id decides identity, so a change in selected alone rebinds the same row instead
            // of replacing it.
            override fun areItemsTheSame(old: ChatHistoryListItem, new: ChatHistoryListItem) = old.id == new.id

            override fun areContentsTheSame(old: ChatHistoryListItem, new: ChatHistoryListItem) = old == new
        }
    }
}
