/*
 * Thread factory that wraps each runnable in a new PoolThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WrappedThreadFactory implements ThreadFactory
{
   @Override
   public final Thread newThread(Runnable r)
   {
      return new PoolThread(r);
   }
}
