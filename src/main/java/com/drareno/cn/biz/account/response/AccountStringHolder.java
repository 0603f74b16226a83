/*
 * Plain holder with one public field; authCode is null until set.
 */
package com.drareno.cn.biz.account.response;

/**
 * Bus event: a verification code read from an incoming SMS (SmsReceiver); the register and reset
 * pages put it into their code field.
 */
public class AccountStringHolder {
    public String authCode;
}
