/* Stand-in for the fingerprint SDK's native interface (cn.zenbedex.android.FmInterface, closed SDK). */
package cn.zenbedex.android;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public interface FmInterface {
    void start(Context context, String soName, CountDownLatch latch, DataCollector collector);

    /** Which identifiers the SDK may collect. */
    cn.zenbedex.android.shell.common.ResultCache getCache();

    /** Collects the device data the fingerprint is made from. */
    interface DataCollector {
    }
}
