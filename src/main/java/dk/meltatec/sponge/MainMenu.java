package dk.meltatec.sponge;

import akostaapps.clearbrowserhistory.free.R;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import dk.meltatec.appoverview.AppOverview;
import dk.meltatec.appoverview.LinkHelper;
import dk.meltatec.rating.dialog.RateDialog;
import dk.meltatec.rating.dialog.RateDialogContent;
import dk.meltatec.sponge.helpers.Analytics;
import dk.meltatec.sponge.helpers.BrowserPrefs;
import dk.meltatec.sponge.helpers.DialogHelper;

/**
 * A container class for setting up the toolbar and controlling its menu.
 */
public final class MainMenu {

  protected final ActivityMain activity;
  protected final Toolbar toolbar;


  /**
   * Instantiates a new MainMenu object.
   * @param activity the activity from where the MainMenu is instantiated and triggered.
   */
  public MainMenu(ActivityMain activity) {
    this.activity = activity;
    toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    // Must come before getSupportActionBar, which returns the bar set here. The empty title leaves
    // the toolbar without text.
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setTitle("");
  }


  /**
   * Creates the main menu.
   * @param menu the menu
   */
  public final void createMenu(Menu menu) {
    activity.getMenuInflater().inflate(R.menu.menu_activity_main2, menu);

    // Null when no browser was ever stored, so the null check comes first. Only an exact
    // package-name match adds the sync item.
    String currentBrowser = BrowserPrefs.getCurrentBrowser();
    if (currentBrowser != null && currentBrowser.equals("com.android.chrome")) {
      activity.getMenuInflater().inflate(R.menu.menu_addition_sync_chrome, menu);
    }

    // Only show app purchase option if app is not unlocked
    if (!activity.isUnlocked()) {
      // Added only while the app is locked, so the purchase item vanishes once it is unlocked.
      activity.getMenuInflater().inflate(R.menu.menu_iab, menu);

      // Tint the purchase action icon
      Drawable drawable = menu.findItem(R.id.action_iab).getIcon();
      // The icon is wrapped first so DrawableCompat can apply the tint on older platforms too.
      drawable = DrawableCompat.wrap(drawable);
      DrawableCompat.setTint(drawable, activity.getResources().getColor(R.color.toolbar_icon_color));
    }
  }


  /**
   * Handles a menu item click event.
   *
   * @param menuItem the menu item clicked
   *
   * @return true if the event was consumed and handled, false otherwise.
   */
  public final boolean handleMenuItem(MenuItem menuItem) {

    // Every listed id counts as handled. Only unknown ids reach default and return false, which
    // leaves them to the caller.
    boolean consumed = true;
    switch (menuItem.getItemId()) {

      case R.id.action_meltatec:
        AppOverview overview = new AppOverview(activity);
        overview.show();
        Analytics.trackOpenMarketing(activity);
        break;

      case R.id.action_info:
        DialogHelper.showInfoDialog(activity);
        Analytics.trackOpenInfo(activity);
        break;

      case R.id.action_rate:
        ContactActions contactActions = new ContactActions(activity);
        String title1 = activity.getString(R.string.rate_dialog_title_first_part);
        String title2 = activity.getString(R.string.rate_dialog_title_second_part);
        RateDialogContent rateDialogContent = new RateDialogContent(title1, title2);
        RateDialog rateDialog = new RateDialog(activity, rateDialogContent, contactActions);
        rateDialog.show();
        Analytics.trackOpenRateDialog(activity);
        break;

      case R.id.action_faq:
        String url = activity.getString(R.string.link_faq);
        LinkHelper.openUrl(activity, url);
        Analytics.trackOpenFaq(activity);
        break;

      case R.id.action_chrome_sync:
        DialogHelper.showSyncDialog(activity);
        Analytics.trackOpenChromeSync(activity);
        break;

      // The purchase action records no analytics event here, unlike the other items.
      case R.id.action_iab:
        activity.showPurchaseDialog();
        break;

      default:
        consumed = false;
        break;
    }
    return consumed;
  }
}
