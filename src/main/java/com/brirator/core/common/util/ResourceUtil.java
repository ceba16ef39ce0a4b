/*
 * Keeps the application context so string resources can be looked up by name from code that has no
 * context.
 */
package com.brirator.core.common.util;

import android.content.Context;

public class ResourceUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Looks up the app's string resource of that name.
     */
    public static String findStringByName(String name) {
        // Needs init first, as SdkUiActivity.onCreate does; a name with no matching resource gives
        // id 0, and getString then throws.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
