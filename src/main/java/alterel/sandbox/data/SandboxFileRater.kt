/*
 * Rates files by hash and keeps a running count of clean, malicious and pending files. processFile
 * reuses a stored rating when one exists and recursive is off. Otherwise a dry run asks the native
 * queryAV lookup, and a real run uploads the file to the sandbox and then queries it. A rating of
 * 0 goes through releaseFile, while 1 or 2 goes through submitFileAndRelease, which also sends the
 * file to pendingEvents. Both update the shared progress StateFlow and the submissionOnGoing set.
 * Uploads pass through a circuit breaker and an unbounded retry, and init starts numRaters
 * FileRatingCoroutine instances in coroutineScope.
 */
package alterel.sandbox.data

import android.util.Log

import alterel.endpoint.Endpoint

import java.time.Duration
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

import io.github.resilience4j.circuitbreaker.CallNotPermittedException
import io.github.resilience4j.circuitbreaker.CircuitBreaker
import io.github.resilience4j.circuitbreaker.CircuitBreakerConfig
import io.github.resilience4j.core.IntervalFunction
import io.github.resilience4j.kotlin.circuitbreaker.executeSuspendFunction
import io.github.resilience4j.kotlin.retry.executeSuspendFunction
import io.github.resilience4j.retry.Retry
import io.github.resilience4j.retry.RetryConfig
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppLogger
import unnamed.FileRatingsStore
import unnamed.RatedFile
import unnamed.SandboxDataSource
import unnamed.SandboxLogger

/**
 * The default numRaters is 1 for a dry-run test and 5 otherwise. The default breaker opens once
 * half of the last 10 recorded calls fail, stays open 30 s, then lets 3 trial calls through.
 */
