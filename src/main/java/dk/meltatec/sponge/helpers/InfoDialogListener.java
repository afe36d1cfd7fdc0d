package dk.meltatec.sponge.helpers;

import android.content.DialogInterface;

/**
 * This is the OK handler for the info dialog, and the click alone closes it.
 */
final class InfoDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  // Don't do anything. Just close the dialog.
  }
}
