/*
 * Injection entry point for RewardsDialog, called once from BaseRewardsDialog.injectIfNeeded on
 * attach.
 */
package ai.chat.gpt.app.ui.rewardsdialog;

/**
 * The fragment component implements this; BaseRewardsDialog casts its component to it.
 */
public interface RewardsDialogInjector {
    void injectRewardsDialog(RewardsDialog instance);
}
