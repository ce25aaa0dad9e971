/*
 * Runnable that defers one of three calls, chosen by kind, each passing the stored target, code
 * and data: kinds 0 and 1 go to the activity result registry with a synchronous result or a
 * send-intent exception, any other kind to DeviceProfileWriter.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

public final class ResultDispatcher implements Runnable {
   public final int kind;
   public final Object target;
   public final Object data;
   public final int code;

   /**
    * Argument order differs from field order: the first int becomes code and the second selects
    * the call.
    */
   public ResultDispatcher(int i, int x, Object activityRegistry, Object activityResult) {
      this.kind = x;
      this.target = activityRegistry;
      this.code = i;
      this.data = activityResult;
   }

   @Override
   public final void run() {
      // The casts throw ClassCastException at run time if target or data does not match the chosen
      // kind.
      switch(this.kind) {
      case 0:
         ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1)this.target, this.code, (ActivityResultContract.SynchronousResult)this.data);
         break;
      case 1:
         ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1)this.target, this.code, (IntentSender.SendIntentException)this.data);
         break;
      default:
         DeviceProfileWriter.a((DeviceProfileWriter)this.target, this.code, this.data);
      }

   }
}
