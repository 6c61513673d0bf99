/*
 * Turns taps on five drawer buttons into DrawerContentViewModel calls. The constructor maps the
 * layout's tagged views into a 14-slot array, passes them to the base class and makes one
 * ClickListener per button with ids 1 to 5. It then calls invalidateAll to schedule the first
 * bind, in which executeBindings attaches the listeners. mDirtyFlags, guarded by this, records
 * what the next bind must do: setViewModel and invalidateAll set bits, and executeBindings takes
 * and clears them.
 */
package ai.chat.gpt.app.databinding;

import ai.chat.gpt.app.BR;
import ai.chat.gpt.app.R;
import ai.chat.gpt.app.ui.drawer.DrawerContentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

/**
 * Click listeners pass their source id to onClick, which calls the matching DrawerContentViewModel
 * method.
 */
public class FragmentDrawerContentBindingImpl extends FragmentDrawerContentBinding implements ClickListener.ClickHandler {
    /**
     * Maps view ids to array slots for mapBindings; each slot number must match the index the
     * constructor casts below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root ScrollView, which gives 14 slots in all.
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.newChatBtn, 2);
        sViewsWithIds.put(R.id.chatHistoryRecyclerView, 3);
        sViewsWithIds.put(R.id.emptyHistoryPlaceholderText, 4);
        sViewsWithIds.put(R.id.historySeparator, 5);
        sViewsWithIds.put(R.id.viewAllBtn, 6);
        sViewsWithIds.put(R.id.goPremiumBtn, 7);
        sViewsWithIds.put(R.id.promotedAppsContainer, 8);
        sViewsWithIds.put(R.id.themeToggle, 9);
        sViewsWithIds.put(R.id.shareBtn, 10);
        sViewsWithIds.put(R.id.reportIssueBtn, 11);
        sViewsWithIds.put(R.id.privacyPolicyBtn, 12);
        sViewsWithIds.put(R.id.versionText, 13);
    }

    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final View.OnClickListener closeCallback;

    @NonNull
    private final View.OnClickListener newChatCallback;

    @NonNull
    private final View.OnClickListener shareCallback;

    @NonNull
    private final View.OnClickListener reportIssueCallback;

    @NonNull
    private final View.OnClickListener privacyPolicyCallback;

    /**
     * Bit 0x1 means the viewModel was set and 0x2 means a full rebind. -1 sets both for the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentDrawerContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots means the root plus 13 ids; null means the layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentDrawerContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Each cast takes the slot that sViewsWithIds gives; for example,
        // chatHistoryRecyclerView is bindings[3] because its id maps to 3.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.view.View) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (com.google.android.material.chip.ChipGroup) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.button.MaterialButton) bindings[6]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag, which was read during mapping; setRootTag then tags the
        // root with this binding so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These ids are the sourceId values that onClick switches on: a tap on shareBtn gives 3
        // and calls onShareClick. Changing one side without the other routes taps to the wrong
        // method.
        this.closeCallback = new ClickListener(this, 1);
        this.newChatCallback = new ClickListener(this, 2);
        this.shareCallback = new ClickListener(this, 3);
        this.reportIssueCallback = new ClickListener(this, 4);
        this.privacyPolicyCallback = new ClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable DrawerContentViewModel viewModel) {
        // The field is written outside the lock. Bit 0x1 alone leaves executeBindings nothing to
        // do but clear the flags, because the listeners are already attached.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so callers can tell that the variable is not in this layout; a
        // value under BR.viewModel that is not a DrawerContentViewModel fails the cast.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((DrawerContentViewModel) variable);
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once so that the null check and the call use the same model, even if setViewModel
        // runs in between.
        DrawerContentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any other sourceId matches no case and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onCloseClick();
                break;
            case 2:
                viewModel.onNewChatClick();
                break;
            case 3:
                viewModel.onShareClick();
                break;
            case 4:
                viewModel.onReportIssueClick();
                break;
            case 5:
                viewModel.onPrivacyPolicyClick();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setViewModel during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listeners; they read the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeBtn.setOnClickListener(this.closeCallback);
            this.newChatBtn.setOnClickListener(this.newChatCallback);
            this.shareBtn.setOnClickListener(this.shareCallback);
            this.reportIssueBtn.setOnClickListener(this.reportIssueCallback);
            this.privacyPolicyBtn.setOnClickListener(this.privacyPolicyCallback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
}
