package dk.meltatec.sponge.helpers;

import android.content.DialogInterface;

/**
 * This is the OK handler for the sync dialog, and the click alone closes it.
 */
final class SyncDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  // Don't do anything. Just close the dialog.
  }
}
