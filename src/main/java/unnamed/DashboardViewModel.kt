/*
 * Exposes scan history and a file-rating count as LiveData for a dashboard screen. Each
 * MediatorLiveData starts with a default value and copies every value from a conflated callback
 * flow built from a store. The companion factory builds both stores from the Application taken
 * from the creation extras.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class DashboardViewModel(
    scanHistoryStore: ScanHistoryStoreInterface,
    fileRatingsStore: FileRatingsStoreInterface,
) : ViewModel() {

    /**
     * Starts with an empty HistoryState so observers get a value before the flow emits; conflate
     * keeps only the latest update.
     */
    val scanHistory: MediatorLiveData<HistoryState>
        = MediatorLiveData<HistoryState>(HistoryState()).apply {
        // The store must be a ScanHistoryStore, since this cast throws ClassCastException for any
        // other implementation of the interface.
        addSource(callbackFlow { PreferenceWatchCoroutine(true, scanHistoryStore as ScanHistoryStore) }.conflate().asLiveData()
        ) { value = it }
    }

    val fileRatings: MediatorLiveData<Int>
        = MediatorLiveData<Int>(0).apply {
        // Holds 0 until the flow emits; the same cast rule applies, so fileRatingsStore must be a
        // FileRatingsStore.
        addSource(
            callbackFlow { FileRatingsFlow(true, fileRatingsStore as FileRatingsStore) }
                .conflate().asLiveData()
        ) { value = it }
    }

    companion object {
        val factory: ViewModelProvider.Factory = DashboardViewModelFactory()
    }

    private class DashboardViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // checkNotNull throws IllegalStateException when the extras carry no Application.
            val application = checkNotNull(extras[APPLICATION_KEY])
            // The cast to T is unchecked and assumes modelClass is DashboardViewModel; for any
            // other class the mismatch surfaces later at the caller.
            return DashboardViewModel(ScanHistoryStore(application), FileRatingsStore(application)) as T
        }
    }
}
