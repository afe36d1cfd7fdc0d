package dk.meltatec.sponge;

import akostaapps.clearbrowserhistory.free.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import dk.meltatec.sponge.utils.ScreenUtils;
import dk.meltatec.sponge.utils.ViewAnimations;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A container class for controlling the saved and unsaved counters and their animations.
 */
public final class CounterPanel {

  /**
   * Animations play one at a time. playNextAnimation polls this queue, and QueueAdvanceListener
   * calls it again when each one ends.
   */
  private final ConcurrentLinkedQueue<Animator> animationQueue = new ConcurrentLinkedQueue<>();
  /**
   * True from the start of a queued animation until the queue is found empty.
   */
  protected boolean animating;
  private Context context;
  private FrameLayout unsavedContainer;
  private FrameLayout savedContainer;
  private TextView unsavedNumberView;
  private TextView savedNumberView;
  private TextView lastSavedTextView;
  private int unsavedCount = 0;
  private int savedCount = 0;
  /**
   * Screen height minus the minimum unsaved container height, set in the constructor.
   */
  private int unsavedMaxHeight;
  private int minSavedHeight;
  private float unsavedRatio = 0.8f;
  private double savedContainerHeight;
  protected float savedRatio = 0.8f;
  private Button unsavedClearButton;
  private Button unsavedSaveButton;
  private Button savedClearButton;
  private boolean animationInitialized = false;
  /**
   * Base duration in milliseconds; it is divided down when several animations are waiting.
   */
  private int animationDuration = 300;


  /**
   * Counts shown before the latest update; the number animations run from these values.
   */
  private int lastUnsavedCount, lastSavedCount;


  public CounterPanel(ActivityMain activity) {
    context = activity;
    this.unsavedContainer = (FrameLayout)activity.findViewById(R.id.unsaved_container);
    this.savedContainer = (FrameLayout)activity.findViewById(R.id.saved_container);
    savedNumberView = (TextView)activity.findViewById(R.id.saved_number);
    unsavedNumberView = (TextView)activity.findViewById(R.id.unsaved_number);
    lastSavedTextView = (TextView)activity.findViewById(R.id.last_saved_text);
    savedClearButton = (Button)activity.findViewById(R.id.saved_button_clear);
    unsavedClearButton = (Button)activity.findViewById(R.id.unsaved_button_clear);
    unsavedSaveButton = (Button)activity.findViewById(R.id.unsaved_button_save);
    unsavedNumberView.setText("" + unsavedCount);
    updateButtons();
    // Records the zero counts so the first setCounts animates the numbers up from 0.
    saveState();

    Resources res = context.getResources();
    minSavedHeight = res.getDimensionPixelSize(R.dimen.minimum_height_saved_items_container);
    int minUnsavedHeight = res.getDimensionPixelSize(R.dimen.minimum_height_unsaved_items_container);
    unsavedMaxHeight = ScreenUtils.getScreenHeight(context) - minUnsavedHeight;

  }


  /**
   * Maps a share of the total to a text ratio between 0.8 and 1.0. With total 10 and count 5: 0.2
   * / 10 * 5 + 0.8 = 0.9. A zero total or count gives 0.8 and skips the division.
   */
  private static float computeRatio(int total, int count){
    return total * count == 0 ? 0.8f : (float) (0.2 / total * count + 0.8f);
  }


  /**
   * Creates and returns an animation for changing the text in a TextView.
   * @param textView the text view
   * @param fromCount from count
   * @param toCount to count
   *
   * @return a value animator for changing the text in the text view
   */
  private ValueAnimator animateCount(TextView textView, int fromCount, int toCount) {
    // Steps through whole numbers from fromCount to toCount.
    ValueAnimator countAnimator = ValueAnimator.ofInt(fromCount, toCount);
    countAnimator.addUpdateListener(new CounterTextUpdater(this, textView));
    return countAnimator;
  }


