/*
 * Shows each step of a count animation as a TextView's text.
 */
package dk.meltatec.sponge;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class CounterTextUpdater implements ValueAnimator.AnimatorUpdateListener {
  final CounterPanel outer;
  final TextView view;
  CounterTextUpdater(CounterPanel outer, TextView view) { this.outer = outer; this.view = view; }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Empty-string concatenation turns the boxed animated value into decimal text.
    view.setText("" + animation.getAnimatedValue());
  }
}
