/*
 * Reads the current browser's history entries and searches on a background thread, then splits
 * them against the stored saved sets. Entries not in the store become the manager's unsaved lists,
 * and entries found in it become its saved lists. Stored entries no longer in the browser cause a
 * notice to be posted to the UI thread, and the store is rewritten with only the entries still
 * present. Counts go to the callback afterwards, even when loading threw a RemoteException.
 */
package dk.meltatec.sponge.helpers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.Browser;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;

import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

import java.util.ArrayList;

final class LoadRunnable implements Runnable {
  final BrowserDataManager manager;
  LoadRunnable(BrowserDataManager manager) { this.manager = manager; }

  @Override
  public final void run() {
    try {
      loadAndSplitEntries();
    } catch (RemoteException e1) {
      e1.printStackTrace();
    }

    manager.notifyCounts();
  }


  /**
   * Loads the browser's entries and splits them into saved and unsaved ones by the stored saved
   * entries.
   */
  private void loadAndSplitEntries() throws RemoteException {
    ContentResolver resolver = manager.resolver;
    ArrayList<BookmarkEntry> loadedBookmarks = new ArrayList<>();
    Uri uri = BrowserUriResolver.getBookmarkUri();
    // The selection keeps only non-bookmark history rows, and the loop below checks the bookmark
    // column again before building each entry.
    Cursor cursor = resolver.query(uri, null, "bookmark = 0", null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          if (cursor.getInt(Browser.HISTORY_PROJECTION_BOOKMARK_INDEX) == 0) {
            BookmarkEntry entry = new BookmarkEntry();
            entry.setId(cursor.getInt(Browser.HISTORY_PROJECTION_ID_INDEX));
            entry.setTitle(cursor.getString(Browser.HISTORY_PROJECTION_TITLE_INDEX));
            entry.setUrl(cursor.getString(Browser.HISTORY_PROJECTION_URL_INDEX));
            entry.setVisits(cursor.getInt(Browser.HISTORY_PROJECTION_VISITS_INDEX));
            entry.setDate(cursor.getLong(Browser.HISTORY_PROJECTION_DATE_INDEX));
            entry.setBookmark(cursor.getInt(Browser.HISTORY_PROJECTION_BOOKMARK_INDEX));
            entry.setFavicon(cursor.getBlob(Browser.HISTORY_PROJECTION_FAVICON_INDEX));
            loadedBookmarks.add(entry);
          }
          cursor.moveToNext();
        }
      }
      cursor.close();
    }

    // Searches are read through the shared helper, with no selection, so every row of the search
    // URI is loaded.
    ArrayList<SearchEntry> searches = ProviderHelper.queryEntries(resolver, BrowserUriResolver.getSearchUri());

    // The membership tests below use Predicates.in, which relies on each entry type's equals to
    // match loaded entries with stored ones.
    ArrayList<BookmarkEntry> savedBookmarks = SavedDataStore.getSavedBookmarks();
    ArrayList<SearchEntry> savedSearches = SavedDataStore.getSavedSearches();

    // Deleted bookmarks = the difference; the currently loaded bookmarks subtracted the already
    // recorded bookmarks
    manager.deletedBookmarks = new ArrayList<>(Collections2.filter(loadedBookmarks, Predicates.not(Predicates.in(savedBookmarks))));
    // Example: loaded searches A, B and C against stored A give unsaved [B, C] here and saved [A]
    // below.
    manager.deletedSearches = new ArrayList<>(Collections2.filter(searches, Predicates.not(Predicates.in(savedSearches))));

    // Now set saved data
    manager.savedBookmarks = new ArrayList<>(Collections2.filter(loadedBookmarks, Predicates.in(savedBookmarks)));
    manager.savedSearches = new ArrayList<>(Collections2.filter(searches, Predicates.in(savedSearches)));

    // Work the difference out the other way around;
    // which recorded entries are no longer in the browser?
    ArrayList<BookmarkEntry> missingBookmarks = new ArrayList<>(Collections2.filter(savedBookmarks, Predicates.not(Predicates.in(loadedBookmarks))));
    // Example: stored searches A and B with only A in the browser give missingSearches [B], so the
    // notice is posted.
    ArrayList<SearchEntry> missingSearches = new ArrayList<>(Collections2.filter(savedSearches, Predicates.not(Predicates.in(searches))));

    if (missingBookmarks.size() + missingSearches.size() > 0) {
      manager.activity.runOnUiThread(new StateDifferenceDialog(manager));
    }

    // Rewriting the store with only the matched entries drops the missing ones, so the same
    // entries do not trigger the notice again on a later load.
    SavedDataStore.setSavedBookmarks(manager.savedBookmarks);
    SavedDataStore.setSavedSearches(manager.savedSearches);
  }
}
