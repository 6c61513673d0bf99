/*
 * Builds the paywall's benefits, FAQ entries and reviews as lists of string resource ids, which
 * are resolved to text only by whoever shows them.
 */
package repository

import ai.chat.gpt.app.R
import chat.Benefit
import chat.FaqItem
import chat.Review

/** The paywall's fixed content, as string resources so it follows the device language. */
class PaywallRepository {

    /**
     * Each call builds new lists, with the entries in the fixed order written here.
     */
    fun getBenefits(): List<Benefit> = listOf(
        Benefit(R.string.benefit_1),
        Benefit(R.string.benefit_2),
        Benefit(R.string.benefit_3),
        Benefit(R.string.benefit_4),
    )

    fun getFaqs(): List<FaqItem> = listOf(
        FaqItem(R.string.faq_question_1, R.string.faq_answer_1, false),
        FaqItem(R.string.faq_question_2, R.string.faq_answer_2, false),
        FaqItem(R.string.faq_question_3, R.string.faq_answer_3, false),
    )

    fun getReviews(): List<Review> = listOf(
        Review(R.string.review_title_1, R.string.review_text_1, R.string.review_author_1, 5),
        Review(R.string.review_title_2, R.string.review_text_2, R.string.review_author_2, 5),
        Review(R.string.review_title_3, R.string.review_text_3, R.string.review_author_3, 4),
    )
}
