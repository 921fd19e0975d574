/*
 * Tells callers whether an action with a given key ran too recently, keeping one entry per key
 * string in a static list. Each entry stores its last allowed time and its interval, which is 500
 * ms unless a default above 0 is set.
 */
package welnotec.com.cn.util;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 节流过滤器类
 * 过滤掉时间间隔内多次触发的操作
 */
public class ThrottleGuard {

    private static List<ThrottleEntry> throttleEntries = new ArrayList<>();
    private static long defaultInterval = 0;

    public static boolean shouldThrottle(Object key) {
        // A null key falls back to a method name taken from the current thread's stack trace.
        String keyStr = key == null ? Thread.currentThread().getStackTrace()[0].getMethodName() : key.toString();
        for (ThrottleEntry throttleEntry : throttleEntries) {
            if (throttleEntry.getKey().equals(keyStr)) {
                return throttleEntry.isThrottled();
            }
        }
        ThrottleEntry throttleEntry = new ThrottleEntry(keyStr);
        if (defaultInterval > 0) {
            throttleEntry.setInterval(defaultInterval);
        }
        throttleEntries.add(throttleEntry);
        return throttleEntry.isThrottled();
    }

    static class ThrottleEntry {

        private final String key;

        public ThrottleEntry(final String key) {
            this.key = key;
        }

        private long interval = 500;

        private long lastTime;

        boolean isThrottled() {
            long currentTime = SystemClock.elapsedRealtime();
            // Only allowed calls move lastTime, so repeated taps do not extend the window. Example
            // with 500 ms: calls at 1000, 1200 and 1600 return false, true and false.
            if (currentTime - lastTime > interval) {
                lastTime = currentTime;
                return false;
            } else {
                return true;
            }
        }

        String getKey() {
            return key;
        }

        void setInterval(final long interval) {
            this.interval = interval;
        }
    }
}
