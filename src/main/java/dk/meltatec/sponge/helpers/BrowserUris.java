/*
 * Fixed content URIs for the searches and bookmarks tables of Chrome and the stock browser, each
 * built once when the class loads.
 */
package dk.meltatec.sponge.helpers;

import android.net.Uri;
import android.provider.Browser;

/**
 * Content URIs of the browsers' search history and bookmarks for use with content providers.
 */
public final class BrowserUris {
  public static final Uri chromeSearchesUri = Uri.parse("content://com.android.chrome.browser/searches");
  public static final Uri chromeBookmarksUri = Uri.parse("content://com.android.chrome.browser/bookmarks");
  /**
   * The stock browser's URIs come from the platform Browser constants rather than parsed strings.
   */
  public static final Uri browserSearchesUri = Browser.SEARCHES_URI;
  public static final Uri browserBookmarksUri = Browser.BOOKMARKS_URI;
  /**
   * The legacy pair is built by parsing the com.android.browser authority directly.
   */
  public static final Uri legacySearchesUri = Uri.parse("content://com.android.browser/searches");
  public static final Uri legacyBookmarksUri = Uri.parse("content://com.android.browser/bookmarks");
}
