/*
 * Caches the five text views of one records row, so the adapter can refill a recycled row without
 * searching its layout again.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.widget.TextView;

//缴费记录ViewHolder
public class PaymentRecordsViewHolder {
    final PaymentRecordsAdapter adapter;
    TextView titleView;
    TextView dateView;
    TextView amountView;
    TextView orderIdView;
    TextView stateView;

    public PaymentRecordsViewHolder(PaymentRecordsAdapter adapter) {
        this.adapter = adapter;
    }
}
