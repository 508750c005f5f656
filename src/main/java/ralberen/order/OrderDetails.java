/*
 * Gson-mapped header of a single order: its number, who placed it, when, notes, shipping address,
 * status, transaction reference and four money totals. All fields are reference types, so any key
 * missing from the JSON leaves that field null, and the getters pass such nulls straight through.
 * Equality and hashing cover all eleven fields in declaration order, and toString prints them in
 * that same order under shorter labels such as orderedOn, address, status and transId.
 */
package ralberen.order;

import java.util.Date;

public final class OrderDetails {

    @com.google.gson.annotations.SerializedName("orderNumber")
    public String orderNumber;
    @com.google.gson.annotations.SerializedName("orderBy")
    public String orderBy;
    /**
     * Filled from the "dated" key; the date format Gson accepts depends on how the parsing Gson
     * instance is configured.
     */
    @com.google.gson.annotations.SerializedName("dated")
    public Date dated;
    @com.google.gson.annotations.SerializedName("notes")
    public String notes;
    @com.google.gson.annotations.SerializedName("shippingAddress")
    public String shippingAddress;
    @com.google.gson.annotations.SerializedName("orderStatus")
    public String orderStatus;
    @com.google.gson.annotations.SerializedName("transactionId")
    public String transactionId;
    /**
     * The amounts are boxed Double so an absent value stays null instead of reading as 0.0;
     * callers that unbox them must check for null first.
     */
    @com.google.gson.annotations.SerializedName("baseAmount")
    public Double baseAmount;
    @com.google.gson.annotations.SerializedName("netAmountPaid")
    public Double netAmountPaid;
    @com.google.gson.annotations.SerializedName("totalTaxPaid")
    public Double totalTaxPaid;
    @com.google.gson.annotations.SerializedName("totalDiscount")
    public Double totalDiscount;


    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final String getOrderBy() {
        return this.orderBy;
    }

    /**
     * Hands back the stored Date object itself, not a copy, so calling a setter on the result
     * changes this order's date and its hash.
     */
    public final Date getDated() {
        return this.dated;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getShippingAddress() {
        return this.shippingAddress;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final Double getBaseAmount() {
        return this.baseAmount;
    }

    public final Double getNetAmountPaid() {
        return this.netAmountPaid;
    }

    public final Double getTotalTaxPaid() {
        return this.totalTaxPaid;
    }


    public final Double getTotalDiscount() {
        return this.totalDiscount;
    }


    /**
     * Same-instance check first; a different object is equal only if it is an OrderDetails and all
     * eleven fields match pairwise through le.i.a, evaluated left to right and stopping at the
     * first mismatch.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OrderDetails) {
                OrderDetails other = (OrderDetails) o;
                if (ralberen.le.i.a((Object) this.orderNumber, (Object) other.orderNumber) && ralberen.le.i.a((Object) this.orderBy, (Object) other.orderBy) && ralberen.le.i.a(this.dated, other.dated) && ralberen.le.i.a((Object) this.notes, (Object) other.notes) && ralberen.le.i.a((Object) this.shippingAddress, (Object) other.shippingAddress) && ralberen.le.i.a((Object) this.orderStatus, (Object) other.orderStatus) && ralberen.le.i.a((Object) this.transactionId, (Object) other.transactionId) && ralberen.le.i.a(this.baseAmount, other.baseAmount) && ralberen.le.i.a(this.netAmountPaid, other.netAmountPaid) && ralberen.le.i.a(this.totalTaxPaid, other.totalTaxPaid) && ralberen.le.i.a(this.totalDiscount, other.totalDiscount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Polynomial hash with multiplier 31 over the eleven fields, a null field counting as 0; for
     * example, with only orderNumber set to "A" (hash 65) and the rest null, the result is 65 *
     * 31^10 with int overflow wrapping.
     */
    public int hashCode() {
        String text = this.orderNumber;
        int result = ((text != null) ? text.hashCode() : 0) * 31;
        text = this.orderBy;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        Date date = this.dated;
        result = (result + ((date != null) ? date.hashCode() : 0)) * 31;
        text = this.notes;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        text = this.shippingAddress;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        text = this.orderStatus;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        text = this.transactionId;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        Double amount = this.baseAmount;
        // Double.hashCode is taken from the value's bit pattern, so 0.0 and -0.0 give different
        // contributions here.
        result = (result + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.netAmountPaid;
        result = (result + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.totalTaxPaid;
        result = (result + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.totalDiscount;
        // The last field is added without the trailing * 31, which keeps the shape consistent with
        // the earlier steps.
        return result + ((amount != null) ? amount.hashCode() : 0);
    }

    public String toString() {
        return "OrderDetails(orderNumber=" + this.orderNumber + ", orderBy=" + this.orderBy + ", orderedOn=" + this.dated + ", notes=" + this.notes + ", address=" + this.shippingAddress + ", status=" + this.orderStatus + ", transId=" + this.transactionId + ", baseAmount=" + this.baseAmount + ", netAmount=" + this.netAmountPaid + ", totalTax=" + this.totalTaxPaid + ", totalDiscount=" + this.totalDiscount + ")";
    }
}
