/*
 * Keeps the user's profile (name, email, phone, photo) in AndroidEnv's shared preferences under
 * two key sets: staged "temp-" keys and committed "user-" keys. setAccount, handlePhotoResult and
 * resetPhoto fill the staging keys, and the last two also write a temp JPEG in the app data
 * directory. promoteTempProfile copies the staged values to the user keys, moves the file into
 * place and clears the staging area. Each photo is kept as a file and as a small data URI from
 * encodeBitmap; showIcon tries the file, then the data URI, then a bundled default, drawn as a
 * circle.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.googlecode.pngtastic.core.PngImage;
import com.googlecode.pngtastic.core.PngOptimizer;

import f0.android.AndroidEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AccountStore {
  /**
   * Empties every staged key and deletes the temp photo file. The photo source is stored as ""
   * rather than removed, so a later loadTempProfile reads "" for it instead of the "custom"
   * default.
   */
  public static void clearTempProfile() {
    setAccount("", "", "");
    setProperty("temp-photo", "");
    setProperty("temp-photo-source", "");

    final File f = new File(getTempPhotoFile());
    if (f.exists())
      f.delete();
  }

  public static void promoteTempProfile() {
    ConnectionInfo tempProfile = new ConnectionInfo();
    loadTempProfile(tempProfile);

    ConnectionInfo currentProfile = new ConnectionInfo();
    load(currentProfile);

    final String tempPhoto = getTempPhotoFile();
    final File tempP = new File(tempPhoto);
    final File currentP = new File(new File(AndroidEnv.app.getApplicationInfo().dataDir, "userProfileImage.jpg").getAbsolutePath());

    // A staged photo is used only when both its data URI (domain) and its source (realm) are
    // non-empty. The temp file then replaces the committed one, or the committed file is deleted
    // when there is no temp file, so no older picture outlives the new URI.
    if (!TextUtils.isEmpty(tempProfile.domain) && !TextUtils.isEmpty(tempProfile.realm)) {
      if (tempP.exists())
        tempP.renameTo(currentP);
      else if (currentP.exists())
        currentP.delete();

      setProperty("user-photo", tempProfile.domain);
      setProperty("user-photo-source", tempProfile.realm);
    } else {
      // Without a staged photo, any change to name, email or phone marks the committed photo
      // source as "custom"; the committed photo itself is left as it is.
      if (!currentProfile.username.equals(tempProfile.username)
          || !currentProfile.address.equals(tempProfile.address)
          || !currentProfile.phone.equals(tempProfile.phone)) {
        setProperty("user-photo-source", "custom");
      }
    }

    setProperty("user-name", tempProfile.username);
    setProperty("user-email", tempProfile.address);
    setProperty("user-phone", tempProfile.phone);

    clearTempProfile();
  }

  /**
   * Accepts a bare base64 string or a data URI. Everything up to and including ";base64," is cut
   * off: the marker is 8 characters, so "data:image/png;base64,AAAA" becomes "AAAA". Returns null
   * when the decoded bytes are empty or BitmapFactory cannot read them; malformed base64 is not
   * caught here.
   */
  public static Bitmap loadPhoto(String base64Image) {
    int startIndex = base64Image.indexOf(";base64,");
    if (startIndex >= 0)
      base64Image = base64Image.substring(startIndex + 8); // remove the "data:image/*;base64" part

    final byte[] bytes = Base64.decode(base64Image.getBytes(AndroidEnv.utf8Charset), Base64.DEFAULT);
    Bitmap bitmap = null;
    if (bytes != null && bytes.length > 0)
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    return bitmap;
  }

  /**
   * Stops at the first source that yields a bitmap: the file at avatarLocationPath (with EXIF
   * rotation), then the avatar data URI, then R.drawable.default_photo_medium. isSet makes the
   * later steps skip once one has succeeded.
   */
  public static void showIcon(ImageView imageView, String avatar, String avatarLocationPath) {
    boolean isSet = false;

    if (!TextUtils.isEmpty(avatarLocationPath)) {
      Bitmap bitmap = decodeBitmap(avatarLocationPath);
      if (bitmap != null) {
        RoundedBitmapDrawable rDrawable = RoundedBitmapDrawableFactory.create(AndroidEnv.resources, bitmap);
        rDrawable.setCircular(true);
        imageView.setImageDrawable(rDrawable);
        isSet = true;
      }
    }

    if (!TextUtils.isEmpty(avatar) && !isSet) {
      Bitmap bitmap = loadPhoto(avatar);
      if(bitmap != null) {
        final RoundedBitmapDrawable rDrawable = RoundedBitmapDrawableFactory.create(AndroidEnv.resources, bitmap);
        rDrawable.setCircular(true);
        imageView.setImageDrawable(rDrawable);
        isSet = true;
      }
    }

    if (!isSet) {
      Bitmap defaultPhoto = BitmapFactory.decodeResource(AndroidEnv.resources, R.drawable.default_photo_medium);
      final RoundedBitmapDrawable rDrawable = RoundedBitmapDrawableFactory.create(AndroidEnv.resources, defaultPhoto);
      rDrawable.setCircular(true);
      imageView.setImageDrawable(rDrawable);
    }
  }

  /**
   * Returns null when the file cannot be decoded, and also when its EXIF data cannot be read, even
   * if the pixels themselves decoded.
   */
  public  static Bitmap decodeBitmap(String filePath) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Bitmap mBitmap = BitmapFactory.decodeFile(filePath);

    if (mBitmap != null) {
      int mode = ExifInterface.ORIENTATION_NORMAL;

      mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      try {
        ExifInterface exif = new ExifInterface(filePath);
        mode = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
      } catch (Exception e) {
        return null;
      }

      final Bitmap rotatedBitmap;
      // Only the three pure rotations are applied; mirrored or transposed values and
      // ORIENTATION_UNDEFINED fall to default and return the bitmap as decoded.
      switch (mode) {
        case ExifInterface.ORIENTATION_NORMAL:
          rotatedBitmap = mBitmap;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotatedBitmap = rotateBitmap(mBitmap, 90);
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotatedBitmap = rotateBitmap(mBitmap, 180);
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotatedBitmap = rotateBitmap(mBitmap, 270);
          break;
        default:
          rotatedBitmap = mBitmap;
          break;
      }
      return rotatedBitmap;
    }
    return null;
  }

  public static String getTempPhotoFile() {
    return new File(AndroidEnv.app.getApplicationInfo().dataDir, "tempProfileImage.jpg").getAbsolutePath();
  }

  /**
   * Returns a new filtered bitmap; for 90 or 270 degrees the size swaps, so a 400x300 bitmap
   * becomes 300x400.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.getWidth(),
        bitmap.getHeight(),
        matrix,
        true);
  }

  /**
   * Tries the file at userProfileImage.jpg, and if it cannot be decoded, the committed user-photo
   * data URI held in domain.
   */
  public static void loadPhoto(ImageView imageView) {
    ConnectionInfo currentProfile = new ConnectionInfo();
    load(currentProfile);
    String path = new File(AndroidEnv.app.getApplicationInfo().dataDir, "userProfileImage.jpg").getAbsolutePath();
    showIcon(imageView, currentProfile.domain, path);
  }

  public static void resetPhoto(final String source) {
    Bitmap defaultPhoto = BitmapFactory.decodeResource(AndroidEnv.resources, R.drawable.default_photo_medium);
    String avatar = encodeBitmap(defaultPhoto);
    AccountStore.setProperty("temp-photo", avatar);
    AccountStore.setProperty("temp-photo-source", source);
    String path = getTempPhotoFile();
    saveBitmap(defaultPhoto, path);
  }

  public static void saveBitmap(Bitmap bitmap, String filePath) {
    if (bitmap == null) {
      return;
    }
    if (filePath == null) {
      return;
    }

    File saveFile = new File(filePath);
    FileOutputStream writeFile = null;
    try {
      writeFile = new FileOutputStream(saveFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writeFile);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (writeFile != null) {
        try {
          writeFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }

  /**
   * Decodes with ImageDecoder on API level Q and later, and with MediaStore.getBitmap before that.
   * Any failure, a null intent included, leaves selected null; encodeBitmap then returns null and
   * saveBitmap writes nothing, yet the source is still set to "custom".
   */
  public static void handlePhotoResult(Intent data) {
    Bitmap selected = null;

    try {
      Uri photo = data.getData();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ImageDecoder.Source source = ImageDecoder.createSource(AndroidEnv.contentResolver, photo);
        selected = ImageDecoder.decodeBitmap(source);
      } else {
        selected = MediaStore.Images.Media.getBitmap(AndroidEnv.contentResolver, photo);
      }
    } catch (Exception e) {
    }
    String avatar = encodeBitmap(selected);
    AccountStore.setProperty("temp-photo", avatar);
    AccountStore.setProperty("temp-photo-source", "custom");
    String path = getTempPhotoFile();
    saveBitmap(selected, path);
  }

  /**
   * Returns null for a null bitmap. Otherwise the picture is compressed to JPEG, decoded again,
   * scaled to 96x96 without keeping the aspect ratio, stored as PNG and then shrunk with
   * PngOptimizer. A stage that throws is skipped and the previous bytes go on, so a scaling
   * failure leaves the full-size JPEG. The MIME type is detected from the final bytes because the
   * format depends on which stages succeeded.
   */
  public static String encodeBitmap(Bitmap m) {
    String dataUri = null;

    if (m != null) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      m.compress(Bitmap.CompressFormat.JPEG, 100, bos);

      byte[] byteArr = bos.toByteArray();
      if (byteArr != null && byteArr.length > 0) {
        try {
          bos = new ByteArrayOutputStream(200 * 1024);
          final Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length), 96, 96, true);
          scaledBitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
          byteArr = bos.toByteArray();
        } catch (Throwable th) {
        }
      }

      try {
        if (byteArr != null && byteArr.length > 0) {
          bos = new ByteArrayOutputStream(200 * 1024);
          final PngImage inStream = new PngImage(new ByteArrayInputStream(byteArr));
          new PngOptimizer().optimize(inStream).writeDataOutputStream(bos);
          byteArr = bos.toByteArray();
        }
      } catch (Throwable th) {
      }

      if (byteArr != null && byteArr.length > 0) {
        try {
          String mimeType = MimeSniffer.detect(byteArr);
          // No padding and no line breaks, giving "data:<type>;base64,<payload>", which
          // loadPhoto(String) later strips back to the payload.
          String base64Str = Base64.encodeToString(byteArr, Base64.NO_PADDING | Base64.NO_WRAP);
          if (!TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(base64Str))
            dataUri = "data:" + mimeType + ";base64," + base64Str;
        } catch (Throwable th) {
        }
      }
    }
    return dataUri;
  }

  public static void setAccount(String name, String email, String phone) {
    AccountStore.setProperty("temp-name", name);
    AccountStore.setProperty("temp-email", email);
    AccountStore.setProperty("temp-phone", phone);
  }

  /**
   * Both realm and token come from the staged photo source, which reads as "custom" only when the
   * key is absent; load does the same over the "user-" keys.
   */
  public static void loadTempProfile(ConnectionInfo connInfo) {
    connInfo.username = AccountStore.getPref("temp-name", "");
    connInfo.address = AccountStore.getPref("temp-email", "");
    connInfo.phone = AccountStore.getPref("temp-phone", "");
    connInfo.domain = AccountStore.getPref("temp-photo", "");
    connInfo.realm = AccountStore.getPref("temp-photo-source", "custom");
    connInfo.token = AccountStore.getPref("temp-photo-source", "custom");
  }

  public static void load(ConnectionInfo connInfo) {
    connInfo.username = AccountStore.getPref("user-name", "");
    connInfo.address = AccountStore.getPref("user-email", "");
    connInfo.phone = AccountStore.getPref("user-phone", "");
    connInfo.domain = AccountStore.getPref("user-photo", "");
    connInfo.realm = AccountStore.getPref("user-photo-source", "custom");
    connInfo.token = AccountStore.getPref("user-photo-source", "custom");
  }

  /**
   * apply() updates the in-memory preferences at once and saves to disk in the background, so a
   * following getPref already sees the value. Locking on the preferences object serializes writes
   * with getPref.
   */
  public static void setProperty(final String key, final String val) {
    synchronized (AndroidEnv.preferences) {
      SharedPreferences.Editor e = AndroidEnv.preferences.edit();
      e.putString(key, val);
      e.apply();
    }
  }

  public static String getPref(final String key, final String def) {
    synchronized (AndroidEnv.preferences) {
      return AndroidEnv.preferences.getString(key, def);
    }
  }

}
