/*
 * A registration response whose data accessors create an empty RegisterData when none was parsed,
 * so callers can read its fields without checking for null.
 */
package com.drareno.cn.biz.test.model;

import com.drareno.cn.bean.BaseResponse;

public class RegisterResult extends BaseResponse<RegisterData> {

  @Override public RegisterData getData() {
    return getRegisterData();
  }
  public RegisterData getRegisterData() {
    if (data == null) data = new RegisterData(this);
    return data;
  }
  /**
   * Prints the inherited code, data, msg and success fields; the data part comes from
   * RegisterData.toString.
   */
  @Override public String toString() {
    return "LoginRsp{" +
        "code=" +
        code +
        ", data=" +
        data +
        ", msg=" +
        msg +
        ", success=" +
        success +
        '}';
  }
}
