/*
 * Handles a pick in the browser list dialog: it stores a browser package as the current preference
 * based on the clicked position, closes the dialog, and then passes the same click on to the
 * wrapped listener.
 */
package dk.meltatec.sponge.helpers;

import android.app.Activity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

final class BrowserPickListener implements OnItemClickListener {
  final Activity activity;
  final OnItemClickListener listener;

  /**
   * Creates the BrowserPickListener.
   */
  BrowserPickListener(final Activity activity, final OnItemClickListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public final void onItemClick(final DialogPlus drawer, final Object clickedView, final View view,
      final int position) {
    // Set browser preference
    if (position == 1) {
      // Only position 1 stores this package. Any other position stores the one below.
      BrowserPrefs.setCurrentBrowser("com.android.chrome", activity);
    } else {
      BrowserPrefs.setCurrentBrowser("com.android.browser", activity);
    }
    drawer.dismiss();
    listener.onItemClick(drawer, clickedView, view, position);
  }
}
