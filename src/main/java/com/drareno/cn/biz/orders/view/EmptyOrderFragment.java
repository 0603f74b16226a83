/*
 * Shows the screen for a user with no orders; its single button starts HomeActivity. createView
 * inflates the layout without attaching it to the container, because the caller attaches the
 * returned root, then wires the button.
 */
package com.drareno.cn.biz.orders.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.base.ContentFragment;

public class EmptyOrderFragment extends ContentFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders_empty_order, container, false);
        TextView toHomeButton = (TextView) rootView.findViewById(R.id.to_home_btn);
        toHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras or flags are set, so HomeActivity opens with its default launch
                // behaviour and receives no state from this screen.
                Intent intent = new Intent(v.getContext(), HomeActivity.class);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
