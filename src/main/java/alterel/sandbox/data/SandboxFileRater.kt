package alterel.sandbox.data

import android.util.Log

import alterel.endpoint.Endpoint

import java.time.Duration
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

import unnamed.DefaultLogger
import unnamed.FetchRatingAction
import unnamed.Logger
import unnamed.PrefsRatingsStore
import unnamed.RatedFile
import unnamed.RaterEventListener
import unnamed.RatingsStore
import unnamed.SandboxDataSource
import unnamed.UploadFileAction
import unnamed.ao
import unnamed.d11
import unnamed.e00
import unnamed.ea1
import unnamed.gn
import unnamed.h00
import unnamed.hg
import unnamed.i90
import unnamed.kd
import unnamed.l90
import unnamed.m90
import unnamed.mg
import unnamed.mu
import unnamed.nu
import unnamed.o71
import unnamed.oo
import unnamed.pl
import unnamed.r00
import unnamed.ty0
import unnamed.u01
import unnamed.uy0
import unnamed.wf
import unnamed.x8
import unnamed.xg0
import unnamed.yb
import unnamed.z01

class SandboxFileRater(
    val coroutineScope: pl,
    val maxFileSize: Long,
    val ratingsStore: RatingsStore,
    val sandboxDataSource: SandboxDataSource,
    val logger: Logger,
    isDryRunTest: Boolean,
    clearDbOnStart: Boolean,
    numRaters: Int = if (isDryRunTest) 1 else 5,
    circuitBreakerConfig: wf = wf.a().run {
        g = 50.0f
        val waitMillis = Duration.ofSeconds(30L).toMillis()
        /**
         * Mirrors the circuit-breaker rule that the open-state wait must be at least 1 ms; 30 s
         * gives 30000 ms.
         */
        if (waitMillis < 1L) {
            throw IllegalArgumentException("waitDurationInOpenState must be at least 1[ms]")
        }
        m90.b(waitMillis)
        m = i90(waitMillis)
        t++
        j = 3
        k = 10
        a()
    },
    busyRetryConfig: u01 = u01.a().run {
        a = Int.MAX_VALUE
        val initialMillis = Duration.ofSeconds(1L).toMillis()
        val maxMillis = Duration.ofSeconds(10L).toMillis()
        m90.b(maxMillis)
        c = { attempt: Int -> l90.a(initialMillis, 1.5, maxMillis, attempt) }
        e = null
        a()
    }
) {
    val tag = "SandboxFileRater"

    val recentEvents = gn.a<RatedFile>(256, 6, null)
    val pendingEvents = gn.a<RatedFile>(Int.MAX_VALUE, 6, null)
    val requestCount = AtomicInteger(0)
    val rawFlow = o71.a<RatedFile>(1, 0, yb.DROP_OLDEST)
    val _progress = ea1.a(ProgressInfo(0, 0, 0))
    val _debouncedFlow = o71.a<RatedFile>(1, 0, yb.DROP_OLDEST)

    val circuitBreaker = mg(
        "RaterCircuitBreaker",
        wf.a(circuitBreakerConfig).apply { e = arrayOf(SandboxBusyException::class.java) }.a()
    )

    val busyRetry = z01(
        "BusyRetry",
        u01.a(busyRetryConfig).apply { f = arrayOf(SandboxBusyException::class.java, kd::class.java) }.a(),
        Collections.emptyMap()
    )

    // hashes of files whose rating is still being fetched
    val submissionOnGoing = HashSet<String>()

    val eventQueue = pendingEvents

    // rawFlow debounced by one second
    val transformedFlow = run {
        val debounceMillis = oo.d(mu.b(1, nu.SECONDS))
        if (debounceMillis < 0L) {
            throw IllegalArgumentException("Debounce timeout should not be negative")
        }
        var source: e00 = rawFlow
        if (debounceMillis != 0L) {
            source = h00(r00(x8(debounceMillis, 2), rawFlow, null))
        }
        TransformingFlow(source, this)
    }

    val progress = uy0(_progress, null)
    val debouncedFlow = ty0(_debouncedFlow, null)

    // No replay and one buffered slot; when it is full the oldest message is dropped, so emit
    // never suspends.
    val errorFlow = o71.a<String>(0, 1, yb.DROP_OLDEST)

    init {
        // Each index gets its own long-running rating coroutine on coroutineScope: 5 by default, 1
        // for a dry run.
        for (index in 0 until numRaters) {
            gn.O(coroutineScope, null, null, FileRatingCoroutine(this, index, isDryRunTest, clearDbOnStart), 3)
        }
        circuitBreaker.e.d(hg::class.java.name, RaterEventListener(this, 0))
        busyRetry.a.d(d11::class.java.name, RaterEventListener(this, 1))
    }

    external fun queryAV(hash: ByteArray, sn: String): Int

    suspend fun processFile(
        file: RatedFile,
        dryRun: Boolean,
        recursive: Boolean
    ) {
        val log = logger as DefaultLogger
        log.debug(tag, "dxx process $dryRun")
        // Files larger than maxFileSize return at once: no rating is stored, no progress is
        // counted and nothing reaches errorFlow.
        if (file.fileSize.toLong() > maxFileSize) {
            log.debug(tag, file.path + " exceeded max upload file size, skipping upload")
            return
        }
        try {
            val store = ratingsStore as PrefsRatingsStore
            val alreadyRated = if (dryRun) {
                store.ratings.contains(file.hash)
            } else {
                store.sandboxRatings.contains(file.hash)
            }
            // A stored rating is reused unless recursive is set, which forces a fresh query or
            // upload. The cached value is read from ratings even when the check used
            // sandboxRatings, and -1 is the fallback when the hash is absent there.
            if (alreadyRated && !recursive) {
                file.fileRating = store.ratings.getInt(file.hash, -1)
                (logger as DefaultLogger).debug(tag, "Rating existed for $file, skipping upload")
                // Only 0 releases the file and only 1 or 2 queue it; any other rating, such as -1,
                // leaves the file unreleased and the counters unchanged.
                when (file.fileRating) {
                    0 -> releaseFile(file)
                    1, 2 -> submitFileAndRelease(file)
                }
                return
            }
            if (dryRun) {
                val serialNumber = Endpoint.getAlteRelSerialNumber()
                try {
                    // Any result other than 0 or 1, or any thrown exception, counts as unrated
                    // (-1).
                    when (queryAV(hexToBytes(file.hash), serialNumber)) {
                        0 -> {
                            file.fileRating = 0
                            Log.i("AV Feature CLEAN ", file.ioScope)
                        }
                        1 -> {
                            file.fileRating = 1
                            Log.i("AV Feature MALICIOUS ", file.ioScope)
                        }
                        else -> {
                            file.fileRating = -1
                            Log.i("AV Feature UNRATED ", file.ioScope)
                        }
                    }
                } catch (ex: Exception) {
                    file.fileRating = -1
                    Log.i("TestCloudScan dxx UNRATED ", file.ioScope)
                }
                oo.b(1000L)
            } else {
                // Compare-and-set retry: the hash joins submissionOnGoing before the copy is
                // built, so unratedFiles counts this file; a lost race rereads the state and adds
                // the same hash again, which the set ignores.
                while (true) {
                    val currentProgress = _progress.value
                    submissionOnGoing.add(file.hash)
                    val nextProgress = currentProgress.copy(unratedFiles = submissionOnGoing.size)
                    if (_progress.i(currentProgress, nextProgress)) {
                        break
                    }
                }
                // The upload runs through busyRetry, which retries on SandboxBusyException and kd
                // with a backoff growing 1.5 times per attempt from 1 s, capped at 10 s, with no
                // limit on attempts.
                xg0.n(busyRetry, UploadFileAction(this, file))
                file.fileRating = (gn.Z(ao.b, FetchRatingAction(file, this)) as Number).toInt()
            }
            // The rating is saved before release so that a later call for the same hash finds it
            // and skips the upload.
            store.saveRating(file.fileRating, file.hash, dryRun)
            when (file.fileRating) {
                0 -> releaseFile(file)
                1, 2 -> submitFileAndRelease(file)
            }
        } catch (ex: Exception) {
            (logger as DefaultLogger).error(tag, ex.toString())
            // Every failure, including a failed upload or fetch, ends here: it is logged and sent
            // to errorFlow, and the exception is not rethrown.
            errorFlow.emit(ex.toString())
        }
    }

    fun releaseFile(file: RatedFile) {
        submissionOnGoing.remove(file.hash)
        // Compare-and-set loop, as in processFile: retried until no other writer changed _progress
        // in between, so concurrent raters never lose a clean count.
        while (true) {
            val currentProgress = _progress.value
            val nextProgress = ProgressInfo(
                currentProgress.maliciousFiles,
                currentProgress.cleanFiles + 1,
                submissionOnGoing.size
            )
            if (_progress.i(currentProgress, nextProgress)) {
                break
            }
        }
    }

    suspend fun submitFileAndRelease(file: RatedFile) {
        pendingEvents.j(file)
        submissionOnGoing.remove(file.hash)
        // Same compare-and-set retry as releaseFile, but it bumps maliciousFiles; unratedFiles is
        // reread from the set after this hash was removed.
        while (true) {
            val currentProgress = _progress.value
            val nextProgress = currentProgress.copy(
                maliciousFiles = currentProgress.maliciousFiles + 1,
                unratedFiles = submissionOnGoing.size
            )
            if (_progress.i(currentProgress, nextProgress)) {
                break
            }
        }
    }

    data class ProgressInfo(
        val maliciousFiles: Int,
        val cleanFiles: Int,
        val unratedFiles: Int
    )

    class SandboxBusyException : Exception()

    companion object {
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Every byte needs two hex digits, e.g. "0aff" gives the bytes 0x0a and 0xff; a
            // non-hex digit makes toInt throw NumberFormatException.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Hex string must have even length")
            }
            return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }
    }
}
