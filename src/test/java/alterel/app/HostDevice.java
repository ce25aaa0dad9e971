package alterel.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.provider.Settings;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of a device that Robolectric leaves empty, given to the application before it is created: a
 * native library directory and an Android id. robolectric.properties names this shadow for every test.
 */
@Implements(Instrumentation.class)
public class HostDevice extends ShadowInstrumentation {
  @RealObject private Instrumentation instrumentation;

  @Implementation
  protected void callApplicationOnCreate(Application app) {
    File lib = new File(app.getDataDir(), "lib");
    lib.mkdirs();
    app.getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    reflector(InstrumentationDirect.class, instrumentation).callApplicationOnCreate(app);
  }

  @ForType(Instrumentation.class)
  interface InstrumentationDirect {
    @Direct
    void callApplicationOnCreate(Application app);
  }
}
