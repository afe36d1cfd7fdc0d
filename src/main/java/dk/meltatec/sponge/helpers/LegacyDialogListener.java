package dk.meltatec.sponge.helpers;

import android.content.DialogInterface;

/**
 * This is the OK handler for the legacy conversion dialog, and the click closes it.
 */
final class LegacyDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  // Don't do anything. Just close the dialog.
  }
}
