/*
 * Shows chat suggestions in a RecyclerView and passes the text of a tapped suggestion to a
 * callback the caller supplies. ListAdapter diffs each submitted list with SuggestionDiffCallback.
 * It treats items with equal text as the same row and rebinds that row when the whole item
 * differs. Each view holder binds its suggestion into a data-binding layout. Its click handler
 * reads the item back from that binding, so a click reports whatever item the row currently shows.
 */
package ai.chat.gpt.app.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatSuggestionItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import chat.ChatSuggestion;

import kotlin.Unit;

public final class ChatSuggestionAdapter extends ListAdapter<ChatSuggestion, ChatSuggestionAdapter.SuggestionViewHolder>
{
    /**
     * Receives only the suggestion's text, not the item itself.
     */
    private final Function1<String, Unit> onItemClick;

    public ChatSuggestionAdapter(Function1<? super String, Unit> itemClick)
    {
        super(new SuggestionDiffCallback());
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        // The cast only narrows the wildcard type, and the callback is only ever invoked with
        // strings.
        this.onItemClick = (Function1<String, Unit>) itemClick;
    }

    public final Function1<String, Unit> getOnItemClick()
    {
        return this.onItemClick;
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from RecyclerView, so getItem reads the adapter's current list.
        holder.bind(getItem(position));
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ChatSuggestionItemBinding binding = ChatSuggestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SuggestionViewHolder(binding);
    }

    public final class SuggestionViewHolder
        extends RecyclerView.ViewHolder
    {
        private final ChatSuggestionItemBinding binding;

        public SuggestionViewHolder(ChatSuggestionItemBinding binding)
        {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            // The listener is attached once, when the holder is created, not on each bind. A
            // recycled holder keeps it and reads whichever item is bound at click time.
            binding.suggestionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSuggestionClick(SuggestionViewHolder.this, ChatSuggestionAdapter.this, view);
                }
            });
        }

        private static final void onSuggestionClick(SuggestionViewHolder holder, ChatSuggestionAdapter adapter, View view)
        {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            ChatSuggestion item = holder.binding.getSuggestion();

            // A holder clicked before its first bind has no suggestion, so the click is ignored.
            if (item != null) { adapter.getOnItemClick().invoke(item.getText()); }
        }

        public final void bind(ChatSuggestion suggestion)
        {
            Intrinsics.checkNotNullParameter(suggestion, "suggestion");
            this.binding.setSuggestion(suggestion);
            // Applies the binding now rather than on the next frame, so the row shows the new item
            // before it is laid out.
            this.binding.executePendingBindings();
        }
    }

    public static final class SuggestionDiffCallback
        extends DiffUtil.ItemCallback<ChatSuggestion>
    {
        @Override
        public boolean areItemsTheSame(ChatSuggestion oldItem, ChatSuggestion newItem)
        {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The text is the row's identity. For example, an old "Hi" and a new "Hi" whose other
            // fields differ give true here but false in areContentsTheSame, so the row is rebound
            // in place rather than removed and re-added.
            return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
        }

        @Override
        public boolean areContentsTheSame(ChatSuggestion oldItem, ChatSuggestion newItem)
        {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Relies on ChatSuggestion's equals, so any differing field counts as changed content.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
