/*
 * Reads and writes whole files and content streams as byte arrays or text, returning an empty
 * result on failure instead of throwing. readUriBytes opens a content URI through
 * AndroidEnv.contentResolver and reads it with readStreamBytes, which readStreamText also uses
 * before decoding. writeFileBytes writes a byte array to a path. Two nested classes set up a
 * storage permission request whose requirement adds a permission only below API level 33.
 */
package unnamed;

import android.Manifest;
import android.net.Uri;
import android.os.Build;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileUtils {
   // Returns an empty array when the content cannot be opened or read.
   public static byte[] readUriBytes(Uri uri) {
      byte[] bytes = new byte[0];
      // The stream stays null when openInputStream throws, which the catches below use to tell a
      // failed open from a failed read.
      InputStream stream = null;
      try {
         stream = AndroidEnv.contentResolver.openInputStream(uri);
         try {
            bytes = readStreamBytes(stream);
         } catch (Throwable unused) {
            // A failed read keeps the empty array but still falls through, so the open stream is
            // closed below.
            bytes = new byte[0];
         }
      } catch (FileNotFoundException e) {
         // The stream is null here because the open itself failed, so there is nothing to close.
         if (stream == null) return new byte[0];
      } catch (IllegalArgumentException e) {
         if (stream == null) return new byte[0];
      } catch (Throwable ignored) {
         if (stream == null) return new byte[0];
      }
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException ignored) {
         }
      }
      return bytes;
   }

   public static byte[] readStreamBytes(InputStream stream) throws IOException {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      // Copies in 4096-byte chunks until read returns -1; a read of 0 bytes writes nothing and
      // loops again. The stream is not closed here, so the caller keeps ownership of it.
      byte[] arr = new byte[4096];
      while (true) {
         int readCount = stream.read(arr, 0, arr.length);
         if (readCount >= 0) {
            buf.write(arr, 0, readCount);
         } else break;
      }
      return buf.toByteArray();
   }

   public static String readStreamText(InputStream stream) {
      // Decodes with the charset held in AndroidEnv.utf8Charset. Any read or decode failure
      // returns an empty string, and the stream is left open.
      Charset utf8 = AndroidEnv.utf8Charset;
      try {
         return new String(readStreamBytes(stream), utf8);
      } catch (Throwable ignored) {
      }
      return "";
   }

   public static File writableDirectoryOrNull(File dir) {
      // Returns null for a null File, a path that is not a directory, or a directory the process
      // cannot write to.
      return dir != null && dir.isDirectory() && dir.canWrite() ? dir : null;
   }

   // On a write failure the partly written file is deleted.
   public static void writeFileBytes(String path, byte[] data) {
      OutputStream stream = null;
      try {
         // FileOutputStream creates the file or truncates an existing one, so null data leaves an
         // empty file.
         FileOutputStream file = new FileOutputStream(new File(path));
         stream = file;
         if (data != null) {
           stream.write(data, 0, data.length);
         }
         stream.flush();
      } catch (Throwable ignored) {
         // The stream is closed before the delete below, so the file handle is released first.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored2) {
            }
         }
         File file = new File(path);
         if (file.exists()) {
           file.delete();
         }
         return;
      }
      try {
         stream.close();
      } catch (IOException ignored) {
      }
   }

   /**
    * Passes the activity and request code to StoragePermissionRequest, together with the title
    * string and a new StoragePermissionRequirement.
    */
   public static class StoragePermissionDialog extends StoragePermissionRequest {
      public StoragePermissionDialog(final AbstractActivity activity, final int requestCode) {
         super(activity, requestCode,
               AndroidEnv.resources.getString(StringResources.permission_files_access_title),
               new StoragePermissionRequirement());
      }
   }

   public static class StoragePermissionRequirement extends StoragePermission {
      public StoragePermissionRequirement() {
         String permissionFilesAccess = AndroidEnv.resources.getString(StringResources.permission_files_access_storage);
         // From API level 33 on, this constructor adds no permission.
         if (Build.VERSION.SDK_INT < 33) {
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE, permissionFilesAccess);
         }
      }
   }
}
