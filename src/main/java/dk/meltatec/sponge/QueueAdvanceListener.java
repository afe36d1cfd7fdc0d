package dk.meltatec.sponge;

import android.animation.Animator;

final class QueueAdvanceListener implements Animator.AnimatorListener {
  final CounterPanel owner;
  QueueAdvanceListener(CounterPanel owner) { this.owner = owner; }

  @Override
  public final void onAnimationStart(Animator arg0) { }

  @Override
  public final void onAnimationCancel(Animator arg0) { }

  @Override
  public final void onAnimationRepeat(Animator arg0) { }

  @Override
  public final void onAnimationEnd(Animator arg0) {
    owner.playNextAnimation();
  }
}
