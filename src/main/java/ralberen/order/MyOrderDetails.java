/*
 * Gson-mapped holder that pairs one order's header details with its list of purchased product
 * lines. Equality, hashing and the text form all combine exactly these two fields, and a null
 * field is allowed in each of them.
 */
package ralberen.order;

import java.util.ArrayList;

public final class MyOrderDetails {

    @com.google.gson.annotations.SerializedName("orderDetail")
    public OrderDetails orderDetail;
    @com.google.gson.annotations.SerializedName("productList")
    public ArrayList<ProductDetail> productList;


    public final OrderDetails getOrderDetail() {
        return this.orderDetail;
    }

    public final ArrayList<ProductDetail> getProductList() {
        return this.productList;
    }


    /**
     * Identity short-circuits to true; otherwise the other object must be a MyOrderDetails whose
     * orderDetail and productList both match through le.i.a, or the result is false.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MyOrderDetails) {
                MyOrderDetails other = (MyOrderDetails) o;
                if (ralberen.le.i.a(this.orderDetail, other.orderDetail) && ralberen.le.i.a(this.productList, other.productList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes 31 * hash(orderDetail) + hash(productList), with 0 for a null field; for example,
     * both fields null give 0, and only orderDetail null gives the list's own hash.
     */
    public int hashCode() {
        int productHash = 0;
        OrderDetails details = this.orderDetail;
        int result = ((details != null) ? details.hashCode() : 0) * 31;
        ArrayList<ProductDetail> products = this.productList;
        if (products != null) {
            productHash = products.hashCode();
        }
        return result + productHash;
    }

    public String toString() {
        return "MyOrderDetails(orderDetail=" + this.orderDetail + ", productsList=" + this.productList + ")";
    }
}
