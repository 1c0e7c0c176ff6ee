/*
 * Adapts the activity's records list to rows of the records screen. It reads the list directly on
 * every call, so changes show only after notifyDataSetChanged. Each row is inflated once, and its
 * five text views are cached in a PaymentRecordsViewHolder stored as the row's tag. That row is
 * then refilled for whichever record it shows.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.unicom.module.RecordsModule;

// 缴费记录Adapter类
class PaymentRecordsAdapter extends BaseAdapter {
    final PaymentRecordsActivity activity;

    PaymentRecordsAdapter(PaymentRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false, this makes every row non-clickable and
        // unselectable.
        return false;
    }


    @Override
    public int getCount() {
        // Requires records to be non-null; the load callback sets records before constructing this
        // adapter.
        return activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentRecordsViewHolder holder = null;
        // A null convertView means a new row must be inflated. Otherwise the holder from an
        // earlier inflation is reused, so no findViewById runs while scrolling.
        if (null == convertView) {
            holder = new PaymentRecordsViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_paymentrecords, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.amountView = (TextView) convertView.findViewById(R.id.paymentAmount);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.orderId);
            holder.stateView = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (PaymentRecordsViewHolder) convertView.getTag();
        }

        RecordsModule record = activity.records.get(position);
        if (null != record) {
            //Order title
            try {
                // Each field has its own try block, so a failing getter blanks only that field and
                // the rest of the row still fills.
                holder.titleView.setText(record.getOrdername());
            } catch (Exception e) {
                holder.titleView.setText("");
            }
            //Order date
            try {
                holder.dateView.setText(record.getBuydate());
            } catch (Exception e) {
                holder.dateView.setText("");
            }
            //Payment amount
            try {
                // The fee is shown after a yen sign exactly as returned; for example, a fee of 30
                // shows as "￥30".
                holder.amountView.setText("￥" + record.getFee());
            } catch (Exception e) {
                holder.amountView.setText("");
            }
            //Order ID
            try {
                holder.orderIdView.setText(record.getOrderno());
            } catch (Exception e) {
                holder.orderIdView.setText("");
            }
            //State
            try {
                // Results "0" and "1" map to the two status strings; any other non-empty value
                // blanks the field.
                if (!TextUtils.isEmpty(record.getResult())) {
                    if ("0".equals(record.getResult())) {
                        holder.stateView.setText(activity.getResources().getString(R.string.paymentRecords_result0));

                    } else if ("1".equals(record.getResult())) {
                        holder.stateView.setText(activity.getResources().getString(R.string.paymentRecords_result1));

                    } else {
                        holder.stateView.setText("");
                    }
                }
            } catch (Exception e) {
                holder.stateView.setText("");
            }
        }
        return convertView;
    }
}
