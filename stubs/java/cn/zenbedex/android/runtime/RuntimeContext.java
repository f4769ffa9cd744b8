/* Stand-in for the fingerprint SDK's runtime context (closed SDK): keeps the context. */
package cn.zenbedex.android.runtime;

import android.content.Context;

public class RuntimeContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context get() {
        return context;
    }
}
