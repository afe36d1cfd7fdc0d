/*
 * Runs the app under Robolectric. installBrowser seeds two browser providers with history rows and
 * searches. The start test then builds the main activity, lets queued main-looper work finish, and
 * prints the counters, the buttons' enabled states and any open picker or dialog. MainScreenTest
 * and MenuTest reuse installBrowser as their setup.
 */
package host;

import akostaapps.clearbrowserhistory.free.R;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.android.browser.provider.BrowserProvider;

import dk.meltatec.sponge.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would: installs the stand-in browser with a few history rows and
 * searches, starts the launcher activity and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  /**
   * Registers the stand-in provider for the stock browser and for Chrome, each with three history
   * rows (one of them a bookmark, which the app leaves alone) and two searches.
   */
  public static void installBrowser() {
    // The same rows go to both authorities, so either browser starts with identical data.
    for (String authority : new String[] {"browser", "com.android.chrome.browser"}) {
      Robolectric.setupContentProvider(BrowserProvider.class, authority);
      ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
      Uri base = Uri.parse("content://" + authority);
      // Row i gets i visits and date 1000·i; for example, row 2 has 2 visits at date 2000. Only
      // row 3 is marked as a bookmark.
      for (int i = 1; i <= 3; i++) {
        ContentValues row = new ContentValues();
        row.put("url", "https://site.example/page" + i);
        row.put("title", "Page " + i);
        row.put("visits", i);
        row.put("date", 1000L * i);
        row.put("bookmark", i == 3 ? 1 : 0);
        resolver.insert(Uri.withAppendedPath(base, "bookmarks"), row);
      }
      for (String search : new String[] {"weather", "recipes"}) {
        ContentValues row = new ContentValues();
        row.put("search", search);
        row.put("date", 5000L);
        resolver.insert(Uri.withAppendedPath(base, "searches"), row);
      }
    }
  }

  @Test
  public void start() {
    installBrowser();
    // setup drives the activity through create, start, resume and visible before the looper is
    // idled.
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    // Idling runs work posted to the main looper, such as counter updates sent from background
    // threads.
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    System.out.println("Unsaved: " + text(activity, R.id.unsaved_number)
        + "  [Save " + enabled(activity, R.id.unsaved_button_save)
        + "] [Clear " + enabled(activity, R.id.unsaved_button_clear) + "]");
    System.out.println("Saved: " + text(activity, R.id.saved_number)
        + "  [Clear saved " + enabled(activity, R.id.saved_button_clear) + "]");
    TextView picker = (TextView) activity.findViewById(R.id.dialog_message);
    // The picker is found through the activity only while its view is in the activity's hierarchy,
    // so null here means the picker is not shown.
    if (picker != null) {
      System.out.println("Open: browser picker: " + picker.getText());
    }
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // getLatestDialog may return a dialog that was already dismissed, which is why isShowing is
    // checked.
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Open: dialog: " + Shadows.shadowOf(dialog).getTitle());
    }
  }

  private static String text(ActivityMain activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String enabled(ActivityMain activity, int id) {
    return ((Button) activity.findViewById(id)).isEnabled() ? "enabled" : "disabled";
  }
}
