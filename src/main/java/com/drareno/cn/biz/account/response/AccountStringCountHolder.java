/*
 * Plain holder with public fields; errCode is 0 until set.
 */
package com.drareno.cn.biz.account.response;

/**
 * Bus event: WeChat's answer, posted by wxapi.WXEntryActivity. code is the sign-in code (null for
 * other answers), errCode is WeChat's errCode (0 = OK).
 */
public class AccountStringCountHolder {
    public String code;
    public int errCode;
}
