/*
 * Runnable that, on run(), passes the held FirebaseMessaging instance to one of two static
 * FirebaseMessaging methods: c when type is 0, i for any other type.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTask implements Runnable {
   public final int type;
   public final FirebaseMessaging messaging;

   public MessagingTask(FirebaseMessaging messaging, int type) {
      this.type = type;
      this.messaging = messaging;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0:
            FirebaseMessaging.c(this.messaging);
            return;
         default:
            FirebaseMessaging.i(this.messaging);
            return;
      }
   }
}
