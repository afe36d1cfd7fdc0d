/*
 * Checks the main screen end to end against the browser data that Start.installBrowser seeds
 * before every test. It covers the first-start picker and its labels, counting, saving across
 * restarts, clearing unsaved and saved entries, the dialog shown when saved entries vanish from
 * the browser, and conversion of legacy files. The expected counts follow from the seeded stock
 * browser: three history rows, one of them a bookmark, plus two searches.
 */
package dk.meltatec.sponge;

import static dk.meltatec.sponge.Screen.awaitCounts;
import static dk.meltatec.sponge.Screen.click;
import static dk.meltatec.sponge.Screen.dialogTitle;
import static dk.meltatec.sponge.Screen.events;
import static dk.meltatec.sponge.Screen.pick;
import static dk.meltatec.sponge.Screen.start;
import static dk.meltatec.sponge.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akostaapps.clearbrowserhistory.free.R;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dk.meltatec.sponge.helpers.BrowserPrefs;
import dk.meltatec.sponge.helpers.ObjectFileStore;
import dk.meltatec.sponge.helpers.SavedDataStore;

import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  /**
   * These URIs address the provider at the stock browser's authority, so they read and edit the
   * seeded rows directly.
   */
  private static final Uri BOOKMARKS = Uri.parse("content://browser/bookmarks");
  private static final Uri SEARCHES = Uri.parse("content://browser/searches");

  @Before
  public void installBrowser() {
    Start.installBrowser();
  }

  @Test
  public void firstStartShowsEmptyCountersAndThePicker() {
    ActivityMain activity = start();

    assertEquals("", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    assertEquals("0", text(activity, R.id.unsaved_number));
    assertEquals("0", text(activity, R.id.saved_number));
    assertFalse(activity.findViewById(R.id.unsaved_button_save).isEnabled());
    assertFalse(activity.findViewById(R.id.unsaved_button_clear).isEnabled());
    assertFalse(activity.findViewById(R.id.saved_button_clear).isEnabled());
    // No browser has been picked yet, so onCreate opens the picker and its message view is
    // present.
    assertNotNull(activity.findViewById(R.id.dialog_message));
    // Neither browser is installed here, so the rows show their package names.
    assertEquals("com.android.browser", rowLabel(activity, 1));
    assertEquals("com.android.chrome", rowLabel(activity, 2));
    // Nothing is registered here to handle web links, which is why the picker shows the
    // no-third-party message.
    assertEquals(activity.getString(R.string.pick_browser_message_no_third_party_browsers),
        text(activity, R.id.dialog_message));
  }

  @Test
  public void thePickerShowsInstalledBrowsersByLabel() {
    ApplicationInfo stock = new ApplicationInfo();
    stock.packageName = "com.android.browser";
    stock.nonLocalizedLabel = new SpannableString("Stock browser");
    PackageInfo stockPackage = new PackageInfo();
    stockPackage.packageName = stock.packageName;
    stockPackage.applicationInfo = stock;
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packages.installPackage(stockPackage);
    ResolveInfo other = new ResolveInfo();
    other.activityInfo = new ActivityInfo();
    other.activityInfo.packageName = "org.example.browser";
    // A view intent for a web address that resolves to another package is what switches the picker
    // to its regular message.
    packages.addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example")), other);

    ActivityMain activity = start();
    assertEquals("Stock browser", rowLabel(activity, 1));
    assertEquals(activity.getString(R.string.pick_browser_message), text(activity, R.id.dialog_message));
  }

  @Test
  public void pickingTheStockBrowserCountsItsHistoryAndSearches() throws Exception {
    ActivityMain activity = start();
    pick(activity, 0);

    assertEquals("com.android.browser", BrowserPrefs.getCurrentBrowser());
    assertNull(activity.findViewById(R.id.dialog_message));
    // Two history rows and two searches; the bookmark is left out.
    awaitCounts(activity, 4, 0);
    assertTrue(activity.findViewById(R.id.unsaved_button_save).isEnabled());
    assertFalse(activity.findViewById(R.id.saved_button_clear).isEnabled());
  }

  @Test
  public void savedEntriesStaySavedAfterARestart() throws Exception {
    ActivityMain activity = saveStockBrowser();
    // Saving also records the save time and logs exactly one analytics event.
    assertTrue(text(activity, R.id.last_saved_text).startsWith("Last saved "));
    assertEquals(Arrays.asList("Core app functionality / Save unsaved data"), events());

    // A second start reads the saved lists back from their files; with a browser already picked it
    // loads directly, and all four entries count as saved.
    ActivityMain restarted = start();
    awaitCounts(restarted, 0, 4);
    // All saved entries are still in the browser, so no state-difference dialog appears.
    assertNull(dialogTitle());
  }

  @Test
  public void clearingUnsavedDeletesThemFromTheBrowser() throws Exception {
    ActivityMain activity = loadStockBrowser();

    click(activity, R.id.unsaved_button_clear);
    awaitCounts(activity, 0, 0);
    // Only the bookmark row survives, because clearing leaves bookmarks alone.
    assertEquals(Arrays.asList("https://site.example/page3"), column(BOOKMARKS, "url"));
    assertEquals(0, column(SEARCHES, "search").size());
    assertEquals(Arrays.asList("Core app functionality / Clear unsaved"), events());
  }

  @Test
  public void clearingSavedMakesThemUnsavedAgain() throws Exception {
    ActivityMain activity = saveStockBrowser();

    click(activity, R.id.saved_button_clear);
    awaitCounts(activity, 4, 0);
    assertTrue(SavedDataStore.getSavedBookmarks().isEmpty());
    assertTrue(SavedDataStore.getSavedSearches().isEmpty());
    // Index 1 because the save in saveStockBrowser logged the first event.
    assertEquals("Core app functionality / Clear saved", events().get(1));
  }

  @Test
  public void savedEntriesMissingFromTheBrowserShowTheStateDifferenceDialog() throws Exception {
    saveStockBrowser();
    // Deleting one saved search outside the app leaves 3 of the 4 saved entries in the browser.
    resolver().delete(SEARCHES, "search = ?", new String[] {"weather"});

    ActivityMain restarted = start();
    awaitCounts(restarted, 0, 3);
    assertEquals("Browser changed", dialogTitle());
  }

  @Test
  public void legacyFilesBecomeTheSavedLists() throws Exception {
    // The row values line up with BookmarkEntry's fields in order: id, title, url, visits, date,
    // bookmark, favicon. The second row names a page the browser does not have.
    ObjectFileStore.saveObject("browser_history_file", rows(
        Arrays.asList("1", "Page 1", "https://site.example/page1", "1", "1000", "0", null),
        Arrays.asList("9", "Gone", "https://site.example/gone", "1", "1000", "0", null)));
    ObjectFileStore.saveObject("browser_searches_file", rows(Arrays.asList("1", "weather", "5000")));

    ActivityMain activity = start();
    // Conversion happens in onCreate before the picker opens, and both legacy bookmarks are kept,
    // including the one the browser does not have.
    assertEquals("Saved data converted", dialogTitle());
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
        .getBoolean("legacy_data_converted", false));
    assertEquals(2, SavedDataStore.getSavedBookmarks().size());

    // The converted entry that the browser no longer has shows no state difference dialog.
    pick(activity, 0);
    // The four browser entries split 2 and 2: page1 and weather count as saved, which fits the
    // legacy rows with id 1 matching the first inserted rows, while the missing page counts
    // nowhere.
    awaitCounts(activity, 2, 2);
    // The title is unchanged, so no dialog about the missing saved entry replaced it.
    assertEquals("Saved data converted", dialogTitle());
  }

  /**
   * Leaves the stock browser loaded with 4 unsaved and 0 saved entries, the state the clearing and
   * saving tests start from.
   */
  private static ActivityMain loadStockBrowser() throws InterruptedException {
    ActivityMain activity = start();
    pick(activity, 0);
    awaitCounts(activity, 4, 0);
    return activity;
  }

  /**
   * Builds on loadStockBrowser; after the save, all 4 entries count as saved.
   */
  private static ActivityMain saveStockBrowser() throws InterruptedException {
    ActivityMain activity = loadStockBrowser();
    click(activity, R.id.unsaved_button_save);
    awaitCounts(activity, 0, 4);
    return activity;
  }

  private static ArrayList<ArrayList<String>> rows(List<String>... rows) {
    ArrayList<ArrayList<String>> list = new ArrayList<>();
    for (List<String> row : rows) {
      list.add(new ArrayList<>(row));
    }
    return list;
  }

  private static String rowLabel(ActivityMain activity, int position) {
    ListView list = (ListView) activity.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
    // Position 1 shows the first package in the array, so row 0 of this list's adapter is not a
    // browser row and positions run one ahead of the array index.
    View row = list.getAdapter().getView(position, null, list);
    return ((TextView) row.findViewById(R.id.browser_label)).getText().toString();
  }

  private static ContentResolver resolver() {
    return RuntimeEnvironment.getApplication().getContentResolver();
  }

  private static List<String> column(Uri uri, String name) {
    List<String> values = new ArrayList<>();
    // Reads one column of every row in provider order; try-with-resources closes the cursor even
    // when reading throws.
    try (Cursor cursor = resolver().query(uri, new String[] {name}, null, null, null)) {
      while (cursor.moveToNext()) {
        values.add(cursor.getString(0));
      }
    }
    return values;
  }
}