class SandboxFileRater(
    val coroutineScope: CoroutineScope,
    val maxFileSize: Long,
    val ratingsStore: FileRatingsStore,
    val sandboxDataSource: SandboxDataSource,
    val logger: AppLogger,
    isDryRunTest: Boolean,
    clearDbOnStart: Boolean,
    numRaters: Int = if (isDryRunTest) 1 else 5,
    circuitBreakerConfig: CircuitBreakerConfig = CircuitBreakerConfig.custom()
        .failureRateThreshold(50.0f)
        .waitDurationInOpenState(Duration.ofSeconds(30L))
        .permittedNumberOfCallsInHalfOpenState(3)
        .slidingWindowSize(10)
        .build(),
    busyRetryConfig: RetryConfig = RetryConfig.custom<Any>()
        .maxAttempts(Int.MAX_VALUE)
        .intervalFunction(IntervalFunction.ofExponentialBackoff(Duration.ofSeconds(1L), 1.5, Duration.ofSeconds(10L)))
        .build()
) {
    val tag = "SandboxFileRater"

    // the files to rate, sent by the scan
    val queue = Channel<RatedFile>(256)
    /**
     * Unlimited capacity means send in submitFileAndRelease never suspends on a full buffer.
     */
    val pendingEvents = Channel<RatedFile>(Channel.UNLIMITED)
    val requestCount = AtomicInteger(0)
    /**
     * Replay 1 with DROP_OLDEST keeps only the latest Unit, so emitting never suspends and bursts
     * collapse to one pending signal.
     */
    val rawFlow = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * The counters are rewritten only through the compareAndSet loops in processFile, releaseFile
     * and submitFileAndRelease.
     */
    val _progress = MutableStateFlow(ProgressInfo(0, 0, 0))
    val _debouncedFlow = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Only SandboxBusyException is listed as a recorded failure, so a burst of busy answers can
     * open the breaker.
     */
    val circuitBreaker = CircuitBreaker.of(
        "RaterCircuitBreaker",
        CircuitBreakerConfig.from(circuitBreakerConfig).recordExceptions(SandboxBusyException::class.java).build()
    )

    /**
     * While the breaker is open, calls fail with CallNotPermittedException, which this retry also
     * catches, so callers wait out the open state instead of failing.
     */
    val busyRetry = Retry.of(
        "BusyRetry",
        RetryConfig.from<Any>(busyRetryConfig).retryExceptions(SandboxBusyException::class.java, CallNotPermittedException::class.java).build()
    )

    // hashes of files whose rating is still being fetched
    val submissionOnGoing = HashSet<String>()

    /**
     * This is the same channel object as pendingEvents.
     */
    val eventQueue = pendingEvents

    // rawFlow debounced by one second
    val transformedFlow = TransformingFlow(rawFlow.debounce(1.seconds), this)

    val progress = _progress.asStateFlow()
    val debouncedFlow = _debouncedFlow.asSharedFlow()

    /**
     * With no replay, an emit made while nobody collects is lost. A buffer of one with DROP_OLDEST
     * keeps a slow collector from blocking processFile.
     */
    val errorFlow = MutableSharedFlow<String>(0, 1, BufferOverflow.DROP_OLDEST)

    init {
        for (index in 0 until numRaters) {
            coroutineScope.launch { FileRatingCoroutine(this@SandboxFileRater, index, isDryRunTest, clearDbOnStart)(this) }
        }
        // Breaker state changes and retry attempts are both reported through SandboxLogger, told
        // apart by the second argument.
        circuitBreaker.eventPublisher.onStateTransition(SandboxLogger(this, 0))
        busyRetry.eventPublisher.onRetry(SandboxLogger(this, 1))
    }

    /**
     * This is a native method, so the library providing it must be loaded before the first dry-run
     * query.
     */
    external fun queryAV(hash: ByteArray, sn: String): Int

    suspend fun processFile(
        file: RatedFile,
        dryRun: Boolean,
        recursive: Boolean
    ) {
        val log = logger
        log.d(tag, "dxx process $dryRun")
        // An oversized file returns here without a rating, without a saved entry and without
        // touching the progress counts.
        if (file.fileSize.toLong() > maxFileSize) {
            log.d(tag, file.path + " exceeded max upload file size, skipping upload")
            return
        }
        try {
            val store = ratingsStore
            // Dry-run and real ratings live in separate maps of the store, and saveRating below
            // receives the same dryRun flag.
            val alreadyRated = if (dryRun) {
                store.ratings.contains(file.hash)
            } else {
                store.sandboxRatings.contains(file.hash)
            }
            // A stored rating is reused unless recursive is set, which forces a fresh query or
            // upload. The cached value is read from the same store the check used, and -1 is
            // the fallback when the hash is absent there.
            if (alreadyRated && !recursive) {
                file.fileRating = if (dryRun) {
                    store.ratings.getInt(file.hash, -1)
                } else {
                    store.sandboxRatings.getInt(file.hash, -1)
                }
                logger.d(tag, "Rating existed for $file, skipping upload")
                // A cached -1 matches neither branch, so the file is neither counted nor sent.
                when (file.fileRating) {
                    0 -> releaseFile(file)
                    1, 2 -> submitFileAndRelease(file)
                }
                return
            }
            if (dryRun) {
                val serialNumber = Endpoint.getAlteRelSerialNumber()
                try {
                    // Any result other than 0 or 1, and any exception, yields -1, so a dry run
                    // never produces rating 2.
                    when (queryAV(hexToBytes(file.hash), serialNumber)) {
                        0 -> {
                            file.fileRating = 0
                            Log.i("AV Feature CLEAN ", file.path)
                        }
                        1 -> {
                            file.fileRating = 1
                            Log.i("AV Feature MALICIOUS ", file.path)
                        }
                        else -> {
                            file.fileRating = -1
                            Log.i("AV Feature UNRATED ", file.path)
                        }
                    }
                } catch (ex: Exception) {
                    file.fileRating = -1
                    Log.i("TestCloudScan dxx UNRATED ", file.path)
                }
                // Each dry-run query is followed by a one-second pause in this rater coroutine.
                delay(1000L)
            } else {
                // The hash is added before the new size is read. If another coroutine changed
                // progress in between, compareAndSet fails and the loop rereads. A duplicate hash
                // leaves the count unchanged.
                while (true) {
                    val currentProgress = _progress.value
                    submissionOnGoing.add(file.hash)
                    val nextProgress = currentProgress.copy(unratedFiles = submissionOnGoing.size)
                    if (_progress.compareAndSet(currentProgress, nextProgress)) {
                        break
                    }
                }
                // The upload runs through the circuit breaker and busyRetry, which retries on
                // SandboxBusyException and CallNotPermittedException (breaker open) with a backoff growing 1.5 times per attempt from 1 s, capped at 10 s, with no
                // limit on attempts.
                busyRetry.executeSuspendFunction { circuitBreaker.executeSuspendFunction { upload(file) } }
                // The rating is fetched only after the upload returned 0 or -2 without throwing.
                file.fileRating = withContext(Dispatchers.IO) { sandboxDataSource.querySandbox(file.hash) }
            }
            // Every outcome is saved, including -1, so a later call without recursive takes the
            // cached path.
            store.saveRating(file.fileRating, file.hash, dryRun)
            when (file.fileRating) {
                0 -> releaseFile(file)
                1, 2 -> submitFileAndRelease(file)
            }
        } catch (ex: Exception) {
            logger.e(tag, ex.toString())
            errorFlow.emit(ex.toString())
        }
    }

    /**
     * Removing a hash that was never added, as on the dry-run path, is harmless. The clean count
     * still grows by one.
     */
    fun releaseFile(file: RatedFile) {
        submissionOnGoing.remove(file.hash)
        while (true) {
            val currentProgress = _progress.value
            val nextProgress = ProgressInfo(
                currentProgress.maliciousFiles,
                currentProgress.cleanFiles + 1,
                submissionOnGoing.size
            )
            if (_progress.compareAndSet(currentProgress, nextProgress)) {
                break
            }
        }
    }

    /**
     * The file is queued before its hash leaves submissionOnGoing. Example: progress (2, 5, 3)
     * with the hash present becomes (3, 5, 2).
     */
    suspend fun submitFileAndRelease(file: RatedFile) {
        pendingEvents.send(file)
        submissionOnGoing.remove(file.hash)
        while (true) {
            val currentProgress = _progress.value
            val nextProgress = currentProgress.copy(
                maliciousFiles = currentProgress.maliciousFiles + 1,
                unratedFiles = submissionOnGoing.size
            )
            if (_progress.compareAndSet(currentProgress, nextProgress)) {
                break
            }
        }
    }

    /**
     * Uploads the file; the sandbox answers 0 or -2 when done, 3 when busy, which the busy retry
     * tries again.
     */
    suspend fun upload(file: RatedFile) {
        // Any other code raises a plain Exception, which neither the breaker records nor the retry
        // repeats, so it reaches the catch in processFile.
        val ret = withContext(Dispatchers.IO) { sandboxDataSource.uploadFile(file.path) }
        if (ret == 3) {
            throw SandboxBusyException()
        } else if (!(ret == 0 || ret == -2)) {
            throw Exception("upload: ${file.path} got unexpected return code $ret")
        }
    }

    /**
     * unratedFiles mirrors the size of submissionOnGoing at the time of each update.
     */
    data class ProgressInfo(
        val maliciousFiles: Int,
        val cleanFiles: Int,
        val unratedFiles: Int
    )

    /**
     * This is thrown only by upload, and only to trigger the breaker and busyRetry.
     */
    class SandboxBusyException : Exception()

    companion object {
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Hex string must have even length")
            }
            return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }
    }
}
