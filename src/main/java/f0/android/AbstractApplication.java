/*
 * Holds the process-wide application object and routes work onto threads. Background tasks go to a
 * serial executor or a timer, UI tasks go to a main-looper handler, and some tasks wait for an
 * idle message queue. The constructor stores itself in a static field that the static run methods
 * read. Because onCreate creates the executor, those methods need onCreate to have run first. It
 * also hands out ids from a time-seeded counter, caches private SharedPreferences through weak
 * references, parses locale tags, applies a locale, and starts activities in a fresh task.
 */
package f0.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppPreferences;
import unnamed.BackgroundTask;
import unnamed.BaseAsyncTask;
import unnamed.DelayedTask;
import unnamed.Encryptor;
import unnamed.PackageEncryptor;
import unnamed.Preconditions;
import unnamed.SerialExecutor;

/**
 * Абстрактный класс приложения
 */
public abstract class AbstractApplication
        extends MultiDexApplication {

    /**
     * Кэш настроек по имени.
     */
    public static final class PreferencesCache
            extends WeakHashMap<String, PreferencesRef> {

        /**
         * The constructor is private, so only the enclosing class creates the cache. Keys are weak
         * as in WeakHashMap, and the values hold the preferences weakly too.
         */
        private PreferencesCache() {
        }

    }

    /**
     * Слабая ссылка на настройки.
     */
    public static final class PreferencesRef
            extends WeakReference<SharedPreferences> {

        /**
         * The cache does not keep the preferences alive, and get returns null once the collector
         * drops them.
         */
        public PreferencesRef(final SharedPreferences preferences) {
            super(preferences);

        }

    }

    /**
     * Запуск задачи при простое очереди сообщений.
     */
    public static final class IdleTask
            implements MessageQueue.IdleHandler {

        public final BackgroundTask task;

        public IdleTask(final BackgroundTask task) {
            super();

            this.task = task;
        }

        @Override
        public final boolean queueIdle() {
            task.run();
            // Returning false tells the message queue to remove this handler, so the task runs
            // once per registration.
            return false;
        }

    }

    /**
     * Общая блокировка.
     */
    public static final Object LOCK = new Object();

    /**
     * Экземпляр приложения.
     */
    protected static volatile AbstractApplication instance;
    public static volatile boolean mustHide;
    /**
     * Дополнительные значения.
     */
    protected volatile Object[] extras;
    protected final Timer timer;
    /**
     * Counter behind getNextId, seeded from the clock so each process starts at a time-dependent
     * value.
     */
    private final AtomicInteger idCounter;
    /**
     * Очередь сообщений потока, создавшего приложение.
     */
    private final MessageQueue mainQueue;
    private final Handler mainHandler;
    /**
     * Исполнитель фоновых задач.
     */
    private Executor executor;
    /**
     * Кэш настроек.
     */
    private PreferencesCache preferencesCache;

    public AbstractApplication() {
        super();

        // The static run methods read executor and timer through this field, so they depend on an
        // instance having been constructed.
        instance = this;

        timer = new Timer();

        // The long is truncated to int and masked to 24 bits, giving a start between 0 and
        // 16,777,215. For example, a tenths-of-seconds count of 0x1234567 starts the counter at
        // 0x234567.
        idCounter = new AtomicInteger((int)(System.currentTimeMillis() / 100) & 0xFFFFFF);

        // The queue comes from the constructing thread, so runUiWhenIdle waits for that thread to
        // go idle, while mainHandler always targets the main looper.
        mainQueue = Looper.myQueue();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Начать выполнение таска
     *
     * @param task таск
     */
    public static void run(final BackgroundTask task) {
        if (task == null) {
            return;
        }

        // Uses executor, which is assigned only in onCreate. AndroidEnv.lock serialises
        // submissions with other code that holds that lock.
        synchronized (AndroidEnv.lock) {
            instance.executor.execute(task);
        }
    }

    /**
     * Запустить в очереди
     *
     * @param task таск
     * @param delay задержка
     */
    public static void run(final BackgroundTask task, final long delay) {
        if (task == null) {
            return;
        }

        // Zero or negative delays submit at once. Positive ones schedule a DelayedTask, built with
        // the executor read now, that the timer fires after delay milliseconds.
        if (delay <= 0) {
            synchronized (AndroidEnv.lock) {
                instance.executor.execute(task);
            }
        } else {
            final DelayedTask delayedTask = new DelayedTask(instance.executor, task);

            synchronized (AndroidEnv.lock) {
                instance.timer.schedule(delayedTask, delay);
            }
        }
    }

    /**
     * Начать выполнение таска
     *
     * @param task таск
     * @param params параметы
     */
    public static <Params, Progress, Result> void run(
            final BaseAsyncTask<Params, Progress, Result> task, final Params... params) {
        synchronized (AndroidEnv.lock) {
            // Passes the application executor, so the task runs where the plain run overloads send
            // their tasks.
            task.executeOnExecutor(instance.executor, params);
        }
    }

    /**
     * Запустить без исполнителя приложения
     *
     * @param task таск
     * @param params параметры
     */
    public static <Params, Progress, Result> void runNoExecutor(
            final BaseAsyncTask<Params, Progress, Result> task, final Params... params) {
        synchronized (AndroidEnv.lock) {
            // Leaves the choice of executor to the task itself and shares only the lock with the
            // other overloads.
            task.execute(params);
        }
    }

    public final void removeCallbacks(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Removes only pending posts of this runnable on mainHandler. A task that runUi already
        // ran inline is not affected.
        synchronized (LOCK) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Запустить на UI
     *
     * @param task таск
     */
    public final boolean runUi(final Runnable task) {
        if (task == null) {
            return false;
        }

        // On the main thread the task runs inline and any Throwable is swallowed, so true means
        // the task was run, not that it succeeded.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                task.run();

                return true;
            } catch (final Throwable ignore) {
                // Ignore
                return true;
            }
        }

        synchronized (LOCK) {
            // From other threads the result is that of Handler.post, which is false when the main
            // looper is quitting.
            return mainHandler.post(task);
        }
    }

    /**
     * Запустить на UI
     *
     * @param task таск
     * @param delay задержка
     */
    public final boolean runUi(final Runnable task, final long delay) {
        if (task == null) {
            return false;
        }

        // Unlike the one-argument overload, this never runs inline. Even a zero delay on the main
        // thread is posted for a later turn.
        if (delay <= 0) {
            synchronized (LOCK) {
                return mainHandler.post(task);
            }
        }

        synchronized (LOCK) {
            return mainHandler.postDelayed(task, delay);
        }
    }

    public final boolean runUiWhenIdle(final BackgroundTask task) {
        if (task == null) {
            return false;
        }

        final IdleTask idleTask = new IdleTask(task);

        synchronized (LOCK) {
            // The handler fires when the queue next has no due messages. A task passed twice runs
            // twice, since each call wraps it anew.
            mainQueue.addIdleHandler(idleTask);
        }

        return true;
    }

    /**
     * Создание приложения
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Until this runs, executor is null, so the static run overloads must not be called
        // earlier.
        executor = new SerialExecutor();
    }

    /**
     * Обновить настройки
     *
     * @param config конфигурация
     */
    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);

        if (config != null) {
            // Keeps the default locale and the shared resources in step with the new system
            // configuration.
            setLocale(config.locale);
        }
    }

    /**
     * Нехватка памяти
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public abstract AppPreferences getPreferences();

    /**
     * Завершение приложения
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);

        // Needs the attached base context, which is why it follows the super call.
        MultiDex.install(this);
    }

    public Encryptor getEncryptor() {
        final String packageName;

        final ApplicationInfo info = AndroidEnv.app.getApplicationInfo();
        if (info != null) {
            packageName = info.packageName;
        } else {
            packageName = null;
        }

        // An empty or missing package name aborts with IllegalStateException instead of producing
        // an encryptor.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalStateException("Unknown Android.PACKAGE_NAME");
        }

        return new PackageEncryptor(packageName, null);
    }

    /**
     * Получить локаль по тегу
     */
    public final Locale getLocale(final String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Splits on the first hyphen, else on the first underscore. For example, pt-BR gives
            // pt and BR, en_US has no hyphen and splits at index 2, and en has neither so becomes
            // a language-only locale. A separator at index 0 counts as absent.
            int index = tag.indexOf('-');
            if (index <= 0) {
                index = tag.indexOf('_');
                if (index <= 0) {
                    return new Locale(tag);
                }
            }
            final String language = tag.substring(0, index);
            final String country = tag.substring(index + 1);

            return new Locale(language, country);
        }

        // Null or empty tags fall back to the default locale, or to English if the default is
        // null.
        final Locale locale = Locale.getDefault();
        if (locale != null) {
            return locale;
        }

        return new Locale("en");
    }

    /**
     * Следующий идентификатор (младшие 12 бит не равны нулю)
     *
     * @return идентификатор
     */
    public final int getNextId() {
        int id;

        // Skips any value whose low 12 bits are zero: from 0xFFF, 0x1000 is skipped and 0x1001
        // returned. Past Integer.MAX_VALUE the counter wraps to negative values.
        do {
            id = idCounter.incrementAndGet();
        } while ((id & 0xFFF) == 0);

        return id;
    }

    @Override
    public SharedPreferences getSharedPreferences(final String name, final int mode) {
        // Only MODE_PRIVATE with a non-null name goes through the cache. Other modes reach the
        // platform directly.
        if (name != null && mode == MODE_PRIVATE) {
            // The same name yields the same cached instance for as long as that instance stays
            // reachable.
            return getSharedPreferencesInstance(name);
        }
        return super.getSharedPreferences(name, mode);
    }

    public final SharedPreferences getSharedPreferencesInstance(final String name) {
        // The second check under LOCK means two first callers build only one cache.
        if (preferencesCache == null) {
            synchronized (LOCK) {
                if (preferencesCache == null) {
                    preferencesCache = new PreferencesCache();
                }
            }
        }

        // The map itself serves as the lock for lookups, and a collected reference reads as a
        // miss.
        synchronized (preferencesCache) {
            final PreferencesRef ref = preferencesCache.get(name);

            SharedPreferences preferences;
            if (ref != null) {
                preferences = ref.get();
            } else {
                preferences = null;
            }

            if (preferences != null) {
                return preferences;
            }
        }

        // Loaded outside the lock, so the platform call does not hold up other lookups.
        final SharedPreferences value = super.getSharedPreferences(name, MODE_PRIVATE);
        Preconditions.checkNotNull(value);

        synchronized (preferencesCache) {
            final PreferencesRef ref = preferencesCache.get(name);

            SharedPreferences preferences;
            if (ref != null) {
                preferences = ref.get();
            } else {
                preferences = null;
            }

            // Checked again because another thread may have cached the same name meanwhile. The
            // first stored instance wins and is returned to both callers.
            if (preferences == null) {
                preferencesCache.put(name, new PreferencesRef(value));

                preferences = value;
            }

            return preferences;
        }
    }

    /**
     * Задать локаль
     *
     * @param locale локаль
     */
    public final void setLocale(final Locale locale) {
        if (locale == null) {
            return;
        }

        synchronized (LOCK) {
            final Resources resources = AndroidEnv.resources;

            final DisplayMetrics metrics = resources.getDisplayMetrics();
            final Configuration config = resources.getConfiguration();

            // Sets the JVM default and the configuration of the shared resources within one LOCK
            // section.
            Locale.setDefault(locale);

            config.locale = locale;

            resources.updateConfiguration(config, metrics);
        }
    }

    /**
     * Активация активити.
     */
    public final void startActivityOnNewTask(final Class<? extends AbstractActivity> type) {
        startActivityOnNewTask(new Intent(this, type));
    }

    /**
     * Активация активити.
     *
     * @param intent цель
     */
    public final void startActivityOnNewTask(final Intent intent) {
        // setFlags replaces any flags already on the intent with this set.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        super.startActivity(intent);
    }

    /**
     * Активация активити.
     *
     * @param intent цель
     * @param delay задержка
     */
    public final void startActivityOnNewTask(final Intent intent, final long delay) {
        if (delay <= 0) {
            startActivityOnNewTask(intent);

            return;
        }

        // Posted through runUi with the delay, so the captured intent is started later on the main
        // thread with the same flags.
        final class StartTask
                extends BackgroundTask {

            @Override
            public final void run() {
                startActivityOnNewTask(intent);
            }

        }

        final StartTask task = new StartTask();

        runUi(task, delay);
    }

}
