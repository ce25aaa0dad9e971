/*
 * Passes file descriptors between peers running as this app's uid over a local server socket.
 * AcceptThread keeps accepted sockets whose peer uid matches appUid in socketQueue. sendDescriptor
 * borrows one of them, writes one zero byte carrying the descriptor and queues the socket again,
 * and readDescriptor on the other end returns a duplicate of what arrived. All of it stops once
 * isAcceptingSockets is false, which happens when the app is quitting or while the lock-guarded
 * accepting flag is false.
 */
package unnamed;

import android.net.Credentials;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;

import rennerel.Natives;
import rennerel.NativesJNI;

public final class DescriptorSocketBridge {
  
  public static boolean accepting;
  
  public static final Object lock = new Object();
  
  public static final int appUid = AndroidEnv.app.getApplicationInfo().uid;
  
  /**
   * Holds at most three accepted sockets; putting a fourth blocks until one is taken.
   */
  public static final ArrayBlockingQueue<LocalSocket> socketQueue 
    = new ArrayBlockingQueue<LocalSocket>(3);

  /**
   * Null when binding the name fails, in which case AcceptThread keeps sleeping and never accepts.
   */
  public static final LocalServerSocket serverSocket;
  
  static {
    LocalServerSocket s = null;
    try {
      s = new LocalServerSocket("alterel.descriptors");
    } catch (IOException x) {}
    serverSocket = s;
  }

  /**
   * Blocks until a socket is queued and retries after interrupts; a socket taken after acceptance
   * stopped is closed, and null is returned.
   */
  public static LocalSocket takeSocket() {
    LocalSocket s = null;
    while (isAcceptingSockets()) {
      if (s != null) return s;
      try {
        s = socketQueue.take();
      } catch (InterruptedException x) {
      }
    }
    if (s != null) {
      try {
        s.close();
      } catch (IOException x) {}
    }
    return null;
  }

  /**
   * Drains the queue, closing every socket in it.
   */
  public static void closeQueuedSockets() {
    while (!socketQueue.isEmpty()) {
      try {
        LocalSocket s = socketQueue.take();
        if (s != null) {
          try {
            s.close();
          } catch (IOException x) {}
        }
      } catch (InterruptedException x) {}
    }
  }

  /**
   * Returns true once s is queued. A null socket gives false, and when acceptance has stopped s is
   * closed and false returned, so a caller must not use s after a false result.
   */
  public static boolean enqueueSocket(final LocalSocket s) {
    while (isAcceptingSockets()) {
      try {
        if (s != null) {
          socketQueue.put(s);
          return true;
        }
        if (s != null) {
          try {
            s.close();
          } catch (IOException x) {}
        }
        return false;
      } catch (InterruptedException x) {}
    }
    if (s != null) {
      try {
        s.close();
      } catch (IOException x) {}
    }
    return false;
  }
  
  public static boolean isAcceptingSockets() {
    if (AlteRelApplication.isQuitting()) return false;
    synchronized (lock) {
      return accepting;
    }
  }

  public static void sendDescriptor(ParcelFileDescriptor d) throws IOException {
    if (isAcceptingSockets()) {
      LocalSocket s = takeSocket();
      if (s != null) {
        synchronized (s) {
          s.setFileDescriptorsForSend(new FileDescriptor[] {d.getFileDescriptor()});
          OutputStream os = s.getOutputStream();
          // One byte of ordinary data is needed to carry the descriptor attached by
          // setFileDescriptorsForSend.
          os.write('\0');
          os.flush();
        }
      }
      // Returns the socket to the queue for the next send; a null from takeSocket just yields
      // false.
      enqueueSocket(s);
    }
  }

  public static ParcelFileDescriptor readDescriptor(LocalSocket s) throws IOException {
    InputStream is = s.getInputStream();
    // Reading the marker byte makes the descriptors sent with it available.
    is.read();
    FileDescriptor[] fds = s.getAncillaryFileDescriptors();
    if (fds != null && 1 == fds.length) {
      final FileDescriptor fd = fds[0];
      if (fd != null) {
        // The duplicate is independent of fd and is owned by the returned ParcelFileDescriptor.
        final ParcelFileDescriptor pfd = ParcelFileDescriptor.dup(fd);
        if (NativesJNI.loaded) {
          NativesJNI.native_armeabi();
          // close the received descriptor natively, keeping only the duplicate
          try {
            // The raw number is read from FileDescriptor's private descriptor field, or from fd if
            // that field is missing. The field is then set to -1 so the object no longer refers to
            // the closed number.
            final Field idf = FileDescriptor.class.getDeclaredField("descriptor");
            idf.setAccessible(true);
            int pfdf = idf.getInt(fd);
            Natives.native_close(pfdf);
            idf.setInt(fd, -1);
          } catch (NoSuchFieldException | IllegalAccessException | SecurityException x) {
            try {
              final Field idf = FileDescriptor.class.getDeclaredField("fd");
              idf.setAccessible(true);
              int pfdf = idf.getInt(fd);
              Natives.native_close(pfdf);
              idf.setInt(fd, -1);
            } catch (NoSuchFieldException | IllegalAccessException | SecurityException y) {
              Log.i(AndroidEnv.appName, "FileDescriptor.fd missing");
            }
          }
        }
        return pfd;
      }
    }
    return null;
  }
  
  public static final class AcceptThread extends BackgroundTask {

    /**
     * The int argument is ignored.
     */
    public AcceptThread(int i) {
      this();
    }

    private AcceptThread() {}
    
    @Override
    public final void run() {
      while (true) {
        // Waits 5 seconds before each accept round, including after a socket has just been queued.
        OpenSslUtils.sleepQuietly(5000);
        LocalServerSocket server = serverSocket;
        if (server == null) continue;
        while (isAcceptingSockets()) {
          LocalSocket s = null;
          try {
            synchronized (server) {
              s = server.accept();
            }
            Credentials c = s.getPeerCredentials();
            // Only a peer running as this app's uid is queued, and queueing ends the round. Any
            // other socket, including one whose accept or credential lookup threw, is closed
            // below.
            if (c.getUid() == appUid && enqueueSocket(s)) break;
          } catch (Throwable t) {
          }
          if (s != null) {
            try {
              s.close();
            } catch (IOException x) {}
          }
        }
      }
    }
  }
}
