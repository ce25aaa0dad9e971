/*
 * Starts a background file crawl as soon as the view model is built, and exposes the crawl's state
 * through a LiveData. The factory takes the Application from the creation extras and loads the
 * stored sandbox profile from it. It builds a FileCrawler over the system file system from the
 * profile's extension rules, exceptions and inclusions, and pairs it with a producer of external
 * storage roots. The constructor seeds uiState before launching, so observers have a value from
 * the start. The crawl runs as a TreeCrawlProgress coroutine on the IO dispatcher in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import okio.FileSystem;

public final class FileCrawlerViewModel extends ViewModel {

    public static final Companion Companion = new Companion(null);

    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Intrinsics.checkNotNullParameter(extras, "extras");
            // The Application is present only when the provider supplies it in the extras; without
            // it, creation fails with IllegalStateException instead of building a crawler with no
            // profile.
            Object value = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
            if (value == null) {
                throw new IllegalStateException("Required value was null.");
            }
            Application application = (Application) value;
            // The profile is read synchronously on the calling thread, once per view model
            // creation.
            SandboxProfile profile = new SandboxProfileStore(application).loadProfile();
            FileSystem fileAccess = FileSystem.SYSTEM;
            SandboxExceptions exceptions = profile.exceptions;
            SandboxInclusions inclusions = profile.inclusions;
            ExtensionRules submitByExtensions = profile.submitByExtensions;
            FileCrawler crawler = new FileCrawler(fileAccess, submitByExtensions, exceptions, inclusions);
            ContextFunction getExternalStorageRoots = new ContextFunction(application, 7);
            return new FileCrawlerViewModel(crawler, getExternalStorageRoots);
        }
    };

    public final FileCrawler crawler;
    public final ProducerAction storageRoots;
    public final MutableLiveData uiState;

    public FileCrawlerViewModel(FileCrawler crawler, ProducerAction getExternalStorageRoots) {
        Intrinsics.checkNotNullParameter(crawler, "crawler");
        Intrinsics.checkNotNullParameter(getExternalStorageRoots, "getExternalStorageRoots");
        this.crawler = crawler;
        this.storageRoots = getExternalStorageRoots;
        // The initial state must exist before startCrawling runs, because the launched coroutine
        // receives this view model.
        this.uiState = new MutableLiveData<>(new SandboxConfigState(null, false, 3, null));
        // The crawl begins at construction; each further call to startCrawling launches another
        // coroutine alongside any that is still running.
        this.startCrawling();
    }


    public final void startCrawling() {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new TreeCrawlProgress(this)
        );
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