  /**
   * Generates a set of animations (An AnimatorSet) playing height animations and
   * plain number animations on the saved and the non saved count views.
   * @return an animation set
   */
  private AnimatorSet buildAnimation() {


    // Animate the height of the saved items container view
    //-----------------------------------------------------------------------------------------------------
    double maxSavedItemsContainerHeight = unsavedMaxHeight - minSavedHeight;
    // The saved container grows with the saved share. Example: unsavedMaxHeight 1000 and
    // minSavedHeight 200 leave 800 to share; 1 saved and 3 unsaved give 200 + 800 / 4 * 1 = 400.
    double numerator = savedCount;
    double denominator = savedCount + unsavedCount;
    // With no items at all, keep the saved container at its minimum height
    double newSavedHeight = denominator == 0 ? minSavedHeight
        : minSavedHeight + (maxSavedItemsContainerHeight / denominator) * numerator;

    ValueAnimator savedHeightAnim = ViewAnimations.animateHeight(savedContainer, (int)savedContainerHeight, (int)newSavedHeight);
    // Kept as the start height for the next animation.
    savedContainerHeight = newSavedHeight;
    //-----------------------------------------------------------------------------------------------------


    // Animate the ratio of both number views
    //-----------------------------------------------------------------------------------------------------
    float unsavedRatio = computeRatio(savedCount + unsavedCount, unsavedCount);
    float savedRatio = computeRatio(savedCount + unsavedCount, savedCount);

    AnimatorSet unsavedAnim = ViewAnimations.animateRatio(unsavedNumberView, this.unsavedRatio, unsavedRatio);
    AnimatorSet savedAnim = ViewAnimations.animateRatio(savedNumberView, this.savedRatio, savedRatio);

    // Kept so the next animation starts from these ratios.
    this.unsavedRatio = unsavedRatio;
    this.savedRatio = savedRatio;

    AnimatorSet weighAnimations = new AnimatorSet();
    weighAnimations.playTogether(unsavedAnim, savedAnim);
    //-----------------------------------------------------------------------------------------------------


    // Animate number count change
    //-----------------------------------------------------------------------------------------------------
    ValueAnimator unsavedCountAnimator = animateCount(unsavedNumberView, lastUnsavedCount, unsavedCount);
    ValueAnimator savedCountAnimator = animateCount(savedNumberView, lastSavedCount, savedCount);
    //-----------------------------------------------------------------------------------------------------


    // Animate the appearance of the last saved date text view
    //-----------------------------------------------------------------------------------------------------
    if (savedCount == 0) {
      // Fades out but leaves the view laid out; only the saved branch makes it visible.
      lastSavedTextView.animate().alpha(0f).setDuration(animationDuration);
    }
    else {
      long time = PreferenceManager.getDefaultSharedPreferences(context).getLong("last_saved_time", -1);
      // -1 means no save time was ever stored, and the text is then left as it is.
      if (time != -1) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        Date date = new Date(time);
        String dateString = dateFormat.format(date);
        String format = context.getString(R.string.last_saved_time_prefix);
        String lastSavedStringContent = String.format(format, dateString);
        lastSavedTextView.setText(lastSavedStringContent);
        lastSavedTextView.setVisibility(View.VISIBLE);
        lastSavedTextView.animate().alpha(1f).setDuration(animationDuration);
      }
    }
    //-----------------------------------------------------------------------------------------------------


    // Build up an animator set having all animations play together
    //-----------------------------------------------------------------------------------------------------
    AnimatorSet animation = new AnimatorSet();
    // The duration of the whole set is overridden later in playNextAnimation.
    animation.playTogether(savedHeightAnim, weighAnimations, unsavedCountAnimator, savedCountAnimator);
    //-----------------------------------------------------------------------------------------------------

    return animation;
  }


  public final void setCounts(int unsaved, int saved) {

    Preconditions.checkArgument(unsaved >= 0);
    Preconditions.checkArgument(saved >= 0);

    savedCount = saved;
    unsavedCount = unsaved;
    updateButtons();

    if (savedCount >= 0) {
      AnimatorSet animation;
      // The first animation grows the saved container from height 0.
      if (!animationInitialized) {
        savedContainerHeight = 0;
        animation = buildAnimation();
        animationInitialized = true;
      }
      else {
        animation = buildAnimation();
      }

      // Queued rather than started, so a new update never interrupts one already running.
      animationQueue.add(animation);
      if (!animating)
        playNextAnimation();
    }

    // Must come after buildAnimation, which reads the previous counts before they are overwritten
    // here.
    saveState();
  }


  private void saveState() {
    lastSavedCount = savedCount;
    lastUnsavedCount = unsavedCount;
  }


  /**
   * Updates all buttons; enables buttons if root numbers are larger than 0 and
   * disables them if not. It ensures that the user should have something to act on before being
   * able to press a button.
   */
  private void updateButtons() {
    setButtonEnabled(unsavedCount, unsavedClearButton);
    setButtonEnabled(unsavedCount, unsavedSaveButton);
    setButtonEnabled(savedCount, savedClearButton);
  }


  /**
   * Enable or disable a button based on a root figure.
   *
   * @param rootNumber the root number driving the disabling/enabling
   * @param button the button to work with
   */
  private static void setButtonEnabled(int rootNumber, Button button) {
    // Only zero disables; any other value enables.
    if (rootNumber == 0) {
      button.setEnabled(false);
    } else {
      button.setEnabled(true);
    }
  }


  /**
   * Plays the next animation in the queue. If the queue is empty, no animation is played.
   */
  final void playNextAnimation() {

    Animator animator = animationQueue.peek();

    if (animator != null) {

      animating = true;
      animator = animationQueue.poll();

      // Run through the animations at a speed relative to what's in the queue
      int animationSpeedFactor = Math.max(1, animationQueue.size());
      animator.setDuration(animationDuration / animationSpeedFactor);

      // Each animator gets its own listener, whose end callback starts the next queued animation.
      animator.addListener(new QueueAdvanceListener(this));
      animator.start();
    }
    else {
      // Reset here so that the next setCounts starts playback itself.
      animating = false;
    }
  }

}
