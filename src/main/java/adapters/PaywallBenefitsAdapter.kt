/*
 * Shows the paywall's benefits as plain text rows with no click handling. onBindViewHolder writes
 * each benefit's text into the holder's public binding. The diff treats benefits with equal text
 * as the same row and rebinds it only when the two items are unequal.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLongPaywallBenefitBinding
import chat.Benefit

class PaywallBenefitsAdapter :
    ListAdapter<Benefit, PaywallBenefitsAdapter.BenefitViewHolder>(BenefitDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder =
        BenefitViewHolder(ItemLongPaywallBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.binding.benefitText.setText(getItem(position).text)
    }

    /**
     * The binding is public so that onBindViewHolder can set the text without a bind method.
     */
    class BenefitViewHolder(val binding: ItemLongPaywallBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    private object BenefitDiffCallback : DiffUtil.ItemCallback<Benefit>() {
        override fun areItemsTheSame(oldItem: Benefit, newItem: Benefit): Boolean = oldItem.text == newItem.text

        override fun areContentsTheSame(oldItem: Benefit, newItem: Benefit): Boolean = oldItem == newItem
    }
}
