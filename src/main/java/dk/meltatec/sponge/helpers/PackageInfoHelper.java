package dk.meltatec.sponge.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import dk.meltatec.sponge.MainApplication;

/**
 * A helper class for working with package information in Android
 */
public final class PackageInfoHelper {

  /**
   * Checks if an app is installed
   * @param context a context
   * @param packageName the package name of the app to check for
   *
   * @return true if the app is installed, false otherwise
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    boolean installed;
    try {
      // Flags 0, because only existence matters. NameNotFoundException means the package is not
      // installed, so false is returned.
      context.getPackageManager().getApplicationInfo(packageName, 0);
      installed = true;
    }
    catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }


  /**
   * Gets an app label from its package name
   *
   * @param packageName the package name of the app
   *
   * @return an app label, or null if the app is not found
   */
  public static String getAppLabel(String packageName) {

    String appName = null;

    PackageManager pm = MainApplication.getAppContext().getPackageManager();

    ApplicationInfo ai;
    try {
      ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      appName = pm.getApplicationLabel(ai).toString();
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package prints a stack trace and leaves the label null.
      e.printStackTrace();
    }

    return appName;
  }


  /**
   * Gets an app icon from its package name
   *
   * @param packageName the package name of the app
   *
   * @return an app icon, or null if the app is not found
   */
  public static Drawable getAppIcon(String packageName) {

    Drawable icon = null;

    PackageManager pm = MainApplication.getAppContext().getPackageManager();

    ApplicationInfo ai;
    try {
      // This is the same lookup as in getAppLabel. On NameNotFoundException the icon stays null
      // and a stack trace is printed.
      ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      icon = pm.getApplicationIcon(ai);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return icon;
  }
}
