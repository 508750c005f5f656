/*
 * Gson-mapped line item of an order: product id, name, quantity bought and amount, all nullable
 * boxed or reference types. Only name, quantity and amount have getters, while productId is still
 * part of equality, hashing and the text form.
 */
package ralberen.order;

public final class ProductDetail {

    @com.google.gson.annotations.SerializedName("productId")
    public Integer productId;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("quantityPurchased")
    public Integer quantityPurchased;
    @com.google.gson.annotations.SerializedName("amount")
    public Double amount;

    public final Double getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getQuantityPurchased() {
        return this.quantityPurchased;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProductDetail) {
                ProductDetail other = (ProductDetail) o;
                // Fields are compared in the order id, name, quantity and amount, and all four
                // must match for a different instance to be equal.
                if (ralberen.le.i.a(this.productId, other.productId) && ralberen.le.i.a((Object) this.name, (Object) other.name) && ralberen.le.i.a(this.quantityPurchased, other.quantityPurchased) && ralberen.le.i.a(this.amount, other.amount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds id, name, quantity and amount with multiplier 31 and 0 for null; for example,
     * productId 1 with everything else null gives ((1 * 31 + 0) * 31 + 0) * 31 + 0 = 29791.
     */
    public int hashCode() {
        Integer number = this.productId;
        int hash = 0;
        int result = ((number != null) ? number.hashCode() : 0) * 31;
        String productName = this.name;
        int withName = (result + ((productName != null) ? productName.hashCode() : 0)) * 31;
        number = this.quantityPurchased;
        if (number != null) {
            hash = number.hashCode();
        }

        result = (withName + hash) * 31;
        Double price = this.amount;
        hash = (result + ((price != null) ? price.hashCode() : 0));
        return hash;
    }

    public String toString() {
        return "ProductDetail(productId=" + this.productId + ", name=" + this.name + ", quantityPurchased=" + this.quantityPurchased + ", amount=" + this.amount + ")";
    }
}
