/*
 * Shows paywall user reviews, one row each. onBindViewHolder hands the item to the holder, whose
 * bind clears and redraws the star views in reviewStars and sets the title, text and author. The
 * diff matches rows by title and rebinds a matched row only when the two reviews are unequal.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPaywallUserReviewBinding
import app.ui.RatingStars
import chat.Review

class UserReviewAdapter : ListAdapter<Review, UserReviewAdapter.ReviewViewHolder>(ReviewDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder =
        ReviewViewHolder(ItemPaywallUserReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ReviewViewHolder(private val binding: ItemPaywallUserReviewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(review: Review) {
            // addStarIcons appends, so a recycled row drops its old stars first.
            binding.reviewStars.removeAllViews()
            RatingStars.addStarIcons(binding.reviewStars, review.stars)
            binding.reviewTitle.setText(review.title)
            binding.reviewText.setText(review.text)
            binding.reviewAuthor.setText(review.author)
        }
    }

    private object ReviewDiffCallback : DiffUtil.ItemCallback<Review>() {
        /**
         * Two reviews with the same title count as the same row, even when their authors or texts
         * differ.
         */
        override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem == newItem
    }
}
