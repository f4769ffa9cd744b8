/*
 * Serializable base for server responses, holding the ret status code; only ret equal to 1 counts
 * as success.
 */
package cn.talmevo.common.base;

import java.io.Serializable;

public class NetResultBase implements Serializable {

    int ret;

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        // Any other value, such as 0 or 2, is treated as failure.
        return ret == 1;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "NetResultBase{" +
                "ret=" + ret +
                '}';
    }

}
