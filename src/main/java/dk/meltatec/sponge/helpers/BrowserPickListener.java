package dk.meltatec.sponge.helpers;

import android.app.Activity;
import android.view.View;

final class BrowserPickListener implements com.b.a.r {
  final Activity activity;
  final com.b.a.r listener;

  /**
   * Creates the BrowserPickListener.
   */
  BrowserPickListener(final Activity activity, final com.b.a.r listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Position 1 stores Chrome. Any other position, including 0, stores the stock browser. The
   * wrapped listener is called last, after the preference has been written.
   */
  @Override
  public final void a(final com.b.a.a_2 drawer, final Object clickedView, final View view,
      final int position) {
    // Set browser preference
    if (position == 1) {
      BrowserPrefs.setCurrentBrowser("com.android.chrome", activity);
    } else {
      BrowserPrefs.setCurrentBrowser("com.android.browser", activity);
    }
    drawer.b();
    listener.a(drawer, clickedView, view, position);
  }
}
