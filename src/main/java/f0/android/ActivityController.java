/*
 * Links one controller to at most one activity at a time and forwards dialog requests to it. The
 * activity field is read and swapped under AndroidEnv.lock. A replaced activity is released on the
 * UI thread, and a dropped one is finished after the swap. Requests carry the controller id: a
 * wrong id makes complete do nothing and makes bindActivityWithType finish its candidate.
 */
package f0.android;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import unnamed.ActivityRelease;
import unnamed.PromptFactory;

/**
 * Контроллер активити: хранит текущую активити и построитель её диалога.
 */
public abstract class ActivityController {

    /**
     * Идентификатор контроллера.
     */
    public int id;
    /**
     * Построитель текущего диалога.
     */
    public PromptFactory dialogBuilder;
    /**
     * Текущая активити.
     */
    public AbstractActivity activity;

    public ActivityController() {
        super();

        // Ids come from getNextId, so their low 12 bits are never zero.
        id = AndroidEnv.app.getNextId();
    }

    public ActivityController(final AbstractActivity activity) {
        super();

        id = AndroidEnv.app.getNextId();

        this.activity = activity;
    }

    /**
     * Активити возобновлена.
     *
     * @param activity активити
     */
    public void onAttach(final AbstractActivity activity) {
    }

    /**
     * Возобновление.
     */
    public void onResume() {
    }

    public final void closeDialog() {
        final AbstractActivity activity = getActivity();
        // Does nothing when no activity is bound.
        if (activity != null) {
            activity.closeDialog();
        }
    }

    /**
     * Получить владельца.
     *
     * @return владелец
     */
    public final AbstractActivity getActivity() {
        synchronized (AndroidEnv.lock) {
            return activity;
        }
    }

    /**
     * Получить менеджер фрагментов, если активити запущена или в многооконном режиме.
     *
     * @return менеджер фрагментов
     */
    public final FragmentManager getFragmentManager() {
        final AbstractActivity activity = getActivity();
        if (activity != null) {
            boolean started;
            started = activity.started;
            // An activity that is not started but is in multi-window mode still counts as started.
            // Any failure of that check counts as not started.
            if (!started) {
                try {
                    final Activity current = getActivity();
                    started = current != null && current.isInMultiWindowMode();
                } catch (final Throwable e) {
                    started = false;
                }

                if (!started) {
                    return null;
                }
            }
            return activity.fragmentManager;
        }
        return null;
    }

    /**
     * Открыть диалог.
     *
     * @param factory фабрика
     */
    public final void openDialog(final PromptFactory factory) {
        final AbstractActivity activity = getActivity();
        if (activity != null) {
            activity.openDialog(factory);
        }
    }

    /**
     * Задать владельца.
     *
     * @param activity владелец
     */
    public final void setActivity(final AbstractActivity activity) {
        final AbstractActivity previous;

        synchronized (AndroidEnv.lock) {
            previous = this.activity;

            this.activity = activity;
        }

        // The previous activity is released on the UI thread outside the lock, and rebinding the
        // same activity releases nothing.
        if (previous != null && activity != previous) {
            AndroidEnv.app.runUi(new ActivityRelease(previous));
        }
    }

    public final void bindActivityWithType(final int id, final AbstractActivity candidate) {
        final AbstractActivity previous;
        final boolean mismatched;

        synchronized (AndroidEnv.lock) {
            if (id != this.id) {
                previous = null;
                mismatched = true;

            } else {
                previous = activity;

                this.activity = candidate;

                mismatched = false;
            }
        }

        if (previous != null && previous != candidate) {
            AndroidEnv.app.runUi(new ActivityRelease(previous));

        }

        // With a wrong id the binding is left unchanged and the candidate is finished instead,
        // outside the lock.
        if (mismatched) {
            candidate.finish();
        }
    }

    public void clearActivity() {
        final AbstractActivity active;

        synchronized (AndroidEnv.lock) {
            active = activity;

            this.activity = null;
        }

        // finish runs on the activity taken out, after the lock is released.
        if (active != null) {
            active.finish();
        }
    }

    public final void complete(final int id) {
        synchronized (AndroidEnv.lock) {
            if (id == this.id) {
                // clearActivity re-enters AndroidEnv.lock, which Java allows for the same thread,
                // so on this path finish runs while the lock is held.
                clearActivity();
            }
        }
    }

}
