package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's navigation rules, on the application state alone (no main screen is shown).
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {
  private AppStateManager state;

  @Before
  public void firstPage() {
    MainActivity.CONTROLLER.activity = null;
    state = AppSettings.applicationState;
    notStarted();
    NavigationTarget.HELLO.navigate(state);
  }

  /** The state a new process starts the main screen with. */
  @After
  public void notStarted() {
    state.phase = ActivationPhase.INITIAL;
    state.backPhases.clear();
    state.backTargets.clear();
    state.setCurrentMode(null);
  }

  /** BACK retraces the pages entered; entering a page BACK would reach drops the pages after it. */
  @Test
  public void backRetracesAndNeverLoops() {
    NavigationTarget.TUNNEL_LIST.navigate(state);
    NavigationTarget.ABOUT_PAGE.navigate(state);
    NavigationTarget.PREFERENCES.navigate(state);
    NavigationTarget.TUNNEL_LIST.navigate(state);
    assertEquals(ActivationPhase.TUNNEL_LIST, state.phase);
    NavigationTarget.BACK.navigate(state);
    assertEquals(ActivationPhase.HELLO, state.phase);
    // The hello page is a top page: BACK leaves the main screen from it.
    assertFalse(Navigator.get().goBack(state));
  }

  /** With nothing entered before it, BACK leads to the page's default target. */
  @Test
  public void backFallsBackToTheDefaultTarget() {
    state.enterPage(ActivationPhase.ABOUT_PAGE, null);
    assertTrue(Navigator.get().goBack(state));
    assertEquals(ActivationPhase.HELLO, state.phase);
  }

  /** A target the current page does not list is ignored. */
  @Test
  public void unlistedTargetIsIgnored() {
    NavigationTarget.DXX_AV_UI.navigate(state);
    NavigationTarget.SANDBOX_HISTORY.navigate(state);
    assertEquals(ActivationPhase.DXX_AV_UI, state.phase);
  }

  /** The settings page opens its advanced page when asked for it; BACK returns to the settings. */
  @Test
  public void settingsPageShowsTheAskedPage() {
    NavigationTarget.PREFERENCES.navigate(state);
    state.targetFragment = FragmentType.PREFERENCE_ADVANCE_SETTINGS;
    NavigationTarget.PREFERENCES.navigate(state);
    assertEquals(FragmentType.PREFERENCE_ADVANCE_SETTINGS, state.pageTarget);
    NavigationTarget.BACK.navigate(state);
    assertEquals(ActivationPhase.PREFERENCES, state.phase);
    assertEquals(null, state.pageTarget);
  }
}
