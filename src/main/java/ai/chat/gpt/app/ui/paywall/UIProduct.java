/*
 * Immutable display model for one paywall product. It pairs the product with a selection flag, a
 * discount-percent flag and display texts. equals and hashCode cover all five fields, so instances
 * with equal fields are interchangeable. copy builds a changed instance instead of mutating this
 * one.
 */
package ai.chat.gpt.app.ui.paywall;

import products.Product;

import kotlin.jvm.internal.Intrinsics;

public final class UIProduct {

    private final String description;
    private final boolean isChecked;
    private final boolean showDiscountPercent;
    private final Product product;

    private final String title;

    /**
     * product, title and description must be non-null because hashCode dereferences them without a
     * check, although equals compares them null-safely.
     */
    public UIProduct(Product product, boolean isChecked, boolean showDiscountPercent, String title, String description) {
        this.product = product;
        this.isChecked = isChecked;
        this.showDiscountPercent = showDiscountPercent;
        this.title = title;
        this.description = description;
    }

    /**
     * There are no defaults, so to change one field, such as the selection, pass the other fields
     * through unchanged.
     */
    public final UIProduct copy(Product product, boolean isChecked, boolean showDiscountPercent, String title, String description) {
        return new UIProduct(product, isChecked, showDiscountPercent, title, description);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UIProduct)) {
            return false;
        }
        UIProduct uiProduct = (UIProduct) obj;
        return Intrinsics.areEqual(this.product, uiProduct.product) && this.isChecked == uiProduct.isChecked && this.showDiscountPercent == uiProduct.showDiscountPercent && Intrinsics.areEqual(this.title, uiProduct.title) && Intrinsics.areEqual(this.description, uiProduct.description);
    }

    public final String getDescription() {
        return this.description;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // A null product, title or description throws NullPointerException here.
        int hashCode = this.product.hashCode() * 31;
        // Each boolean adds 1 for true and 0 for false, and each term is multiplied by 31 once per
        // later field. Example: flipping only isChecked from false to true raises the result by
        // 31^3 = 29791, with int overflow wrapping.
        int checkedHash = this.isChecked ? 1 : 0;
        int result = (hashCode + checkedHash) * 31;
        return ((((result + (this.showDiscountPercent ? 1 : 0)) * 31) + this.title.hashCode()) * 31) + this.description.hashCode();
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final boolean isShowDiscountPercent() {
        return this.showDiscountPercent;
    }

    @Override
    public String toString() {
        return "UIProduct(product=" + this.product + ", isChecked=" + this.isChecked + ", showDiscountPercent=" + this.showDiscountPercent + ", title=" + this.title + ", description=" + this.description + ')';
    }
}
