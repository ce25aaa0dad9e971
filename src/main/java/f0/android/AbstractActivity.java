package f0.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.AdapterView;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.debug.hv.ViewServer;

import unnamed.ActivityHost;
import unnamed.DialogContext;
import unnamed.FragmentTransactionCallback;
import unnamed.InsetsHelper;
import unnamed.KeyboardControllerHost;
import unnamed.PromptCallback;
import unnamed.PromptFactory;
import unnamed.WindowInsetsListener;

/**
 * Базовый класс активити с контроллером и диалоговым окном.
 */
public abstract class AbstractActivity<ControllerType extends ActivityController>
        extends AppCompatActivity
        implements ActivityHost {

    /**
     * Отладка.
     */
    private static final boolean debugEnabled = false;

    /**
     * Тег фрагмента диалога.
     */
    private static final String DIALOG_TAG = "f0.android.AbstractActivity.dialog";

    /**
     * Транзакция удаления фрагмента диалога.
     */
    public class RemoveDialogTransaction
            extends FragmentTransactionCallback {

        /**
         * Фрагмент диалога.
         */
        public final Fragment fragment;

        /**
         * Активити.
         */
        public final AbstractActivity activity;

        /**
         * Конструктор.
         */
        @UiThread
        public RemoveDialogTransaction(final Fragment fragment) {
            // Keeping the outer activity lets onPause2 clear its dialog state after the commit.
            super();

            activity = AbstractActivity.this;
            this.fragment = fragment;
        }

        /**
         * Приаттачить транзакцию.
         *
         * @param transaction транзакция
         */
        @Override
        public final void attachTransaction(final FragmentTransaction transaction) {
            transaction.remove(fragment);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onPause2() {
            final AbstractActivity activity = this.activity;

            // Both the fragment and the builder are cleared, so showDialog after this rebuilds
            // from the controller's builder.
            AbstractActivity.setDialogFragment(activity, null);
            AbstractActivity.setDialogBuilder(activity, null);
        }

    }

    /**
     * Транзакция показа диалога.
     */
    public class ShowDialogTransaction
            extends FragmentTransactionCallback {

        /**
         * Активити.
         */
        public final AbstractActivity activity;

        /**
         * Фрагмент диалога.
         */
        public final PromptCallback dialog;

        /**
         * Построитель диалога.
         */
        public final PromptFactory builder;

        /**
         * Конструктор.
         */
        @UiThread
        public ShowDialogTransaction(final PromptCallback dialog, final PromptFactory builder) {
            super();

            this.activity = AbstractActivity.this;
            this.dialog = dialog;
            this.builder = builder;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onPause2() {
            final AbstractActivity activity = this.activity;
            final PromptCallback dialog = this.dialog;

            // The activity records the new dialog only after the transaction committed, so a
            // failed commit leaves the previous state in place.
            AbstractActivity.setDialogFragment(activity, dialog);
            AbstractActivity.setDialogBuilder(activity, builder);
        }

        /**
         * Приаттачить транзакцию.
         *
         * @param transaction транзакция
         */
        @Override
        public final void attachTransaction(final FragmentTransaction transaction) {
            // The fragment is added under DIALOG_TAG, which is the tag clearDialog later uses to
            // find and remove it.
            dialog.show(transaction, DIALOG_TAG);
        }

        /**
         * Коммитить транзакцию.
         *
         * @param transaction транзакция
         */
        @Override
        public final void commitTransaction(final FragmentTransaction transaction) {

        }

    }

    /**
     * Активити запущена (после onPostResume и до onPause).
     */
    protected boolean started;

    /**
     * Контроллер активити.
     */
    public final ControllerType ACTIVITY_CONTROLLER;

    public final KeyboardControllerHost KEYBOARD_CONTROLLER;

    /**
     * Менеджер фрагмента.
     */
    public FragmentManager fragmentManager;

    private final String tag;

    /**
     * Фрагмент текущего диалога.
     */
    private PromptCallback dialogFragment;

    /**
     * Построитель текущего диалога.
     */
    private PromptFactory dialogBuilder;

    /**
     * Активити завершается.
     */
    private volatile boolean terminated;

    /**
     * Конструктор.
     *
     * @param controller объект активити
     */
    public AbstractActivity(final ControllerType controller) {
        super();

        this.KEYBOARD_CONTROLLER = new KeyboardControllerHost();
        // This field is not read anywhere in this class.
        this.tag = "TAG";

        this.ACTIVITY_CONTROLLER = controller;
    }

    /**
     * Применить инсеты выреза: отступ сверху по безопасной зоне выреза
     *
     * @param view  владелец инсетов
     * @param insets инсеты
     */
    public static WindowInsets applyCutoutInsets(final View view, final WindowInsets insets) {
        final DisplayCutout cutout = insets.getDisplayCutout();
        // Only the top padding follows the cutout's safe inset and the other sides are reset to
        // zero. The insets are consumed, so child views do not receive them.
        view.setPadding(0, cutout != null ? cutout.getSafeInsetTop() + 0 : 0, 0, 0);
        return WindowInsets.CONSUMED;
    }

    /**
     * Задать построитель диалогов для активити
     *
     * @param activity активити диалога
     * @param builder фабрика диалогов
     */
    public static void setDialogBuilder(
            final AbstractActivity activity, final PromptFactory builder) {
        activity.dialogBuilder = builder;
    }

    /**
     * Задать фрагмент диалога для активити
     *
     * @param activity активити диалога
     * @param callback фрагмент диалога
     */
    public static void setDialogFragment(final AbstractActivity activity, final PromptCallback callback) {
        activity.dialogFragment = callback;
    }

    /**
     * Свернуть диалог
     *
     * @param dialog фрагмент диалога
     */
    private static void dismissDialog(final PromptCallback dialog) {
        if (dialog != null) {
            final Dialog prompt = dialog.getDialog();
            if (prompt == null) {
                return;
            }

            if (prompt.isShowing()) {
                // A dialog that is showing is cancelled so its cancel listener runs. One that is
                // not showing is only dismissed.
                prompt.cancel();
            } else {
                prompt.dismiss();
            }
        }
    }

    /**
     * Освободить представления
     *
     * @param view представление
     */
    private static void releaseViews(final View view) {
        if (view != null) {
            final Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }

        // Children are released first, before the group is emptied. Once removeAllViews or
        // setAdapter(null) runs, getChildAt no longer reaches them.
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup)view;

            final int number = group.getChildCount();
            for (int i = 0; i < number; i++) {
                final View child = group.getChildAt(i);

                releaseViews(child);
            }

            // An AdapterView does not support removeAllViews, so its adapter is dropped instead.
            // Any exception during this cleanup is ignored.
            try {
                if (group instanceof AdapterView<?>) {
                    ((AdapterView<?>)group).setAdapter(null);

                } else {
                    group.removeAllViews();
                }
            } catch (final Exception e) {
                // Intentionally Blank
            }
        }
    }

    /**
     * Назад.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Пауза.
     */
    @Override
    public void onPause() {
        // The dialog is hidden before started is cleared, because removing its fragment through
        // runTransaction only works while started is true.
        hideDialog();

        started = false;

        super.onPause();
    }

    /**
     * Создание.
     *
     * @param saved объект сесии
     */
    @Override
    public void onCreate(final Bundle saved) {
        super.onCreate(saved);

        if (debugEnabled) {
            ViewServer.get(AndroidEnv.app).addWindow(this);
        }

        KEYBOARD_CONTROLLER.setWindow(getWindow());
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Уничтожение.
     */
    @Override
    public void onDestroy() {
        // Setting terminated first makes finish and finishAndRemoveTask no-ops from here on.
        terminated = true;

        started = false;

        // The controller keeps its dialogBuilder, so a later activity attached to the same
        // controller can show the dialog again.
        hideDialog();

        // Отсоединить активити от контроллера
        final ControllerType controller = ACTIVITY_CONTROLLER;
        // The controller is detached only if it still points at this activity. A newer activity
        // that has already attached is left alone.
        synchronized (AndroidEnv.lock) {
            if (this == controller.activity) {
                controller.activity = null;
            }
        }

        fragmentManager = null;

        if (debugEnabled) {
            ViewServer.get(AndroidEnv.app).removeWindow(this);
        }

        super.onDestroy();

        final View view = findViewById(android.R.id.content);

        // Views are released after super.onDestroy. Background drawables lose their callback so
        // they no longer refer back to this activity.
        releaseViews(view);
    }

    /**
     * Перезапуск.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        // An activity that was stopped and restarted is no longer considered finishing.
        terminated = false;
    }

    /**
     * Сохранить.
     *
     * @param state объект сессии
     */
    @Override
    public void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
    }

    /**
     * Возобновить.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (debugEnabled) {
            ViewServer.get(AndroidEnv.app).setFocusedWindow(this);
        }

        ACTIVITY_CONTROLLER.onResume();
    }

    /**
     * Старт.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Стоп.
     */
    @Override
    public void onStop() {
        // The dialog is hidden here too, in case onPause did not dismiss it.
        hideDialog();

        super.onStop();
    }

    /**
     * Нехватка памяти.
     *
     * @param state уровень
     */
    @Override
    public void onTrimMemory(final int state) {
        super.onTrimMemory(state);
    }

    /**
     * Закрыть.
     */
    @Override
    public void finish() {
        // The flag makes repeated calls reach the base finish only once.
        if (!terminated) {
            terminated = true;

            super.finish();
        }
    }

    /**
     * Завершить и убрать задачу.
     */
    @Override
    public void finishAndRemoveTask() {
        if (!terminated) {
            terminated = true;

            super.finishAndRemoveTask();
        }
    }

    public final PromptFactory getControllerDialogBuilder() {
        return ACTIVITY_CONTROLLER.dialogBuilder;
    }

    /**
     * Получить построитель текущего диалога
     *
     * @return фабрика диалогов
     */
    public final PromptFactory getDialogBuilder() {
        return dialogBuilder;
    }

    /**
     * Настроить строку состояния и отступ под вырез экрана.
     */
    public void handleCutout() {
        // Below Android R the light status bar is set through the deprecated system UI flag. From
        // R on it goes through the WindowInsetsController.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // светлая строка состояния
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            final WindowInsetsController controller = getWindow() != null ? getWindow().getInsetsController() : null;
            if (controller != null) {
                InsetsHelper.setLightStatusBars(controller);
            }
        }

        // The cutout padding listener is installed only from API 35.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // отступ сверху по безопасной зоне выреза
            if (getWindow() != null)
                getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(0));
        }
    }

    public final boolean isRunning() {
        return started && !isTerminated();
    }

    /**
     * Проверить завершение.
     *
     * @return активити завершается
     */
    public final boolean isTerminated() {
        // Once isFinishing is seen, the result is latched into terminated, so it stays true even
        // if isFinishing changes.
        final boolean result = terminated || isFinishing();

        if (result) {
            terminated = true;
        }
        return result;
    }

    /**
     * Обратчик.
     *
     * @param requestCode код запроса
     * @param resultCode  код результата
     * @param data        дата
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Обратчик.
     *
     * @param fragment фрагмент
     */
    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Изменение конфигурации.
     *
     * @param config конфигурация
     */
    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);

        if (config != null) {
            // The locale is applied through the application, which updates the shared resources
            // and the default locale.
            AndroidEnv.app.setLocale(config.locale);
        }
    }

    /**
     * Создать описание.
     *
     * @return описание
     */
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * Обратчик.
     *
     * @param bitmap  область
     * @param painter рисователь
     *
     * @return обработано
     */
    @Override
    public boolean onCreateThumbnail(final Bitmap bitmap, final Canvas painter) {
        return super.onCreateThumbnail(bitmap, painter);
    }

    /**
     * Обратчик.
     *
     * @param keyCode код клавиши
     * @param event   событие
     *
     * @return обработано
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Обратчик.
     *
     * @param keyCode код клавиши
     * @param event   событие
     *
     * @return обработано
     */
    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Обратчик.
     *
     * @param keyCode код клавиши
     * @param repeat  повторы
     * @param event   событие
     *
     * @return обработано
     */
    @Override
    public boolean onKeyMultiple(final int keyCode, final int repeat, final KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeat, event);
    }

    /**
     * Обратчик.
     *
     * @param keyCode код клавиши
     * @param event   событие
     *
     * @return обработано
     */
    @Override
    public boolean onKeyShortcut(final int keyCode, final KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    /**
     * Обратчик.
     *
     * @param keyCode код клавиши
     * @param event   событие
     *
     * @return обработано
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Обратчик.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Новый интент.
     *
     * @param intent цель
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Завершение создания активити.
     *
     * @param saved объект сессии
     */
    @Override
    public void onPostCreate(final Bundle saved) {
        super.onPostCreate(saved);
    }

    /**
     * Обратчик.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        // started is set before the controller attaches and before showDialog, because
        // runTransaction does nothing while started is false.
        started = true;
        ACTIVITY_CONTROLLER.onAttach(this);
        showDialog();
    }

    /**
     * Результат запроса разрешений.
     *
     * @param requestCode код запроса
     * @param permissions разрешения
     * @param results     результаты
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /**
     * Обратчик.
     *
     * @param state состояние
     */
    @Override
    public void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Обратчик.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * Обратчик.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Обратчик.
     *
     * @param focus фокус
     */
    @Override
    public void onWindowFocusChanged(final boolean focus) {
        super.onWindowFocusChanged(focus);
    }

    /**
     * Открыть диалог.
     *
     * @param factory фабрика
     */
    public final void openDialog(final PromptFactory factory) {
        setDialog(factory);
    }

    /**
     * Выполнить транзакцию фрагментов, если активити запущена
     *
     * @param callback колбэк транзакции
     *
     * @return транзакция выполнена
     */
    public final boolean runTransaction(final FragmentTransactionCallback callback) {
        FragmentManager manager = null;

        // While the activity is not started, or after onDestroy has nulled fragmentManager, no
        // transaction is begun and onResume2 is called instead.
        if (started) {
            manager = fragmentManager;
        }

        FragmentTransaction transaction = null;
        if (manager != null) {
            transaction = manager.beginTransaction();
        }

        if (transaction != null) {
            // Steps run in a fixed order: attach, commit, then onPause2. An IllegalStateException
            // from a commit after the state was saved is swallowed and reported as false.
            try {
                callback.attachTransaction(transaction);

                callback.commitTransaction(transaction);

                callback.onPause2();

                return true;
            } catch (final IllegalStateException ignore) {
                // Ignore
            }
        }
        callback.onResume2();

        return false;
    }

    /**
     * Показать текущий диалог
     */
    public final void showDialog() {
        // If this activity already owns a fragment that has its Dialog, nothing is rebuilt.
        // Otherwise the controller's builder is shown again.
        if (isDialogShowing(dialogFragment)) {
            return;
        }

        setDialog(ACTIVITY_CONTROLLER.dialogBuilder);
    }

    /**
     * Активация активити.
     *
     * @param type тип
     */
    public final void startActivity(final Class<? extends AbstractActivity> type) {
        startActivity(new Intent(this, type));
    }

    /**
     * Назад.
     */
    public final void super_onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Уникально определить объект.
     *
     * @return данные
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Проверить, что фрагмент диалога принадлежит текущей активити
     *
     * @param callback фрагмент диалога
     */
    private boolean isDialogOwned(final PromptCallback callback) {
        return callback != null && this == callback.getActivity();
    }

    /**
     * Проверить, что фрагмент диалога принадлежит текущей активити и имеет диалог
     *
     * @param callback фрагмент диалога
     */
    private boolean isDialogShowing(final PromptCallback callback) {
        return callback != null && this == callback.getActivity() && callback.getDialog() != null;
    }

    /**
     * Вызвать finish() базового класса
     */
    private void superFinish() {
        super.finish();
    }

    /**
     * Вызвать finishAndRemoveTask() базового класса
     */
    private void superFinishAndRemoveTask() {
        super.finishAndRemoveTask();
    }

    /**
     * Закрыть диалог
     *
     * @param factory фабрика диалогов
     */
    public final void closeDialog(final PromptFactory factory) {
        // The dialog is closed only if it was built by, or is pending for, this factory, so a
        // stale close request cannot close a newer dialog.
        if (dialogBuilder == factory || ACTIVITY_CONTROLLER.dialogBuilder == factory) {
            closeDialog();
        }
    }

    /**
     * Закрыть диалог
     */
    public final void closeDialog() {
        setDialog(null);
    }

    /**
     * Скрыть текущий диалог
     */
    private void hideDialog() {
        // Only a fragment that belongs to this activity is dismissed and removed. A fragment left
        // over from a previous instance is ignored.
        if (isDialogOwned(dialogFragment)) {
            dismissDialog(dialogFragment);

            clearDialog();
        }
    }

    /**
     * Очистить фрагмент диалога
     */
    private void clearDialog() {
        final PromptCallback oldDialog = dialogFragment;
        if (oldDialog == null) {
            return;
        }

        // The state is reset before the fragment is removed. Removal happens only if a fragment
        // with DIALOG_TAG is still in the manager.
        oldDialog.dialogState.reset();

        if (fragmentManager != null) {
            final Fragment dialog = fragmentManager.findFragmentByTag(DIALOG_TAG);
            if (dialog != null) {
                // Удаляем фрагмент диалогового окна
                runTransaction(new RemoveDialogTransaction(dialog));
            }
        }
    }

    /**
     * Задать диалоговое окно
     *
     * @param factory фабрика диалогов
     */
    private void setDialog(final PromptFactory factory) {
        final PromptCallback oldDialog = dialogFragment;

        // If the same factory is already showing, only the controller's builder is refreshed and
        // no fragment is recreated.
        if (factory == dialogBuilder && isDialogShowing(oldDialog)) {
            // Этот диалог уже показан
            ACTIVITY_CONTROLLER.dialogBuilder = factory;

            return;
        }

        // Свернуть и убрать предыдущий диалог
        dismissDialog(oldDialog);

        clearDialog();

        // The controller records the factory even when it cannot be shown yet, so onPostResume
        // shows it later. A null factory clears it.
        ACTIVITY_CONTROLLER.dialogBuilder = factory;

        if (fragmentManager == null || factory == null) {
            return;
        }

        final PromptCallback newDialog = new DialogContext();
        // A fresh fragment is created for every show, and it is recorded only once its transaction
        // commits.
        runTransaction(new ShowDialogTransaction(newDialog, factory));
    }

    @Override
    public final AbstractActivity getActivityEx() {
        return this;
    }

}
