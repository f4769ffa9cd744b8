/*
 * Test Application that starts the backend replacement and clears process-wide static state before
 * the real XngApplication.onCreate runs. Static flags and singletons survive from one test's
 * Application to the next. The helpers therefore use reflection to reset the content SDK init
 * flags, the crash-reporting statics, the event bus map and the app's own static flags. Every
 * reset happens before super.onCreate, which then initializes everything again as on a first
 * start. Any reflective failure becomes an IllegalStateException, so a field that cannot be found
 * stops start-up.
 */
package cn.garbevel.dkkapp.testing;

import cn.garbevel.dkkapp.XngApplication;

/**
 * The app's Application with the backend replacement started first, so that the app's hosts point
 * at it from the first request (robolectric.properties names this class).
 */
public class TestApplication extends XngApplication {
    @Override
    public void onCreate() {
        // Called only for its side effect of starting the server; the returned instance is not
        // kept.
        TestServer.get();
        resetScreenFlags();
        resetStatic("cn.zenbedex.android.bugly.Bugly", "isInit", false);
        resetStatic("cn.zenbedex.android.bugly.AppContextHolder", "appContext", null);
        resetContentSdk();
        resetEventBus();
        super.onCreate();
    }

    /** The content SDK is initialized once a process: each test is a new one. */
    private static void resetContentSdk() {
        try {
            // The singleton instance and the implementation object each keep their own initSuccess
            // flag, one an AtomicBoolean and one a plain boolean. Both are cleared so that init
            // runs again.
            java.lang.reflect.Field done = com.bytedance.sdk.dp.impl.DPSdkInstance.class.getDeclaredField("initSuccess");
            done.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) done.get(com.bytedance.sdk.dp.impl.DPSdkInstance.getInstance())).set(false);
            Object impl = com.bytedance.sdk.dp.sdk_init.DPSdkImpl.getInstance();
            java.lang.reflect.Field implDone = impl.getClass().getDeclaredField("initSuccess");
            implDone.setAccessible(true);
            implDone.setBoolean(impl, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The event bus lives as long as the process: the screens of earlier tests stop hearing it. */
    private static void resetEventBus() {
        try {
            java.lang.reflect.Field bus = com.jeremyliao.liveeventbus.core.LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(com.jeremyliao.liveeventbus.core.LiveEventBusCore.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Crash reporting is set up once a process: each test is a new one. */
    private static void resetStatic(String className, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test is a new start of the app: the state screens and the ad slots leave each other starts cleared, as in a new process. */
    private static void resetScreenFlags() {
        // This ready flag is an instance field of the singleton, so the static loop below does not
        // reach it and it is cleared here by hand.
        cn.garbevel.dkkapp.utils.AdSdkManager.getInstance().isReady = false;
        for (Class<?> holder : new Class<?>[] {XngApplication.class, ad.reward.gromore.RewardVideoAdapter.class}) {
            for (java.lang.reflect.Field flag : holder.getDeclaredFields()) {
                int modifiers = flag.getModifiers();
                // Only static, non-final fields are reset: Field.set cannot write static final
                // fields, and instance fields are not shared between starts.
                if (!java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) continue;
                try {
                    flag.setAccessible(true);
                    // A boolean becomes false, an int 0 and any other type null. Field.set rejects
                    // null for other primitives, so the holders may keep only boolean and int
                    // among their primitive statics.
                    flag.set(null, flag.getType() == boolean.class ? Boolean.FALSE : flag.getType() == int.class ? (Object) 0 : null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
