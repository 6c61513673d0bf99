package products

import ai.chat.gpt.app.ui.paywall.UIProduct
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPaywallOfferingBinding

/**
 * The paywall's offerings; the fragment builds a new adapter for every products list, so the list
 * is fixed here.
 */
class ProductsAdapter(
    private val products: List<UIProduct>,
    private val onClick: (Product) -> Unit
) : RecyclerView.Adapter<ProductsAdapter.OfferingViewHolder>() {

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferingViewHolder =
        OfferingViewHolder(ItemPaywallOfferingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OfferingViewHolder, position: Int) {
        holder.bind(products[position])
    }

    inner class OfferingViewHolder(private val binding: ItemPaywallOfferingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UIProduct) {
            binding.offeringRadio.isChecked = item.isChecked
            binding.offeringTitle.text = item.title
            binding.offeringDescription.text = item.description
            binding.offeringDiscount.isVisible = item.isShowDiscountPercent
            binding.offeringItem.setOnClickListener { onClick(item.product) }
        }
    }
}
