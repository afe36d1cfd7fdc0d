package dk.meltatec.sponge.helpers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;

import dk.meltatec.sponge.model.SearchEntry;

import java.util.ArrayList;

/**
 * A helper class for working Android content providers, especially for accessing the built-in
 * browser app databases through content providers.
 */
public final class ProviderHelper {

  public static void delete(ContentResolver resolver, Uri url, String selection, String[] selectionArgs) {
    // The number of deleted rows returned by the resolver is discarded.
    resolver.delete(url, selection, selectionArgs);
  }


  /**
   * Get search entries from a browser database.
   *
   * @return a list of search items
   */
  public static ArrayList<SearchEntry> queryEntries(ContentResolver resolver, Uri uri) {

    ArrayList<SearchEntry> list = new ArrayList<>();

    // A null projection returns all columns. The reads below assume column 0 is the id, 1 the
    // search text and 2 the date.
    Cursor cursor = resolver.query(uri, null, null, null, null);

    // A null cursor or an empty result gives an empty list, never null.
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          SearchEntry entry = new SearchEntry();
          entry.setId(cursor.getInt(0));
          entry.setSearch(cursor.getString(Browser.SEARCHES_PROJECTION_SEARCH_INDEX));
          entry.setDate(cursor.getLong(Browser.SEARCHES_PROJECTION_DATE_INDEX));
          list.add(entry);
          cursor.moveToNext();
        }
      }
      cursor.close();
    }

    return list;
  }
}
