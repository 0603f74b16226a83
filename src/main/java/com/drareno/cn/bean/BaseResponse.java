/*
 * Abstract Gson-mapped reply envelope with a numeric code, a typed payload, a message and a
 * success flag; each subclass supplies the payload through getData(), which toString() also uses.
 */
package com.drareno.cn.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseResponse<T> implements Serializable {
    @Expose
    @SerializedName("code")
    protected Long code;
    @Expose
    @SerializedName("data")
    protected T data;
    @Expose
    @SerializedName("msg")
    protected String msg;
    @Expose
    @SerializedName("success")
    protected Boolean success;

    @Override
    public String toString() {
        // getData() must return non-null here, since toString() is called on its result.
        return "BaseRsp{" +
                "code=" + code +
                ", data=" + getData().toString() +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }

    public abstract T getData();

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * A null success flag reads as false.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(success);
    }

    public Boolean getSuccess() {
        return success;
    }

}
