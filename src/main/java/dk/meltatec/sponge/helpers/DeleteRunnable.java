/*
 * Runs on a worker thread to remove each marked bookmark and search from the current browser's
 * provider, then empties the marked lists and reports the new counts.
 */
package dk.meltatec.sponge.helpers;

import android.content.ContentResolver;
import android.net.Uri;

import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

final class DeleteRunnable implements Runnable {
  final BrowserDataManager manager;
  DeleteRunnable(BrowserDataManager manager) { this.manager = manager; }

  @Override
  public final void run() {

    ContentResolver resolver = manager.resolver;
    Uri bUri = BrowserUriResolver.getBookmarkUri();
    // Bookmark rows are matched by URL rather than by id, passed as a bound selection argument.
    for (BookmarkEntry entry : manager.deletedBookmarks) {
      ProviderHelper.delete(resolver, bUri,
          android.provider.Browser.BookmarkColumns.URL + "=?", new String[]{ entry.getUrl() });
    }

    Uri sUri = BrowserUriResolver.getSearchUri();
    for (SearchEntry entry : manager.deletedSearches) {
      ProviderHelper.delete(resolver, sUri,
          android.provider.Browser.SearchColumns.SEARCH + "=?", new String[]{ entry.getSearch() });
    }

    manager.deletedBookmarks.clear();
    manager.deletedSearches.clear();
    // The lists are cleared before notifying, so the reported unsaved count is zero.
    manager.notifyCounts();
  }
}
