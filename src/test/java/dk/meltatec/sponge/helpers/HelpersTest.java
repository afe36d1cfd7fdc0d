/*
 * Robolectric tests of the helpers: object files saved and read back, equality of saved entries,
 * package lookups, and search reads and deletes through ProviderHelper after Start.installBrowser.
 */
package dk.meltatec.sponge.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import dk.meltatec.sponge.MainApplication;
import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

  private final Context context = MainApplication.getAppContext();

  @Test
  public void objectFilesRoundTripAndAnswerMissingFiles() throws Exception {
    ObjectFileStore.saveObject("list", new ArrayList<>(Arrays.asList("a", "b")));
    // List equality goes by elements in order, so the list read back matches Arrays.asList.
    assertEquals(Arrays.asList("a", "b"), ObjectFileStore.loadObject("list"));
    assertEquals(Arrays.asList("a", "b"), ObjectFileLoader.readObjectFile("list", context));

    // For a missing name the loader gives null while the store throws; the AssertionError fails
    // the test if nothing is thrown, as the catch below only takes FileNotFoundException.
    assertNull(ObjectFileLoader.readObjectFile("missing", context));
    try {
      ObjectFileStore.loadObject("missing");
      throw new AssertionError("a missing file must throw");
    } catch (FileNotFoundException expected) {
      // The store leaves the answer to its caller.
    }
    // Nothing was saved in this test, so both lists must be empty, not null.
    assertTrue(SavedDataStore.getSavedBookmarks().isEmpty());
    assertTrue(SavedDataStore.getSavedSearches().isEmpty());
  }

  @Test
  public void savedEntriesAreRecognisedByIdAndUrlOrSearch() {
    assertEquals(bookmark(1, "https://site.example/a"), bookmark(1, "https://site.example/a"));
    // Entries are equal only when id and url both match: a change in either makes them unequal.
    assertNotEquals(bookmark(1, "https://site.example/a"), bookmark(2, "https://site.example/a"));
    assertNotEquals(bookmark(1, "https://site.example/a"), bookmark(1, "https://site.example/b"));
    assertEquals(search(1, "weather"), search(1, "weather"));
    assertNotEquals(search(1, "weather"), search(2, "weather"));
  }

  @Test
  public void packageInfoOfInstalledAndMissingApps() {
    // The app's own package is installed, labelled "Browser History Tool"; Chrome's, absent here,
    // gives false and a null label and icon.
    assertTrue(PackageInfoHelper.isPackageInstalled(context, context.getPackageName()));
    assertEquals("Browser History Tool", PackageInfoHelper.getAppLabel(context.getPackageName()));
    assertFalse(PackageInfoHelper.isPackageInstalled(context, "com.android.chrome"));
    assertNull(PackageInfoHelper.getAppLabel("com.android.chrome"));
    assertNull(PackageInfoHelper.getAppIcon("com.android.chrome"));
  }

  @Test
  public void providerHelperReadsAndDeletesSearches() {
    // Without this the browser query would get the empty list that the unknown authority gets at
    // the end.
    Start.installBrowser();
    ContentResolver resolver = context.getContentResolver();
    Uri searches = Uri.parse("content://browser/searches");

    // Binds "weather" as the argument of search=?, so after the delete only "recipes" must remain.
    ProviderHelper.delete(resolver, searches, "search=?", new String[] {"weather"});
    ArrayList<SearchEntry> left = ProviderHelper.queryEntries(resolver, searches);
    assertEquals(1, left.size());
    assertEquals("recipes", left.get(0).getSearch());
    // No provider answers for this authority: the answer is an empty list.
    assertTrue(ProviderHelper.queryEntries(resolver, Uri.parse("content://none/searches")).isEmpty());
  }

  private static BookmarkEntry bookmark(int id, String url) {
    BookmarkEntry entry = new BookmarkEntry();
    entry.setId(id);
    entry.setUrl(url);
    return entry;
  }

  private static SearchEntry search(int id, String text) {
    SearchEntry entry = new SearchEntry();
    entry.setId(id);
    entry.setSearch(text);
    return entry;
  }
}
