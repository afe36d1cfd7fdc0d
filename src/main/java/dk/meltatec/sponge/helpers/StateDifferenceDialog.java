/*
 * Posted to the UI thread to tell the user that stored saved entries no longer exist in the
 * browser, shown as a non-cancelable alert with a single OK button.
 */
package dk.meltatec.sponge.helpers;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

final class StateDifferenceDialog implements Runnable {
  final BrowserDataManager manager;
  StateDifferenceDialog(BrowserDataManager manager) { this.manager = manager; }

  @Override
  public final void run() {
    final Activity context = manager.activity;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    boolean converted = prefs.getBoolean("legacy_data_converted", false);

    // When the legacy_data_converted preference is true the notice is skipped entirely; it
    // defaults to false, so it shows until that preference is set.
    if (!converted) {
      AlertDialog.Builder builder = new AlertDialog.Builder(
          new ContextThemeWrapper(context, R.style.MaterialThemeDialog));

      builder.
          setMessage(R.string.browser_state_differences_dialog_message).
          setTitle(R.string.browser_state_differences_dialog_title).
          setCancelable(false);
      // A null listener lets OK simply dismiss the dialog.
      builder.setPositiveButton("OK", null);
      builder.create().show();
    }
  }
}
