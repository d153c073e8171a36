/*
 * Android helpers that either launch an installed app by package name or open its store listing,
 * trying the market scheme first and then the web page.
 */
package com.nordavex.leinster.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class LeinsterUtils {

    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        // The package manager gives no launch intent when the package is absent or has no launcher
        // activity, so false is returned and nothing is started.
        if (i == null) {
            return false;
        }
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(i);
        return true;
    }

    public static void openMarket(Context context, String packageName) {
        try {
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s%s", "market://details?id=", packageName)));
            // Throws ActivityNotFoundException when no app handles market URIs, which sends
            // control to the catch branch.
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // No market app installed, fall back to the browser
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    String.format("%s%s", "https://play.google.com/store/apps/details?id=", packageName)));
            context.startActivity(viewIntent);
        }
    }
}
