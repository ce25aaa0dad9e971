package f0.android.views;

import android.animation.Animator;

/**
 * This listener only acts on repeats. It flips the indicator's direction and sometimes advances
 * its rotation.
 */
public class ProgressAnimatorListener implements Animator.AnimatorListener {
  public final CircularProgress.IndeterminateDrawable progress;

  public ProgressAnimatorListener(final CircularProgress.IndeterminateDrawable progress) {
    this.progress = progress;
  }

  @Override public final void onAnimationStart(final Animator animation) {
    // Nothing to do
  }

  @Override public final void onAnimationEnd(final Animator animation) {
    // Nothing to do
  }

  @Override public final void onAnimationCancel(final Animator animation) {
    // Nothing to do
  }

  @Override public final void onAnimationRepeat(final Animator animation) {
    // The direction alternates on each repeat, so two repeats make one full back-and-forth cycle.
    progress.reverse = !progress.reverse;

    // Advance the rotation each time the direction flips back on.
    if (progress.reverse) {
      // The rotation advances 60 degrees once per cycle and wraps at 360. For example, 300 becomes
      // 0.
      progress.offset = (progress.offset + 60.0F) % 360.0F;
    }
  }
}
