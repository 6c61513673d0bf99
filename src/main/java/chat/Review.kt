package chat

import androidx.annotation.StringRes

/** A user review; stars (0 to 5) feed RatingStars.addStarIcons. */
data class Review(
    @get:StringRes val title: Int,
    @get:StringRes val text: Int,
    @get:StringRes val author: Int,
    val stars: Int,
)
