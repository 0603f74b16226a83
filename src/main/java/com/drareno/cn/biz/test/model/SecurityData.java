/*
 * Holds the token returned by the signed auto-login request; on success, TestPresenter makes it
 * the session id.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityData {

  @Expose @SerializedName("token") public String token;

  final SecurityResult parent;

  public SecurityData(SecurityResult parent) {
    this.parent = parent;
  }

  @Override public String toString() {
    return "Data{" + "token='" + token + '\'' + '}';
  }
}
