/*
 * Adds a message, detail text and a typed data payload to the status result. T is chosen per
 * response type, and getData returns null when no payload was set, so callers check it together
 * with isSuccess.
 */
package cn.talmevo.common.base;

public class NetResultWrap<T> extends NetResultBase {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
