package dk.meltatec.sponge.helpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dk.meltatec.sponge.MainApplication;
import dk.meltatec.sponge.ProgressCallback;
import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

import java.util.ArrayList;

/**
 * A class for managing the browser entries this app works with.
 * <p/>
 * <b>Saved data</b>: Represents the data that has been saved through the save button and which
 * the user may then clear using the clear saved button.
 * <p/> <p/>
 * <b>Unsaved data:</b> Represents the data loaded in from the browser without having been saved.
 * These entries are the ones deleted from the browser when the user clears them.
 */
public final class BrowserDataManager {

  /**
   * All four lists are null until LoadRunnable has run. save, revertChanges, getSavedCount and
   * notifyCounts need a completed load. The deleted lists hold the unsaved entries described
   * above.
   */
  ArrayList<SearchEntry> savedSearches;
  ArrayList<BookmarkEntry> savedBookmarks;
  ArrayList<SearchEntry> deletedSearches;
  ArrayList<BookmarkEntry> deletedBookmarks;
  ContentResolver resolver;
  Activity activity;
  private ProgressCallback listener;
  private SharedPreferences preferences;

  public BrowserDataManager(ProgressCallback progressCallback, Activity activity) {
    this.resolver = MainApplication.getAppContext().getContentResolver();
    this.listener = progressCallback;
    this.activity = activity;
    this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
  }


  public final void save() {

    // Every unsaved entry moves into saved and is persisted before the unsaved lists are cleared.
    savedBookmarks.addAll(deletedBookmarks);
    savedSearches.addAll(deletedSearches);

    SavedDataStore.setSavedBookmarks(savedBookmarks);
    SavedDataStore.setSavedSearches(savedSearches);

    deletedBookmarks.clear();
    deletedSearches.clear();

    // CounterPanel reads this key to show the last saved date.
    preferences.edit().putLong("last_saved_time", System.currentTimeMillis()).commit();
    notifyCounts();
  }


  final void notifyCounts() {
    // The first argument is the unsaved count, the second the saved count. Both runnables call
    // this from worker threads, so the callback must not assume the UI thread.
    listener.onProgress(deletedBookmarks.size() + deletedSearches.size(), getSavedCount());
  }


  public final void revertChanges() {

    // Inverse of save: saved entries become unsaved again, and the stored lists are written empty.
    deletedBookmarks.addAll(savedBookmarks);
    deletedSearches.addAll(savedSearches);

    savedBookmarks.clear();
    savedSearches.clear();

    SavedDataStore.setSavedBookmarks(savedBookmarks);
    SavedDataStore.setSavedSearches(savedSearches);

    notifyCounts();
  }


  /**
   * Takes all entries in the deleted arrays and deletes them.
   */
  public final void deleteMarkedEntries() {
    DeleteRunnable runnable = new DeleteRunnable(this);
    // Deletion runs on a new thread, and the counts arrive through notifyCounts when it finishes.
    new Thread(runnable).start();
  }


  /**
   * Gets the number of saved items
   * @return the number of saved items
   */
  public final int getSavedCount() {
    return savedBookmarks.size() + savedSearches.size();
  }


  /**
   * Loads in the browser's entries and splits them into saved and unsaved entries.
   */
  public final void loadEntries() {
    LoadRunnable runnable = new LoadRunnable(this);
    new Thread(runnable).start();
  }

}
