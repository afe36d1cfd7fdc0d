/*
 * Reads and writes the saved bookmark and search lists through ObjectFileStore, one file per list.
 * All failures are absorbed here: a failed read falls back to an empty list, and a failed write is
 * only logged.
 */
package dk.meltatec.sponge.helpers;

import android.util.Log;

import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stores the saved entries in app-private files. A list that was never stored reads as empty.
 */
public final class SavedDataStore {

  /**
   * Renaming either file leaves earlier saves unread, so they would come back as empty lists.
   */
  private static final String BOOKMARKS_FILE = "saved_bookmarks_file";
  private static final String SEARCHES_FILE = "saved_searches_file";

  public static ArrayList<BookmarkEntry> getSavedBookmarks() {
    return load(BOOKMARKS_FILE);
  }

  public static ArrayList<SearchEntry> getSavedSearches() {
    return load(SEARCHES_FILE);
  }

  public static void setSavedBookmarks(ArrayList<BookmarkEntry> bookmarks) {
    save(BOOKMARKS_FILE, bookmarks);
  }

  public static void setSavedSearches(ArrayList<SearchEntry> searches) {
    save(SEARCHES_FILE, searches);
  }

  @SuppressWarnings("unchecked")
  private static <T> ArrayList<T> load(String fileName) {
    try {
      // The cast is unchecked, so the element type is not verified on load.
      return (ArrayList<T>) ObjectFileStore.loadObject(fileName);
    } catch (IOException | ClassNotFoundException e) {
      return new ArrayList<>();
    }
  }

  private static void save(String fileName, ArrayList<?> list) {
    try {
      ObjectFileStore.saveObject(fileName, list);
    } catch (IOException e) {
      // A failed save is only logged, so callers cannot tell it apart from a successful one.
      Log.e("SavedDataStore", "could not save " + fileName, e);
    }
  }
}
