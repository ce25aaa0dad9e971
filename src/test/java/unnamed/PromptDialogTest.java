package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alterel.fortitoken.InputTokenActivity;
import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.ActivityController;

/** A prompt shown through an activity's controller: its buttons reach the listener, and a prompt shown from an answer stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PromptDialogTest.App.class)
public class PromptDialogTest {

  public static class App extends AbstractApplication {
    @Override
    public void onCreate() {
      // Robolectric gives the app no native library directory; AndroidEnv wants an existing one.
      getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
      super.onCreate();
    }

    @Override
    public AppPreferences getPreferences() {
      return new SharedPreferenceStore();
    }
  }

  public static class Controller extends ActivityController {
  }

  public static class Screen extends AbstractActivity<Controller> {
    static final Controller CONTROLLER = new Controller();

    public Screen() {
      super(CONTROLLER);
    }

    @Override
    public void onCreate(Bundle saved) {
      setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
      super.onCreate(saved);
      CONTROLLER.setActivity(this);
    }
  }

  /** Asks a question; yes shows the next question, no only closes. */
  static class Question extends PromptFactory {
    final int step;
    final StringBuilder answers;

    Question(int step, StringBuilder answers) {
      this.step = step;
      this.answers = answers;
    }

    @Override
    public Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
      PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
      builder.title = "Step " + step;
      builder.setPositiveButton(StringResources.splash_continue_label);
      builder.setNegativeButton(StringResources.splash_not_now_label);
      builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
        @Override
        public void onPositive(PromptDialog dialog) {
          answers.append("yes").append(step).append(' ');
          // As the start steps do: the flow moves on, then this prompt closes.
          Screen.CONTROLLER.openDialog(new Question(step + 1, answers));
          super.onPositive(dialog);
        }

        @Override
        public void onNegative(PromptDialog dialog) {
          answers.append("no").append(step).append(' ');
          super.onNegative(dialog);
        }
      };
      return new PromptDialog(builder);
    }
  }

  /** The token app's content: for the PIN 12345678, its one token with the code 654321. */
  public static class TokenApp extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor tokens = new MatrixCursor(TokenLoader.TOKEN_COLUMNS);
      if ("12345678".equals(uri.getQueryParameter("pin"))) {
        tokens.addRow(new Object[] {"ftk", "FTK1", "654321"});
      }
      return tokens;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** The token prompt as a connect asks for it: TokenInputController.show starts its activity, which shows it. */
  private static Activity tokenPrompt() {
    InputTokenActivity.CONTROLLER.show();
    return Robolectric.buildActivity(InputTokenActivity.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
  }

  /** OK hands the typed code to the controller and closes the prompt's activity. */
  @Test
  @Config(instrumentedPackages = "prompt.token.ok") // a sandbox of its own: AndroidEnv keeps the first application
  public void theTokenPromptsOkHandsTheTypedCodeToTheController() {
    Activity activity = tokenPrompt();
    PromptDialog prompt = shown();
    ((EditText) prompt.findViewById(ViewIds.tokenText)).setText("123456");
    prompt.positiveButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("123456", InputTokenActivity.CONTROLLER.token);
    assertFalse(prompt.isShowing());
    assertTrue(activity.isFinishing());
  }

  /** With the token app there, its PIN gives the code: a wrong PIN shows the prompt again, the right one hands on its code. */
  @Test
  @Config(instrumentedPackages = "prompt.token.pin")
  public void theTokenAppsPinGivesTheCode() {
    Robolectric.setupContentProvider(TokenApp.class, "com.fendalor.android.ftm.contentprovider");
    Activity activity = tokenPrompt();
    EditText pin = (EditText) shown().findViewById(ViewIds.passcodeText);
    pin.setText("87654321");
    pin = (EditText) shown().findViewById(ViewIds.passcodeText);
    assertEquals("87654321", pin.getText().toString());
    assertFalse(activity.isFinishing());

    pin.setText("12345678");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("654321", InputTokenActivity.CONTROLLER.token);
    assertTrue(activity.isFinishing());
  }

  private static PromptDialog shown() {
    shadowOf(Looper.getMainLooper()).idle();
    return (PromptDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void anAnswerShowsTheNextPromptAndADeclineCloses() {
    Robolectric.buildActivity(Screen.class).setup();
    StringBuilder answers = new StringBuilder();
    Screen.CONTROLLER.openDialog(new Question(1, answers));

    PromptDialog first = shown();
    assertEquals("Step 1", first.params.title);
    first.positiveButton.performClick();

    PromptDialog second = shown();
    assertEquals("Step 2", second.params.title);
    assertFalse(first.isShowing());
    // Closing the first prompt after the second opened leaves the second up.
    assertTrue(second.isShowing());
    assertTrue(Screen.CONTROLLER.dialogBuilder instanceof Question);

    second.negativeButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(second.isShowing());
    assertSame(null, Screen.CONTROLLER.dialogBuilder);
    assertEquals("yes1 no2 ", answers.toString());
  }

  /** A prompt opened and closed while the screen is paused does not come back when it resumes. */
  @Test
  public void aPromptClosedWhilePausedStaysClosed() {
    org.robolectric.android.controller.ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
    Question question = new Question(1, new StringBuilder());
    screen.pause();
    Screen.CONTROLLER.openDialog(question);
    screen.get().closeDialog(question);
    screen.resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(null, Screen.CONTROLLER.dialogBuilder);
  }
}
