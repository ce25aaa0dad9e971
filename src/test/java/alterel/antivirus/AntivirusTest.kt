package alterel.antivirus

import alterel.app.ComposeScreen.awaitScan
import alterel.app.ComposeScreen.click
import alterel.app.ComposeScreen.idle
import alterel.app.ComposeScreen.texts
import alterel.app.ComposeScreen.work
import alterel.main.main.MainActivity
import android.app.Activity
import android.app.AppOpsManager
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import f0.android.AndroidEnv
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.ViewIds

/**
 * The AV tab, opened from the side menu: scan now asks for storage access first and stops when it is
 * refused; granted, the scan runs as work, the status card shows the result
 * (the native stand-in in stubs/native rates the EICAR file infected), and the history page lists the
 * scan. The scheduled alarm, when it fires, runs the same scan. The device security page shows the VPN off.
 */
@RunWith(RobolectricTestRunner::class)
class AntivirusTest {
    companion object {
        init {
            System.load(File("../build/target/android/lib/libbelbedor.so").absolutePath)
        }

        const val EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanNowFromTheAvTabRunsAsWorkAndTheHistoryListsIt() {
        // The app's own process, as Android names it: WorkManager runs work only there.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        // The AV profile as the configuration saves it: scans on, daily at 02:30, text files.
        app.getSharedPreferences("av_profile", 0).edit().putBoolean("av_profile_enabled", true)
            .putString("av_profile_scan_time", "02:30").putStringSet("av_profile_cloud_scan_custom_extension_list", setOf("txt")).commit()
        val folder = File(app.getExternalFilesDir(null)!!.path.split("/Android/")[0], "Download").apply { mkdirs() }
        mapOf("notes.txt" to "shopping list", "letter.txt" to "Dear reader", "eicar.txt" to EICAR).forEach { (name, text) -> File(folder, name).writeText(text) }
        // The device's shared storage, whose access the app asks for.
        ShadowEnvironment.addExternalDir(folder.parent)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu(main, "Anti Virus")
        // No storage access: the prompt comes first; refused, no scan starts.
        click(main, "Scan now")
        click(main, "Cancel")
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertTrue(work().isEmpty())

        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        click(main, "Scan now")
        // The scan runs as work; the card then shows the result.
        awaitScan(60000)
        assertEquals("3", after(main, "Files scanned"))
        assertEquals("1", after(main, "Threats detected"))
        click(main, "History")
        assertEquals(1, texts(main).count { it == "Alerts" })

        // The scheduled alarm fires the same scan: the history lists a second one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Antivirus.start()
        val alarm = shadowOf(AndroidEnv.alarmManager).nextScheduledAlarm!!
        assertEquals(1001, shadowOf(alarm.operation).requestCode)
        assertEquals(2, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }.get(Calendar.HOUR_OF_DAY))
        alarm.operation!!.send()
        awaitScan(60000)
        main.onBackPressed()
        click(main, "History")
        assertEquals(2, texts(main).count { it == "Alerts" })

        // The device security link: no tunnel is up.
        main.onBackPressed()
        click(main, "Device security")
        assertTrue(texts(main).contains("VPN is disabled"))
    }

    /** The side menu entry with this title. */
    private fun menu(activity: Activity, title: String) {
        val menu = activity.findViewById<Toolbar>(ViewIds.form_main_toolbar)!!.menu as MenuBuilder
        menu.performItemAction(menu.getItem(0), 0)
        val entries = menu.getItem(0).subMenu as MenuBuilder
        entries.performItemAction((0 until entries.size()).map<Int, MenuItem> { entries.getItem(it) }.first { it.title == title }, 0)
        idle()
    }

    /** The value shown beside a label of the status card. */
    private fun after(activity: Activity, label: String) = texts(activity).let { it[it.indexOf(label) + 1] }
}
