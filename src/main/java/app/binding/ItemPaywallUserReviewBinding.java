/*
 * Binding base class for item_paywall_user_review rows, with a star container, title, text and
 * author views, and no data variables.
 */
package app.binding;

import ai.chat.gpt.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one item_paywall_user_review row; the adapter fills the texts and RatingStars fills
 * reviewStars.
 */
public abstract class ItemPaywallUserReviewBinding extends ViewDataBinding {
    /**
     * A LinearLayout rather than a rating view, so the stars are child views placed into it.
     */
    @NonNull
    public final LinearLayout reviewStars;

    @NonNull
    public final TextView reviewTitle;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView reviewAuthor;

    /**
     * The four views arrive already found in _root, and _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected ItemPaywallUserReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout reviewStars, TextView reviewTitle, TextView reviewText, TextView reviewAuthor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewStars = reviewStars;
        this.reviewTitle = reviewTitle;
        this.reviewText = reviewText;
        this.reviewAuthor = reviewAuthor;
    }

    @NonNull
    public static ItemPaywallUserReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot false suits adapter rows, since the list attaches them; root still supplies
        // layout parameters.
        return (ItemPaywallUserReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_paywall_user_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
