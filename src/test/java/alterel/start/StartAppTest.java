package alterel.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.PrivacyPolicyDialog;

/**
 * Starts the program as Android does: Robolectric creates the Application that the manifest names, then this
 * starts the launcher activity that the manifest declares. It leaves target/start/screen.png and
 * target/start/views.txt, the screen that the start reaches (with the dialog it shows) and its view tree. The README's start command, and the start's test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

  @Test
  public void start() throws Exception {
    Activity activity = launch();
    View root = activity.getWindow().getDecorView();
    File dir = new File("target/start");
    dir.mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View window = dialog.getWindow().getDecorView();
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(0x99000000);
      canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
      window.draw(canvas);
    }
    try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
      out.println(activity.getClass().getName());
      dump(root, "", out);
      if (dialog != null && dialog.isShowing()) {
        out.println("dialog:");
        dump(dialog.getWindow().getDecorView(), "", out);
      }
    }
    // The first step of the start flow: the privacy policy, until it is accepted.
    assertTrue(StartActivity.CONTROLLER.dialogBuilder instanceof PrivacyPolicyDialog);
    assertTrue(dialog.isShowing());
  }

  /** The launcher activity of the manifest, created, started and resumed, with its pending work run. */
  static Activity launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    assertNotNull("the manifest declares no launcher activity", info);
    Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  private static void dump(View view, String indent, PrintWriter out) {
    String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
    out.println(indent + view.getClass().getSimpleName() + id + text + shown);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), indent + "  ", out);
      }
    }
  }

  private static String name(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return Integer.toHexString(view.getId());
    }
  }
}
