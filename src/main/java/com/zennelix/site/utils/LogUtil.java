/*
 * Tags each message from e by its call site, found from the stack. d passes its tag and message to
 * Log.d unchanged.
 */
package com.zennelix.site.utils;

import android.util.Log;

/**
 * 日志：e 把各段内容用空格连起来，以调用处（类.方法:行）为标签打印
 */
public class LogUtil {

    public static void e(String... msgs) {
        // A call with no arguments still logs "----", so the call site shows up in the log.
        Log.e(callerTag(), msgs.length == 0 ? "----" : String.join(" ", msgs));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    private static String callerTag() {
        // Index 0 is callerTag, 1 is e and 2 is the code that called e. Calling callerTag from any
        // other depth would tag the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName() + ":" + caller.getLineNumber();
    }
}
