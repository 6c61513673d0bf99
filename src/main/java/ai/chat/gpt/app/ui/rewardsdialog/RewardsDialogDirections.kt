/*
 * Builds the navigation actions that leave the rewards dialog; the premium action carries no
 * arguments, only its action id.
 */
package ai.chat.gpt.app.ui.rewardsdialog

import ai.chat.gpt.app.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RewardsDialogDirections private constructor() {

    companion object {
        /** The action exists only on the rewardsDialog destination of the nav graph. */
        fun actionRewardsDialogToPremium(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rewardsDialog_to_premium)
    }
}
