package alterel.sandbox.work

import alterel.app.AppSettings
import alterel.app.ComposeScreen.awaitScan
import alterel.app.ComposeScreen.click
import alterel.app.ComposeScreen.texts
import alterel.main.main.MainScreenTest
import belbedor.SandboxAppliance
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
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
 * that a scan takes.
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
    }
}
