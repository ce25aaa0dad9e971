/*
 * Runs one sandbox scan in the caller's scope. The worker is moved to the foreground, a file rater
 * is built, and three collectors are launched that pass the rater's progress, events and errors
 * back to the worker. Files found under each external storage root are sent into the rater's queue
 * one at a time. If anything was sent, the code waits for the first transformed result, then
 * closes the rater's channels and stops the collectors.
 */
package unnamed

import alterel.sandbox.data.SandboxFileRater
import alterel.sandbox.work.FileUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A maxSize of 10 becomes 10 × 1024 × 1024 = 10,485,760 bytes, and the Long factors keep the
 * product in Long arithmetic.
 */
internal suspend fun CoroutineScope.SandboxScanCoroutine(
    worker: FileUploadWorker,
    config: SandboxProfile,
    useDefaults: Boolean,
    forceRescan: Boolean,
    fallbackSettings: ScanConfig
) {
    worker.promoteToForeground()
    // size limit converted to bytes
    SandboxFileRater(
        this,
        config.maxSize * 1024L * 1024L,
        worker.fileRatingsStore,
        worker.sandboxDataSource,
        worker.logger,
        useDefaults,
        forceRescan,
        5
    ).let { fileRater ->
        val fileSizeJob = fileRater.progress
            .onEach { RatingResultCoroutine(worker).run(it) }
            .launchIn(this)
        val ratingJob = fileRater.eventQueue
            .consumeAsFlow()
            .onEach { worker.handleRating(it) }
            .launchIn(this)
        val uploadJob = fileRater.errorFlow
            .onEach { worker.handleUpload(it) }
            .launchIn(this)

        val defaultSandboxProfile = SandboxProfile()

        // use the fallback scan settings when defaults are requested, else the profile's own
        val requiredSettings =
            if (useDefaults) fallbackSettings.cloudScanExtensions else config.submitByExtensions

        // if useDefaults, assign default exceptions
        val exceptions =
            if (useDefaults) defaultSandboxProfile.exceptions else config.exceptions
        val inclusions =
            if (useDefaults) defaultSandboxProfile.inclusions else config.inclusions

        val crawler = FileCrawler(
            filesystem = worker.filesystem,
            scanConfig = requiredSettings,
            exceptions = exceptions,
            inclusions = inclusions
        )

        var fileCount = 0L
        worker
            .getExternalStorageRoots()
            .map { dir ->
                crawler.crawl(virtualTreeFromFile(dir), useDefaults)
            }
            .forEach { files ->
                files.forEach { file ->
                    fileRater.queue.send(worker.filesystem.ratedFile(file))
                    fileCount++
                }
            }

        // When no files were queued, the wait is skipped. Otherwise the scan holds until the rater
        // emits its first transformed value.
        if (fileCount > 0) fileRater.transformedFlow.first()

        // Both channels are cancelled before the three collector jobs, which were launched in this
        // scope and are stopped here once the scan is done.
        fileRater.queue.cancel()
        fileRater.eventQueue.cancel()
        ratingJob.cancel()
        fileSizeJob.cancel()
        uploadJob.cancel()
    }
}
