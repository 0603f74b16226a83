/*
 * Callbacks through which bind and unbind outcomes, or an error message, reach the view.
 */
package com.drareno.cn.biz.center.view;

import com.drareno.cn.biz.center.response.BindSocialRsp;

public interface BindView {
    void onBindResult(BindSocialRsp res);

    void onError(String err);

    void onUnbindResult(BindSocialRsp res);
}
