/*
 * Starts ActivityMain under Robolectric and drives it: each click or list pick is followed by half
 * a second of main-looper time, so posted work finishes before views are read. Counters are polled
 * until worker threads fill them, dialogs come from Robolectric's latest-dialog record, and events
 * come from lines logged under "Analytics".
 */
package dk.meltatec.sponge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import akostaapps.clearbrowserhistory.free.R;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the main screen as a user would, for the tests.
 */
final class Screen {

  static ActivityMain start() {
    // setup() runs create, start and resume; the idle then runs what they posted.
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    idle();
    return activity;
  }

  /** Lets the main thread run what is posted to it, animations included, for half a second. */
  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  static String text(ActivityMain activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Waits for the counters, which the app fills from worker threads, to show these counts. */
  static void awaitCounts(ActivityMain activity, int unsaved, int saved) throws InterruptedException {
    String expected = unsaved + " " + saved;
    // Up to 200 rounds of 500 ms looper time plus 10 ms real sleep; on timeout the assert shows
    // expected against actual.
    for (int i = 0; i < 200; i++) {
      idle();
      if (counts(activity).equals(expected)) {
        return;
      }
      Thread.sleep(10);
    }
    assertEquals(expected, counts(activity));
  }

  private static String counts(ActivityMain activity) {
    return text(activity, R.id.unsaved_number) + " " + text(activity, R.id.saved_number);
  }

  /** Picks a row of the open browser picker; the list's first row is the picker's header. */
  static void pick(ActivityMain activity, int row) {
    ListView list = (ListView) activity.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
    // Row 0 clicks list position 1, past the header, with the row itself as id.
    list.performItemClick(null, row + 1, row);
    idle();
  }

  static void click(ActivityMain activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  static AlertDialog dialog() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // A dismissed dialog stays the latest one, so it is reported as null.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  static String dialogTitle() {
    AlertDialog dialog = dialog();
    return dialog == null ? null : shadowOf(dialog).getTitle().toString();
  }

  /** The analytics events sent so far, each as "category / action". */
  static List<String> events() {
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
      // Cuts up to the first space, the tracker name, so "t Menu / Open" becomes "Menu / Open".
      events.add(item.msg.substring(item.msg.indexOf(' ') + 1));
    }
    return events;
  }
}
