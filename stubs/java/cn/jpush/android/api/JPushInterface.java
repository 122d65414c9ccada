// Stand-in for JPush's JPushInterface: the push service's registration of this device and its alias.
// Both live in the app's preferences file "jpush" (keys "registered" and "alias"); an alias is only
// taken once init has registered the device, as the service would refuse it before.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("registered", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (!prefs(context).getBoolean("registered", false)) {
            Log.w("JPush", "setAlias " + sequence + " refused: init was not called");
            return;
        }
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
