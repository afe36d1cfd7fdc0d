/*
 * Reads the display height from the context's resources, so the value follows the current
 * configuration, for example after a rotation.
 */
package dk.meltatec.sponge.utils;

import android.content.Context;

/**
 * Helpers for the screen's measures.
 */
public final class ScreenUtils {

  /**
   * Gets the screen height in pixels.
   * @param context a context
   * @return the screen height in pixels
   */
  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
}
