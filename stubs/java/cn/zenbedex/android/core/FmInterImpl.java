/*
 * Stand-in for the fingerprint SDK's native core (cn.zenbedex.android.core.FmInterImpl, closed SDK). Starting it
 * marks the native side ready and releases whoever waits on the latch; its cache allows every identifier.
 */
package cn.zenbedex.android.core;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import cn.zenbedex.android.FmInterface;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.common.ResultCache;

public class FmInterImpl implements FmInterface {
    private final ResultCache cache = new ResultCache(true, true, true);

    @Override
    public void start(Context context, String soName, CountDownLatch latch, DataCollector collector) {
        FMAgent.nativeok = true;
        latch.countDown();
    }

    @Override
    public ResultCache getCache() {
        return cache;
    }
}
