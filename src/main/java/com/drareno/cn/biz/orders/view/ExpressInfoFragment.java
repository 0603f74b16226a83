/*
 * Shows one shipment's carrier, tracking code and log list from an ExpressData payload held in the
 * inherited data field, which OrdersActivity.showExpress supplies. The log list is stored in
 * expressLogs, and ExpressLogAdapter reads that field for its count and for every row, so it is
 * assigned before the adapter is attached.
 */
package com.drareno.cn.biz.orders.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.orders.model.ExpressData;
import com.drareno.cn.biz.orders.model.ExpressLog;
import com.drareno.cn.vendor.base.ContentFragment;

import java.util.List;

public class ExpressInfoFragment extends ContentFragment {
    /**
     * Same list object as the payload's logs, not a copy; package-private so the adapter can read
     * it.
     */
    List<ExpressLog> expressLogs;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.express_info_fragment, container, false);
        ExpressData expressData = (ExpressData) data;
        expressLogs = expressData.logs;
        TextView codeTv = (TextView) view.findViewById(R.id.txt_tracking_code);
        TextView expressTv = (TextView) view.findViewById(R.id.txt_express_company);
        expressTv.setText(getString(R.string.express_company_text) + expressData.express);
        codeTv.setText(expressData.trackingCode);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.express_log_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(new ExpressLogAdapter(this));
        return view;
    }
}
