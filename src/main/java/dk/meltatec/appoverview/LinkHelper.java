/*
 * Turns a URL string into a view intent and starts it from the given activity; any failure to
 * start propagates to the caller.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the app that handles them.
 */
public final class LinkHelper {

  public static void openUrl(Activity activity, String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
