package com.drareno.cn.biz.account.response;

/**
 * Bus event: WeChat's answer, posted by wxapi.WXEntryActivity. name is the sign-in code (null for
 * other answers), count is WeChat's errCode (0 = OK).
 */
public class AccountStringCountHolder {
    public String name;
    public int count;
}
