package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

/**
 * The main screen's navigation part of the application state (AppSettings.applicationState):
 * the page shown, the pages BACK returns to, and the static calls that show a page's fragment.
 */
public class AppState {
    public ActivationPhase phase = ActivationPhase.INITIAL;
    /**
     * The settings page that the next page entered shows (set by GoForwPreference).
     */
    public FragmentType targetFragment;
    FragmentType pageTarget;
    final ArrayList<ActivationPhase> backPhases = new ArrayList<>();
    final ArrayList<FragmentType> backTargets = new ArrayList<>();

    /**
     * The profile preference page on show, if any.
     */
    public static Fragment fragment;

    /**
     * Re-shows the current page on the UI thread, after a change it shows.
     */
    public static final class UiRefresh implements Runnable {
        @Override
        public final void run() {
            AppState state = AppSettings.applicationState;
            state.enterPage(state.phase, state.pageTarget);
            AbstractActivity activity = MainActivity.CONTROLLER.getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    public static void refresh() {
        AndroidEnv.app.runUi(new UiRefresh());
    }

    /**
     * Drops the pages shown over the current page.
     */
    public static void reset() {
        fragment = null;
        FragmentManager manager = MainActivity.CONTROLLER.getFragmentManager();
        if (manager != null) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Shows the page's fragment in the main screen; without a started main screen, MainActivity
     * shows the current page when it resumes.
     */
    public static void show(FragmentType type) {
        FragmentManager manager = MainActivity.CONTROLLER.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().replace(ViewIds.container, type.fragmentHolder.fragmentClass, null, type.tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Enters a page from the current one, which BACK then returns to. Entering a page that BACK
     * would reach drops the pages after it, so BACK never loops.
     */
    public final void enter(ActivationPhase next) {
        FragmentType target = targetFragment;
        for (int i = 0; i < backPhases.size(); i++) {
            if (backPhases.get(i) == next && backTargets.get(i) == target) {
                backPhases.subList(i, backPhases.size()).clear();
                backTargets.subList(i, backTargets.size()).clear();
                enterPage(next, target);
                return;
            }
        }
        if (phase != ActivationPhase.INITIAL && (phase != next || pageTarget != target)) {
            backPhases.add(phase);
            backTargets.add(pageTarget);
        }
        enterPage(next, target);
    }

    final void enterPage(ActivationPhase next, FragmentType target) {
        phase = next;
        pageTarget = targetFragment = target;
        next.handler.onEnter();
        targetFragment = null;
    }
}
