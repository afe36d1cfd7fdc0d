package dk.meltatec.sponge.helpers;

import android.net.Uri;

import com.google.common.base.Preconditions;

/**
 * A helper class for resolving the URIs of the current browser's databases.
 */
public final class BrowserUriResolver {

  /**
   * Gets the URI pointing at the current browser's search history.
   * @return search history uri, or null for an unsupported browser
   */
  public static Uri getSearchUri() {
    // The stored value is dereferenced with equals, so a browser that was never set ends in an
    // exception.
    String browser = BrowserPrefs.getCurrentBrowser();
    Preconditions.checkNotNull(browser);
    Uri uri;
    if (browser.equals("com.android.browser")) {
      uri = BrowserUris.browserSearchesUri;
    }
    else if (browser.equals("com.android.chrome")) {
      uri = BrowserUris.chromeSearchesUri;
    }
    else {
      // Only exact matches of the two package names are supported; any other package yields null.
      uri = null;
    }
    return uri;
  }


  /**
   * Gets the URI pointing at the current browser's bookmarks.
   * @return bookmarks uri
   */
  public static Uri getBookmarkUri() {
    String browser = BrowserPrefs.getCurrentBrowser();
    Preconditions.checkNotNull(browser);
    Uri uri;
    if (browser.equals("com.android.browser")) {
      uri = BrowserUris.browserBookmarksUri;
    }
    else if (browser.equals("com.android.chrome")) {
      uri = BrowserUris.chromeBookmarksUri;
    }
    else {
      uri = null;
      Preconditions.checkNotNull(uri);
    }
    return uri;
  }
}
