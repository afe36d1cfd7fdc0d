/*
 * Builds and shows a dialog titled from a RateDialogContent and sends its two button clicks to a
 * RateDialogActions, so the dialog itself holds no behaviour. The three collaborators are fixed at
 * construction, and every show call creates a new dialog.
 */
package dk.meltatec.rating.dialog;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * A dialog asking the user to share some love for the app or to give feedback.
 */
public final class RateDialog {

  private final Activity activity;
  private final RateDialogContent content;
  private final RateDialogActions actions;

  public RateDialog(Activity activity, RateDialogContent content, RateDialogActions actions) {
    this.activity = activity;
    this.content = content;
    this.actions = actions;
  }

  public void show() {
    // The two title parts are joined with one space, so "Like the app?" and "Tell us!" give the
    // title that MenuTest checks.
    new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialThemeDialog))
        .setTitle(content.titleFirstPart + " " + content.titleSecondPart)
        .setMessage(R.string.rate_dialog_message)
        .setPositiveButton(R.string.rate_dialog_share_love, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            actions.onShareLove();
          }
        })
        .setNeutralButton(R.string.rate_dialog_feedback, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            actions.onProvideFeedback();
          }
        })
        .create()
        .show();
  }
}
