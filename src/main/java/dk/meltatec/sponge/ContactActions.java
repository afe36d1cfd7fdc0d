/*
 * Implements the rate dialog's two callbacks by starting outside activities, and logs an analytics
 * event after each start.
 */
package dk.meltatec.sponge;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dk.meltatec.appoverview.LinkHelper;
import dk.meltatec.rating.dialog.RateDialogActions;
import dk.meltatec.sponge.helpers.Analytics;

/**
 * The rate dialog's actions: opening the app's store page, or writing a feedback mail.
 */
public final class ContactActions implements RateDialogActions {

  private final Activity activity;

  public ContactActions(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onShareLove() {
    // The store page is addressed with the market scheme and the app's own package name, so it
    // always points to the installed app.
    LinkHelper.openUrl(activity, "market://details?id=" + activity.getPackageName());
    Analytics.trackRateShareLove(activity);
  }

  @Override
  public void onProvideFeedback() {
    // SENDTO with a mailto URI targets mail apps; the subject is set to the app's name.
    Intent intent = new Intent(Intent.ACTION_SENDTO,
        Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    activity.startActivity(intent);
    Analytics.trackRateFeedback(activity);
  }
}
