/*
 * Stand-in for the Paytm payment SDK (a billing service, not rebuilt): the order's parameters.
 */
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    final Map<?, ?> params;

    public PaytmOrder(Map<?, ?> params) {
        this.params = params;
    }
}
