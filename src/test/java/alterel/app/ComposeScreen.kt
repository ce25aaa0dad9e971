package alterel.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AvScanner

/** Reads and drives the Compose pages of an activity and of the dialog it shows, as the Compose test rule does. */
object ComposeScreen {
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> {
        idle()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        // Lazy lists compose their rows when measured, as the Compose test rule measures before it reads.
        return (views(activity.window.decorView) + (dialog?.let { views(it) } ?: listOf()))
            .filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node showing this text, itself or in a child (a button's label). */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The scan work's runs (AV and sandbox scans are the one unique work). */
    fun work(): List<WorkInfo> = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(AvScanner.UNIQUE_WORK_NAME).get()

    /** Waits for the scan work to end, letting the main thread run meanwhile. */
    fun awaitScan(timeoutMillis: Long) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle()
            val info = work().firstOrNull()
            if (info != null && info.state.isFinished) {
                assertEquals(WorkInfo.State.SUCCEEDED, info.state)
                return
            }
            Thread.sleep(50)
        }
        throw AssertionError("the scan did not end")
    }
}
