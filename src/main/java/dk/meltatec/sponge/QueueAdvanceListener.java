/*
 * Chains queued counter animations: when one animator ends, the owning panel is asked to start the
 * next one.
 */
package dk.meltatec.sponge;

import android.animation.Animator;

final class QueueAdvanceListener implements Animator.AnimatorListener {
  final CounterPanel owner;
  QueueAdvanceListener(CounterPanel owner) { this.owner = owner; }

  @Override
  public final void onAnimationStart(Animator animation) { }

  @Override
  public final void onAnimationCancel(Animator animation) { }

  @Override
  public final void onAnimationRepeat(Animator animation) { }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // This also runs after a cancel, since Android follows onAnimationCancel with onAnimationEnd,
    // so the queue keeps advancing.
    owner.playNextAnimation();
  }
}
