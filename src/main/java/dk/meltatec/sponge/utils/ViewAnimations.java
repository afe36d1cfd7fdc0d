/*
 * Factory methods that return unstarted animators; the caller sets the duration and starts them,
 * possibly combining several.
 */
package dk.meltatec.sponge.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the animations of the counter views.
 */
public final class ViewAnimations {

  /**
   * Creates an animation of a view's height.
   * @param view the view
   * @param fromHeight from height in pixels
   * @param toHeight to height in pixels
   * @return a value animator setting the view's layout height
   */
  public static ValueAnimator animateHeight(final View view, int fromHeight, int toHeight) {
    // Whole integers are interpolated, so animating from 0 to 200 steps through whole-pixel
    // heights from 0 up to 200.
    ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The view must already have layout parameters; each frame writes the new height and
        // reapplies them, which requests a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
      }
    });
    return animator;
  }

  /**
   * Creates an animation scaling a view from one ratio of its size to another.
   * @param view the view
   * @param fromRatio from ratio
   * @param toRatio to ratio
   * @return an animator set scaling the view in both directions
   */
  public static AnimatorSet animateRatio(View view, float fromRatio, float toRatio) {
    AnimatorSet animation = new AnimatorSet();
    // Both axes scale together around the view's pivot, so going from 0.5 to 1 grows the view from
    // half size to its natural size.
    animation.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, fromRatio, toRatio),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, fromRatio, toRatio));
    return animation;
  }
}
