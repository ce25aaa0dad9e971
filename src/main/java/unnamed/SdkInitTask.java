/*
 * Asynchronous task that creates the SDK manager once and then lets the start state move on. The
 * background step returns true at once if SdkHolder already holds a manager. Otherwise it stores
 * the result of SDKManager.init, and reports false if init throws the SDK's exception.
 * onPostExecute marks target ready and calls advance on the main thread, whatever the result.
 */
package unnamed;

import android.os.AsyncTask;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

public class SdkInitTask extends AsyncTask<Void, Void, Boolean> {
  public final StartActivityState target;

  public SdkInitTask(StartActivityState target) {
    this.target = target;
  }

  @Override
  public final Boolean doInBackground(Void... voids) {
    AbstractApplication application = AndroidEnv.app;

    if (SdkHolder.sdkManager != null)
      return true;

    boolean isInitialized;

    try {
      SdkHolder.sdkManager =
          SDKManager.init(application);
      isInitialized = true;
    } catch (LanriLorSDKException e) {
      isInitialized = false;
    }

    return isInitialized;
  }


  @Override
  public final void onPostExecute(final Boolean result) {
    result.booleanValue();
    target.sdkReady = true;
    target.advance();
  }
}
