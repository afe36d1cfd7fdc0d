package dk.meltatec.sponge.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;

import dk.meltatec.sponge.MainApplication;

/**
 * A class for persisting the current browser so it can be accessed from anywhere in the
 * app.
 */
public final class BrowserPrefs {

  /**
   * Gets the current browser, i.e. the browser that is currently used for accessing search history
   * and bookmarks.
   *
   * @return the package name of the current browser
   */
  public static String getCurrentBrowser() {
    // Null when no browser has been stored yet, so callers must check for null before comparing.
    return PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())
        .getString("current_browser_package_name", null);
  }

  /**
   * Persists the current browser.
   *
   * @param browserPackageName the browser's Android package name
   * @param activity the calling activity; used if the selected browser is Chrome in which case we
   *                 show hints about enabling sync.
   */
  public static void setCurrentBrowser(String browserPackageName, Activity activity) {

    // Show Chrome sync hints if Chrome
    if (browserPackageName.equals("com.android.chrome"))
      DialogHelper.showSyncDialog(activity);

    // The sync dialog is shown before the value is stored. A null package name throws at the
    // equals call above.
    Preconditions.checkNotNull("current_browser_package_name");
    Preconditions.checkNotNull(browserPackageName);

    SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
    SharedPreferences.Editor edit = prefs.edit();
    // The key must match the one read in getCurrentBrowser.
    edit.putString("current_browser_package_name", browserPackageName);
    // commit writes synchronously on the calling thread, and its success result is ignored.
    edit.commit();
  }
}
