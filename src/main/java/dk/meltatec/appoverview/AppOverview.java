/*
 * Shows a themed dialog whose single button opens the link held in the link_app_overview string
 * through LinkHelper. The constructor keeps only the activity, and each call to show builds and
 * displays a new dialog.
 */
package dk.meltatec.appoverview;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * A dialog presenting the maker's other apps, with a button opening their store page.
 */
public final class AppOverview {

  private final Activity activity;

  public AppOverview(Activity activity) {
    this.activity = activity;
  }

  public void show() {
    // Wrapping the activity in MaterialThemeDialog styles only this dialog and leaves the
    // activity's own theme untouched.
    new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialThemeDialog))
        .setTitle(R.string.app_overview_title)
        .setMessage(R.string.app_overview_message)
        .setPositiveButton(R.string.app_overview_button, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            LinkHelper.openUrl(activity, activity.getString(R.string.link_app_overview));
          }
        })
        .create()
        .show();
  }
}
