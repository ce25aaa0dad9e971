package f0.android.bringtofront;

import android.content.Intent;
import android.os.Bundle;

import f0.android.AbstractActivity;
import f0.android.ActivityController;

/**
 * Пустая активити, которая выводит задачу приложения на передний план: запущенная в новой задаче,
 * она возвращает наверх активити своего контроллера (или запускает её) и сразу завершается.
 */
public abstract class AbstractBringToFrontActivity
        extends AbstractActivity<ActivityController> {

    /**
     * Класс этой активити.
     */
    public final Class<? extends AbstractBringToFrontActivity> type;

    public AbstractBringToFrontActivity(
            final Class<? extends AbstractBringToFrontActivity> type, final ActivityController controller) {
        super(controller);

        this.type = type;
    }

    /**
     * Создание: поднять активити контроллера, если она ещё жива, и завершиться.
     *
     * @param saved объект сессии
     */
    @Override
    public void onCreate(final Bundle saved) {
        super.onCreate(saved);

        final AbstractActivity activity = ACTIVITY_CONTROLLER.getActivity();
        if (activity != null && !activity.isTerminated()) {
            final Intent intent = new Intent(this, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (ACTIVITY_CONTROLLER instanceof unnamed.ActivityController) {
            // No live activity yet: the controller's activity is started (MainActivity after the start).
            startActivity(new Intent(this, ((unnamed.ActivityController) ACTIVITY_CONTROLLER).activityClass));
        }

        finish();
    }

}
