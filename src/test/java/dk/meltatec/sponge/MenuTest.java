/*
 * Drives each toolbar menu item through Robolectric and checks the dialog it opens, the activity
 * it starts and the analytics events it logs. Every test starts from a freshly started activity
 * over the seeded browsers with no browser picked, and the unlock purchase is reset afterwards.
 */
package dk.meltatec.sponge;

import static dk.meltatec.sponge.Screen.dialog;
import static dk.meltatec.sponge.Screen.dialogTitle;
import static dk.meltatec.sponge.Screen.events;
import static dk.meltatec.sponge.Screen.idle;
import static dk.meltatec.sponge.Screen.pick;
import static dk.meltatec.sponge.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akostaapps.clearbrowserhistory.free.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;

import dk.meltatec.sponge.helpers.BrowserPrefs;

import host.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

  private ActivityMain activity;

  @Before
  public void startTheApp() {
    Start.installBrowser();
    activity = start();
  }

  @After
  public void unpay() {
    // Resets the unlock so a purchase set in one test cannot carry into the next.
    PlayBilling.setPurchased("unlock", false);
  }

  private void select(int itemId) {
    // clickMenuItem returns false when no menu item handles the click, so an absent item fails
    // here; idling then runs any posted work.
    assertTrue(shadowOf(activity).clickMenuItem(itemId));
    idle();
  }

  private boolean inMenu(int itemId) {
    // Idles first so that a menu rebuild requested through invalidateOptionsMenu has finished
    // before the lookup.
    idle();
    return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId) != null;
  }

  private String startedUri() {
    // Takes the next started intent off the shadow's queue, so each call sees a different intent.
    return shadowOf(activity).getNextStartedActivity().getData().toString();
  }

  private void press(int button) {
    dialog().getButton(button).performClick();
    idle();
  }

  @Test
  public void infoShowsTheInfoDialog() {
    select(R.id.action_info);
    assertEquals("Info", dialogTitle());
    assertEquals(Arrays.asList("Marketing functionality / Open info"), events());
  }

  @Test
  public void faqOpensTheFaqPage() {
    select(R.id.action_faq);
    assertEquals("https://site.example/faq", startedUri());
    assertEquals(Arrays.asList("Marketing functionality / Open FAQ"), events());
  }

  @Test
  public void appOverviewOpensTheStorePageOfTheOtherApps() {
    select(R.id.action_meltatec);
    assertEquals("More apps", dialogTitle());
    // Pressing adds no event: the list still holds only the event logged when the dialog opened.
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals("https://site.example/apps", startedUri());
    assertEquals(Arrays.asList("Marketing functionality / Open app overview"), events());
  }

  @Test
  public void rateDialogSharesLove() {
    select(R.id.action_rate);
    assertEquals("Like the app? Tell us!", dialogTitle());
    press(AlertDialog.BUTTON_POSITIVE);
    // The expected URI is the market scheme plus the app's own package name.
    assertEquals("market://details?id=akostaapps.clearbrowserhistory.free", startedUri());
    assertEquals(Arrays.asList("Marketing functionality / Open rate dialog",
        "Marketing functionality / Rate dialog share love"), events());
  }

  @Test
  public void rateDialogStartsAFeedbackMail() {
    select(R.id.action_rate);
    press(DialogInterface.BUTTON_NEUTRAL);
    Intent mail = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:feedback@site.example", mail.getData().toString());
    // Index 1 because opening the rate dialog logged event 0.
    assertEquals("Marketing functionality / Rate dialog provide feedback", events().get(1));
  }

  @Test
  public void chromeSyncIsOfferedOnlyWithChrome() {
    // No browser is picked at start, so the sync item is absent.
    assertFalse(inMenu(R.id.action_chrome_sync));

    pick(activity, 1);
    assertEquals("com.android.chrome", BrowserPrefs.getCurrentBrowser());
    // Picking the com.android.chrome package at index 1 opens a sync dialog, and the menu gains
    // the item.
    assertEquals("Chrome sync", dialogTitle());
    assertTrue(inMenu(R.id.action_chrome_sync));

    select(R.id.action_chrome_sync);
    TextView message = (TextView) dialog().findViewById(android.R.id.message);
    assertTrue(message.getText().toString().endsWith("https://site.example/chrome-sync"));
    // There is only one event, so neither the pick nor the sync dialog that followed it logged
    // anything.
    assertEquals(Arrays.asList("Core app functionality / Open Chrome sync"), events());
  }

  @Test
  public void purchaseIsOfferedWhileLockedAndAnUnpaidPurchaseKeepsTheLock() {
    assertTrue(inMenu(R.id.action_iab));
    select(R.id.action_iab);
    // Starting a purchase that is never paid keeps the lock in place and the purchase item
    // offered.
    assertFalse(activity.isUnlocked());
    assertTrue(inMenu(R.id.action_iab));

    PlayBilling.setPurchased("unlock", true);
    // The menu is rebuilt here so it reflects the new purchase state: the purchase item goes away
    // and the others stay.
    activity.invalidateOptionsMenu();
    assertFalse(inMenu(R.id.action_iab));
    assertTrue(inMenu(R.id.action_info));
  }
}
