/*
 * MediaPlayer error callback that forwards every error to BeepManager.b and returns its result as
 * the handled flag.
 */
package unnamed;

import android.media.MediaPlayer;

import com.google.zxing.client.android.BeepManager;

public final class BeepErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    return BeepManager.b(mp, what, extra);
  }
}
