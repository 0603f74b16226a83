/*
 * Holds the token and user code from a login response, read from the JSON keys token and
 * user_code.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

  @Expose @SerializedName("token") public String token;
  @Expose @SerializedName("user_code") public String userCode;

  /**
   * Links back to the LoginResult whose getLoginData created this object.
   */
  final LoginResult parent;

  public LoginData(LoginResult parent) {
    this.parent = parent;
  }

  @Override public String toString() {
    return "Data{"
        + "token='"
        + token
        + '\''
        + ", userCode='"
        + userCode
        + '\''
        + '}';
  }
}
