/*
 * Opens an app's store details page from its package id through a view intent.
 */
package ixlatia.moreapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UtilLib {

    public static void showDetailApp(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
    }
}
