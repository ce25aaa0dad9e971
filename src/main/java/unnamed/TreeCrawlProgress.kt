package unnamed

import kotlinx.coroutines.CoroutineScope
import okio.Path.Companion.toOkioPath
import java.io.File

/**
 * The configuration screen's crawl: each storage root with the files a scan would take from it,
 * posted as the screen's state once all are crawled.
 */
class TreeCrawlProgress(val viewModel: FileCrawlerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val roots = viewModel.storageRoots.invoke() as List<File>
        val locations = roots.associate { root ->
            root.path to viewModel.crawler.crawl(root.toOkioPath(), false).map { it.toString() }
        }
        viewModel.uiState.postValue(SandboxConfigState(locations, false))
    }
}
