/*
 * Callbacks the rate dialog invokes, one for each of its buttons.
 */
package dk.meltatec.rating.dialog;

/**
 * The two things a user can choose in the rate dialog.
 */
public interface RateDialogActions {

  void onShareLove();

  void onProvideFeedback();
}
