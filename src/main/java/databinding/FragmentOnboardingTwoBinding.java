package databinding;

import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the illustration and title views of fragment_onboarding_two and the OnboardingViewModel
 * variable.
 */
public abstract class FragmentOnboardingTwoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView illustration;

    @NonNull
    public final TextView title;

    @Bindable
    protected OnboardingViewModel mViewModel;

    protected FragmentOnboardingTwoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView illustration, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.illustration = illustration;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

    @Nullable
    public OnboardingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOnboardingTwoBinding bind(@NonNull View root) {
        // The cast holds only if root was inflated from fragment_onboarding_two.
        return (FragmentOnboardingTwoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_onboarding_two);
    }
}
