/* Stand-in for the fingerprint SDK's data collectors (closed SDK): a collector that notes its options and observer. */
package cn.zenbedex.android.collect;

import java.util.Observer;

import cn.zenbedex.android.FmInterface;
import cn.zenbedex.android.core.config.CollectOptions;

public class DataCollectorFactory {
    public static FmInterface.DataCollector create(CollectOptions options, Observer observer) {
        return new FmInterface.DataCollector() {
        };
    }

    public static FmInterface.DataCollector create() {
        return new FmInterface.DataCollector() {
        };
    }
}
