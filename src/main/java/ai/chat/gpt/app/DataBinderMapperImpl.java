/*
 * Turns a layout id and an inflated view into the matching binding object for this app's 21
 * data-bound layouts. getDataBinder checks the root view's tag before building a binding,
 * getLayoutId runs the reverse path from tag to layout id, and convertBrIdToString names the four
 * binding variables. The tables and the switch are kept in step by hand: a new layout needs an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, one in LAYOUT_ID_BY_TAG and a case with the same index. The
 * base-adapters mapper from androidx data binding is declared as its one dependency.
 */
package ai.chat.gpt.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentHostBindingImpl;
import app.binding.ChatItemBotBindingImpl;
import binding.ChatItemSuggestionBindingImpl;
import binding.ChatItemUserBindingImpl;
import binding.DialogFragmentPurchaseStatusBindingImpl;
import binding.DialogRateAppBindingImpl;
import app.binding.VoicePermissionDialogBindingImpl;
import app.binding.ChatFragmentBindingImpl;
import app.binding.MoreFragmentBindingImpl;
import app.binding.OnboardingOneFragmentBindingImpl;
import binding.FragmentOnboardingParentBindingImpl;
import binding.FragmentOnboardingThreeBindingImpl;
import binding.FragmentOnboardingTwoBindingImpl;
import app.binding.FragmentPaywallBindingImpl;
import app.binding.FragmentSuggestionsBindingImpl;
import binding.ItemFaqBindingImpl;
import binding.ItemLongPaywallBenefitBindingImpl;
import binding.ItemPaywallOfferingBindingImpl;
import binding.ItemPaywallUserReviewBindingImpl;
import app.binding.SuggestionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource id in two steps: resource id to a private index from 1 to 21, then
 * index to a binding class, after checking the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Named constants exist only for indices 2 to 6 and 8; indices 1, 7 and 9 to 21 are written as
     * literals both in the table and in the switch, so renumbering means editing every occurrence
     * by hand.
     */
    private static final int LAYOUT_FRAGMENTCHAT = 8;
    private static final int LAYOUT_CHATITEMBOT = 2;
    private static final int LAYOUT_CHATITEMSUGGESTION = 3;
    private static final int LAYOUT_CHATITEMUSER = 4;
    private static final int LAYOUT_DIALOGFRAGMENTPURCHASESTATUS = 5;
    private static final int LAYOUT_DIALOGRATEAPP = 6;
    /**
     * The capacity of 21 equals the number of entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // No layout takes index 0, because SparseIntArray.get returns 0 for a missing key and
        // getDataBinder treats any value of 0 or below as unknown.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        // chat_item_bot gets index 2 through LAYOUT_CHATITEMBOT, the same constant the switch
        // uses, so for named indices a single constant keeps the table entry and the case equal.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_bot, LAYOUT_CHATITEMBOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_suggestion, LAYOUT_CHATITEMSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_user, LAYOUT_CHATITEMUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_purchase_status, LAYOUT_DIALOGFRAGMENTPURCHASESTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
        // For example dialog_voice_permission is stored as 7, so case 7 must build its binding;
        // changing one number without the other sends the layout to the wrong case, whose tag
        // check then throws.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_permission, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_one, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_parent, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_three, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_two, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paywall, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggestions, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_long_paywall_benefit, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paywall_offering, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paywall_user_review, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggestion, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_dialog, 21);
    }

    /**
     * Root tag to layout, for DataBindingUtil.bind on a view whose layout is not given.
     */
    private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(21);

    static {
        // Every tag is "layout/" plus the layout name plus "_0", the same literal getDataBinder
        // compares against; the values here are layout ids, not the private indices of the table
        // above.
        LAYOUT_ID_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_ID_BY_TAG.put("layout/chat_item_bot_0", R.layout.chat_item_bot);
        LAYOUT_ID_BY_TAG.put("layout/chat_item_suggestion_0", R.layout.chat_item_suggestion);
        LAYOUT_ID_BY_TAG.put("layout/chat_item_user_0", R.layout.chat_item_user);
        LAYOUT_ID_BY_TAG.put("layout/dialog_fragment_purchase_status_0", R.layout.dialog_fragment_purchase_status);
        LAYOUT_ID_BY_TAG.put("layout/dialog_rate_app_0", R.layout.dialog_rate_app);
        LAYOUT_ID_BY_TAG.put("layout/dialog_voice_permission_0", R.layout.dialog_voice_permission);
        LAYOUT_ID_BY_TAG.put("layout/fragment_chat_0", R.layout.fragment_chat);
        LAYOUT_ID_BY_TAG.put("layout/fragment_more_0", R.layout.fragment_more);
        LAYOUT_ID_BY_TAG.put("layout/fragment_onboarding_one_0", R.layout.fragment_onboarding_one);
        LAYOUT_ID_BY_TAG.put("layout/fragment_onboarding_parent_0", R.layout.fragment_onboarding_parent);
        LAYOUT_ID_BY_TAG.put("layout/fragment_onboarding_three_0", R.layout.fragment_onboarding_three);
        LAYOUT_ID_BY_TAG.put("layout/fragment_onboarding_two_0", R.layout.fragment_onboarding_two);
        LAYOUT_ID_BY_TAG.put("layout/fragment_paywall_0", R.layout.fragment_paywall);
        LAYOUT_ID_BY_TAG.put("layout/fragment_suggestions_0", R.layout.fragment_suggestions);
        LAYOUT_ID_BY_TAG.put("layout/item_faq_0", R.layout.item_faq);
        LAYOUT_ID_BY_TAG.put("layout/item_long_paywall_benefit_0", R.layout.item_long_paywall_benefit);
        LAYOUT_ID_BY_TAG.put("layout/item_paywall_offering_0", R.layout.item_paywall_offering);
        LAYOUT_ID_BY_TAG.put("layout/item_paywall_user_review_0", R.layout.item_paywall_user_review);
        LAYOUT_ID_BY_TAG.put("layout/item_suggestion_0", R.layout.item_suggestion);
        LAYOUT_ID_BY_TAG.put("layout/rewards_dialog_0", R.layout.rewards_dialog);
    }

    /**
     * Holds the four registered variable ids with the names convertBrIdToString reports for them;
     * it is filled once in the static block below.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // _all is registered alongside the three named variables, so its id also converts to a
        // name.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.state, "state");
        BR_NAMES.put(BR.suggestion, "suggestion");
        BR_NAMES.put(BR.viewModel, "viewModel");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and a new base-adapters mapper are built on each call; that mapper is the
        // only dependency declared.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the table reads as 0, so the method returns null before the view or
        // its tag is touched; only layouts listed here can reach the exception paths below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Worked example: fragment_chat maps to index 8, so the tag must equal
        // "layout/fragment_chat_0"; a root inflated from another layout carries another tag, and
        // the case throws IllegalArgumentException instead of building a binding over the wrong
        // views.
        Object tag = view.getTag();
        // A listed layout with an untagged root is rejected outright, because the tag is the only
        // check that the view really came from that layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag by equals against one literal, so a tag of any other type or
        // text fails; case order has no effect, which is why activity_main's index 1 can sit last.
        switch (localizedLayoutId) {
            case LAYOUT_CHATITEMBOT:
                if ("layout/chat_item_bot_0".equals(tag)) {
                    return new ChatItemBotBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_item_bot is invalid. Received: " + tag);
            case LAYOUT_CHATITEMSUGGESTION:
                if ("layout/chat_item_suggestion_0".equals(tag)) {
                    return new ChatItemSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_item_suggestion is invalid. Received: " + tag);
            case LAYOUT_CHATITEMUSER:
                if ("layout/chat_item_user_0".equals(tag)) {
                    return new ChatItemUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_item_user is invalid. Received: " + tag);
            case LAYOUT_DIALOGFRAGMENTPURCHASESTATUS:
                if ("layout/dialog_fragment_purchase_status_0".equals(tag)) {
                    return new DialogFragmentPurchaseStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_purchase_status is invalid. Received: " + tag);
            case LAYOUT_DIALOGRATEAPP:
                if ("layout/dialog_rate_app_0".equals(tag)) {
                    return new DialogRateAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
            // Binding class names do not always follow the layout name: dialog_voice_permission
            // builds VoicePermissionDialogBindingImpl, so this switch, not the layout name,
            // decides which class a layout gets.
            case 7:
                if ("layout/dialog_voice_permission_0".equals(tag)) {
                    return new VoicePermissionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_voice_permission is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCHAT:
                if ("layout/fragment_chat_0".equals(tag)) {
                    return new ChatFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_more_0".equals(tag)) {
                    return new MoreFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_onboarding_one_0".equals(tag)) {
                    return new OnboardingOneFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_one is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_onboarding_parent_0".equals(tag)) {
                    return new FragmentOnboardingParentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_parent is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_onboarding_three_0".equals(tag)) {
                    return new FragmentOnboardingThreeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_three is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_onboarding_two_0".equals(tag)) {
                    return new FragmentOnboardingTwoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_two is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_paywall_0".equals(tag)) {
                    return new FragmentPaywallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_paywall is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_suggestions_0".equals(tag)) {
                    return new FragmentSuggestionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_suggestions is invalid. Received: " + tag);
            case 16:
                if ("layout/item_faq_0".equals(tag)) {
                    return new ItemFaqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
            case 17:
                if ("layout/item_long_paywall_benefit_0".equals(tag)) {
                    return new ItemLongPaywallBenefitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_long_paywall_benefit is invalid. Received: " + tag);
            case 18:
                if ("layout/item_paywall_offering_0".equals(tag)) {
                    return new ItemPaywallOfferingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_paywall_offering is invalid. Received: " + tag);
            case 19:
                if ("layout/item_paywall_user_review_0".equals(tag)) {
                    return new ItemPaywallUserReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_paywall_user_review is invalid. Received: " + tag);
            // item_suggestion builds SuggestionItemBindingImpl, while chat_item_suggestion above
            // builds ChatItemSuggestionBindingImpl; the two suggestion layouts are separate
            // entries with separate tags.
            case 20:
                if ("layout/item_suggestion_0".equals(tag)) {
                    return new SuggestionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
            case 21:
                if ("layout/rewards_dialog_0".equals(tag)) {
                    // Written fully qualified because this binding class, unlike the others, is
                    // not imported.
                    return new binding.RewardsDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rewards_dialog is invalid. Received: " + tag);
            case 1:
                if ("layout/activity_main_0".equals(tag)) {
                    // activity_main binds to FragmentHostBindingImpl, another case where the class
                    // name differs from the layout name.
                    return new FragmentHostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            // Reached only if the table holds an index with no case; indices 1 to 21 all have one,
            // so an entry added to the table without a case here yields null instead of an
            // exception.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // Layouts spread over several root views are not bound by this mapper: for a listed layout
        // it throws if the first view is untagged and otherwise returns null, as it also does for
        // a null or empty array or an unlisted id.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means a tag of no layout here, so the caller can try another mapper.
        Integer layoutId = tag == null ? null : LAYOUT_ID_BY_TAG.get(tag);
        // Both null checks keep unboxing from throwing; for example "layout/item_faq_0" yields the
        // item_faq layout id, while "layout/item_faq_1" or a null tag yields 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than the four put into BR_NAMES.
        return BR_NAMES.get(localId);
    }
}
