package alterel.sandbox.work

import alterel.app.AppSettings
import alterel.app.ComposeScreen.awaitScan
import alterel.app.ComposeScreen.click
import alterel.app.ComposeScreen.idle
import alterel.app.ComposeScreen.nodes
import alterel.app.ComposeScreen.work
import alterel.app.ComposeScreen.texts
import alterel.main.main.MainScreenTest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.work.WorkInfo
import belbedor.SandboxAppliance
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.ConnectionType
import unnamed.ContextFunction
import unnamed.ExtensionRules
import unnamed.FileRatingsStore
import unnamed.HistoryModel
import unnamed.NavigationTarget
import unnamed.SandboxExceptions
import unnamed.SandboxInclusions
import unnamed.SandboxProfile
import unnamed.SandboxProfileStore

/**
 * The sandbox page's scan: the files of a folder are rated by the sandbox appliance at the
 * profile's address (the stand-in on this machine), the EICAR file is flagged and the history page
 * lists it; a second scan takes the stored ratings without uploading again; the configuration page lists the files
 * that a scan takes. A tap on "Upload over Wi-Fi only" flips and stores it; checked, a scan waits while the network
 * is metered.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxScanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanRatesFlagsAndRemembers() {
        // The app's own process, as Android names it: WorkManager runs work only there.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        SandboxProfileStore(app).saveProfile(SandboxProfile("localhost", true, ConnectionType.Appliance, 10L, false,
            HistoryModel(HistoryModel.EntryKind.Alert, HistoryModel.Status.Allow), SandboxExceptions(), SandboxInclusions(),
            ExtensionRules(setOf("txt"), setOf(), setOf())))
        @Suppress("UNCHECKED_CAST")
        val folder = File((ContextFunction(app, 7).invoke() as List<File>)[0], "Download/scan").apply { mkdirs() }
        val files = mapOf("notes.txt" to "meeting notes", "list.txt" to "milk, bread", "eicar.txt" to SandboxAppliance.EICAR,
            "photo.jpg" to "not a submitted extension").map { (name, text) -> File(folder, name).apply { writeText(text) } }
        val uploads = SandboxAppliance.uploads.get()

        // From the start, the main screen opens the sandbox page as its side menu entry does.
        val activity = MainScreenTest.startMain()
        AppSettings.applicationState.setCurrentMode(null)
        NavigationTarget.SANDBOX_SCAN.navigate(AppSettings.applicationState)
        click(activity, "Start scan")
        awaitScan(30000)

        assertEquals(uploads + 3, SandboxAppliance.uploads.get())
        val ratings = FileRatingsStore(app).ratings.all
        assertEquals(3, ratings.size)
        assertEquals(listOf(0, 0, 1), ratings.values.map { it as Int }.sorted())
        click(activity, "History")
        assertEquals(listOf("eicar.txt"), texts(activity).filter { it.endsWith(".txt") })
        assertTrue(files[2].exists())

        NavigationTarget.SANDBOX_SCAN.navigate(AppSettings.applicationState)
        click(activity, "Start scan")
        awaitScan(30000)
        assertEquals(uploads + 3, SandboxAppliance.uploads.get())
        click(activity, "History")
        assertEquals(listOf("eicar.txt", "eicar.txt"), texts(activity).filter { it.endsWith(".txt") })

        // The configuration page lists the files that a scan takes from each location.
        NavigationTarget.SANDBOX_SCAN.navigate(AppSettings.applicationState)
        click(activity, "Configuration")
        val listed = { texts(activity).filter { it.startsWith(folder.path) }.map { File(it).name }.sorted() }
        for (i in 0 until 100) if (listed().isEmpty()) Thread.sleep(50)
        assertEquals(listOf("eicar.txt", "list.txt", "notes.txt"), listed())

        // Each tap on "Upload over Wi-Fi only" flips the box at once and stores its value; two taps bring it back.
        NavigationTarget.SANDBOX_SCAN.navigate(AppSettings.applicationState)
        val box = { nodes(activity).first { SemanticsProperties.ToggleableState in it.config }.config }
        val tap = { checked: Boolean ->
            box()[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(ToggleableState(checked), box()[SemanticsProperties.ToggleableState])
            assertEquals(checked, SandboxProfileStore(app).loadProfile().uploadOverWifiOnly)
        }
        tap(true)
        tap(false)
        // Unchecked, a new file's scan runs on mobile data. Checked, it is held back there: the page shows the scan
        // waiting. On Wi-Fi it runs to its end.
        network(wifi = false)
        File(folder, "memo.txt").writeText("memo")
        click(activity, "Start scan")
        awaitScan(30000)
        assertEquals(uploads + 4, SandboxAppliance.uploads.get())
        // The page takes the scan's end from the work's status, which comes a moment later.
        for (i in 0 until 40) if ("Upload over Wi-Fi only" !in texts(activity)) Thread.sleep(50)
        tap(true)
        File(folder, "report.txt").writeText("quarterly report")
        // The waiting scan's progress bar animates for good: its frames come with the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        click(activity, "Start scan")
        for (i in 0 until 40) { idle(); Thread.sleep(50) }
        assertEquals(WorkInfo.State.ENQUEUED, work().first().state)
        assertTrue(texts(activity).containsAll(listOf("Stop scan", "The scan is waiting to start")))
        network(wifi = true)
        awaitScan(30000)
        assertEquals(uploads + 5, SandboxAppliance.uploads.get())
    }

    /** The device's network, as Android reports it to the app: Wi-Fi (unmetered) or mobile data (metered). */
    private fun network(wifi: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        val held = listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
        (if (wifi) held + NetworkCapabilities.NET_CAPABILITY_NOT_METERED else held).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        idle()
    }
}
