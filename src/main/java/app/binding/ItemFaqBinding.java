/*
 * Binding base class for item_faq rows, with the row root, question and answer views and no data
 * variables.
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
 * Holds one item_faq row (faqItem is the root); the adapter fills the question and shows the
 * answer while the item is expanded.
 */
public abstract class ItemFaqBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout faqItem;

    @NonNull
    public final TextView faqQuestion;

    /**
     * The part shown or hidden by expansion; the binding itself holds no expanded flag.
     */
    @NonNull
    public final TextView faqAnswer;

    protected ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout faqItem, TextView faqQuestion, TextView faqAnswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqItem = faqItem;
        this.faqQuestion = faqQuestion;
        this.faqAnswer = faqAnswer;
    }

    /**
     * Rows in a list should pass their parent with attachToRoot false and let the list attach
     * them.
     */
    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (ItemFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_faq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
