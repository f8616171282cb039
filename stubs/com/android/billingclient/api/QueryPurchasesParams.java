// Stand-in for Play Billing's QueryPurchasesParams: the product type whose owned purchases are asked for. The
// BillingClient stand-in owns nothing of any type, so nothing is kept.
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
