/*
 * Holds the process-wide list of sign hosts that HttpTask consults for each request.
 */
package cn.talmevo.library.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by every request: the hosts whose requests carry a signature.
 */
public class NetLibary {
    private static final NetLibary INSTANCE = new NetLibary();
    private volatile List<String> signHosts = new ArrayList<>();

    public static NetLibary getInstance() {
        return INSTANCE;
    }

    public void setSignHost(List<String> hosts) {
        // A copy is swapped in whole, so later changes to the caller's list have no effect and
        // readers never see a half-built list.
        signHosts = new ArrayList<>(hosts);
    }

    boolean isSignHost(String host) {
        // An exact match against URL.getHost(), which excludes the port.
        return signHosts.contains(host);
    }
}
