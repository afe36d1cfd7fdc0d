package dk.meltatec.sponge.helpers;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dk.meltatec.sponge.MainApplication;
import dk.meltatec.sponge.TrackerId;

/**
 * A class for tracking actions to Google Analytics.
 */
public final class Analytics {

  /**
   * Tracks opening the info / about dialog.
   * @param activity the activity on which the dialog was fired.
   */
  public static void trackOpenInfo(Activity activity) {
    // Info, FAQ, cross promotion and all rating events report under the marketing category. Chrome
    // sync, save and both clears report under the core category. Category and action names come
    // from string resources, so changing a resource changes the reported name.
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_open_info))
            .build());
  }


  /**
   * Tracks opening the Chrome sync hints dialog.
   * @param activity the activity on which the dialog was fired.
   */
  public static void trackOpenChromeSync(Activity activity) {
    // Chrome sync counts as core functionality, unlike the other dialogs tracked here.
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
            .setAction(activity.getString(R.string.analytics_action_open_chrome_sync))
            .build());
  }


  /**
   * Tracks visiting the FAQ.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackOpenFaq(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_open_faq))
            .build());
  }


  /**
   * Track opening the cross promotion.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackOpenMarketing(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_open_meltatec_marketing))
            .build());
  }


  /**
   * Track request for a rating dialog.
   * @param activity the activity on which the dialog was fired.
   */
  public static void trackOpenRateDialog(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_open_rate_dialog))
            .build());
  }


  /**
   * Track when people use the rating dialog and hit the share love button.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackRateShareLove(Activity activity) {
    // Share love and feedback are the two rating-dialog choices recorded. Both stay in the
    // marketing category.
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_rate_dialog_share_love))
            .build());
  }


  /**
   * Track when people use the rating dialog and hit the feedback button.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackRateFeedback(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
            .setAction(activity.getString(R.string.analytics_action_rate_dialog_provide_feedback))
            .build());
  }


  /**
   * Track saving of the unsaved data.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackSaveUnsaved(Activity activity) {
    // Save and the two clear events together make up the core category.
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
            .setAction(activity.getString(R.string.analytics_action_save_unsaved_data))
            .build());
  }


  /**
   * Track deletion of the data the user wishes to remove.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackClearUnsaved(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
            .setAction(activity.getString(R.string.analytics_action_clear_unsaved))
            .build());
  }


  /**
   * Track clearing of the saved data.
   * @param activity the activity on which the event was triggered.
   */
  public static void trackClearSaved(Activity activity) {
    getTracker(activity).send(
        new HitBuilders.EventBuilder()
            .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
            .setAction(activity.getString(R.string.analytics_action_clear_saved))
            .build());
  }


  /**
   * Every event goes to APP_TRACKER. The cast throws ClassCastException unless the application
   * class is MainApplication.
   */
  private static Tracker getTracker(Activity activity) {
    MainApplication application = (MainApplication) activity.getApplication();
    return application.getTracker(TrackerId.APP_TRACKER);
  }
}
