/*
 * Shows the empty-cart layout; tapping its go-shopping prompt opens the home screen.
 */
package com.drareno.cn.biz.cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.base.ContentFragment;

public class EmptyCartFragment extends ContentFragment {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_cart, container, false);
        TextView goShoppingText = (TextView)view.findViewById(R.id.prompt_go_shopping);
        goShoppingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity starts on top of the cart; this fragment does not finish the cart
                // activity, so Back returns to it.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
