package com.drareno.cn.biz.orders.view;

import android.widget.RadioGroup;

import com.drareno.cn.R;

/**
 * Keeps fragment.statusTitle in step with the checked tab; it is later passed to cancelOrder on
 * receipt confirmation. Unknown ids leave the title unchanged, and the list is not reloaded here.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final OrdersFragment fragment;

    CheckedChangeListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.pendingPayment:
                fragment.statusTitle = fragment.getString(R.string.pending_payment);
                break;
            case R.id.pendingReceipt:
                fragment.statusTitle = fragment.getString(R.string.pending_receipt);
                break;
            case R.id.pendingRemind:
                fragment.statusTitle = fragment.getString(R.string.pending_remind);
                break;
            case R.id.pendingShipments:
                fragment.statusTitle = fragment.getString(R.string.pending_shipments);
                break;
            case R.id.pendingComment:
                fragment.statusTitle = fragment.getString(R.string.pending_comment);
                break;
            case R.id.pendingRefund:
                fragment.statusTitle = fragment.getString(R.string.pending_refund);
                break;
            default:
                break;
        }

    }
}
