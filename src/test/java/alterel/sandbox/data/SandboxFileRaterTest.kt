package alterel.sandbox.data

import belbedor.SandboxAppliance
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLogger
import unnamed.FileRatingsStore
import unnamed.NativeSandboxDataSource
import unnamed.RatedFile
import unnamed.SandboxProfile
import unnamed.SandboxProfileRepository
import unnamed.ratedFile

/**
 * The rater's rules for a file the sandbox has not rated yet: it is uploaded to the sandbox at
 * the profile's address (the stand-in on this machine) and its verdict stored; a busy sandbox is
 * asked again after the busy retry's wait; any other failed upload is reported, not retried, and
 * leaves the file unrated.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxFileRaterTest {
    private val store = FileRatingsStore(RuntimeEnvironment.getApplication())

    private fun sandboxAt(address: String) = NativeSandboxDataSource(SandboxProfileRepository {
        SandboxProfile(address, true, null, 0L, false, null, null, null, null, 4 + 8 + 16 + 32 + 64 + 128 + 256, null)
    })

    private fun file(name: String, text: String): RatedFile {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        file.writeText(text)
        return FileSystem.SYSTEM.ratedFile(file.toOkioPath())
    }

    /** Rates the file with one rater, as the scan does, and gives the error it reported, if any. */
    private fun rate(file: RatedFile, address: String): String? = runBlocking {
        coroutineScope {
            val rater = SandboxFileRater(this, 1024L, store, sandboxAt(address), AppLogger(), false, false, 1)
            val errors = ArrayList<String>()
            val errorJob = launch(start = CoroutineStart.UNDISPATCHED) { rater.errorFlow.collect { errors += it } }
            rater.queue.send(file)
            rater.transformedFlow.first()
            rater.queue.cancel()
            errorJob.cancel()
            errors.firstOrNull()
        }
    }

    @Test
    fun busySandboxIsAskedAgainAfterTheWait() {
        val file = file("report.txt", "quarterly report")
        SandboxAppliance.busyUploads.set(1)
        val uploads = SandboxAppliance.uploads.get()
        val start = System.currentTimeMillis()

        assertEquals(null, rate(file, "localhost"))

        assertEquals(0, SandboxAppliance.busyUploads.get())
        assertEquals(uploads + 1, SandboxAppliance.uploads.get())
        assertTrue(System.currentTimeMillis() - start >= 1000L)
        assertEquals(0, store.sandboxRatings.getInt(file.hash, -1))
    }

    @Test
    fun failedUploadIsReportedNotRetried() {
        val file = file("eicar.com", SandboxAppliance.EICAR)
        val uploads = SandboxAppliance.uploads.get()

        val error = rate(file, "192.0.2.1")

        assertTrue(error, error!!.contains("unexpected return code 1001"))
        assertEquals(uploads, SandboxAppliance.uploads.get())
        assertFalse(store.ratings.contains(file.hash))
    }

    @Test
    fun sandboxVerdictIsKeptAfterAnAvScanRatedTheFileClean() {
        val file = file("invoice.txt", "invoice")
        // The sandbox rated the file malicious; a full AV scan later rated it clean.
        store.saveRating(1, file.hash, false)
        store.saveRating(0, file.hash, true)
        val uploads = SandboxAppliance.uploads.get()

        val progress = runBlocking {
            coroutineScope {
                val rater = SandboxFileRater(this, 1024L, store, sandboxAt("localhost"), AppLogger(), false, false, 1)
                rater.queue.send(file)
                rater.transformedFlow.first()
                rater.queue.cancel()
                rater.progress.value
            }
        }

        assertEquals(uploads, SandboxAppliance.uploads.get())
        assertEquals(1, progress.maliciousFiles)
    }

    @Test
    fun largerFileThanTheLimitIsLeftUnrated() {
        val file = file("big.txt", "x".repeat(2048))
        val uploads = SandboxAppliance.uploads.get()

        assertEquals(null, rate(file, "localhost"))

        assertEquals(uploads, SandboxAppliance.uploads.get())
        assertFalse(store.ratings.contains(file.hash))
    }
}
