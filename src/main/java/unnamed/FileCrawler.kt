package unnamed

import java.io.File
import okio.FileSystem
import okio.HashingSink
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.blackholeSink
import okio.buffer

/**
 * Picks the files under a storage root that a scan takes: those whose extension the rules name,
 * plus, when inclusions are on, the listed files and everything under the listed folders. When
 * exceptions are on, the listed files and folders are left out, whatever else picks them.
 */
class FileCrawler(
    val filesystem: FileSystem,
    val scanConfig: ExtensionRules,
    val exceptions: SandboxExceptions,
    val inclusions: SandboxInclusions,
) {

    /** With useDefaults the default extensions count too, beside the submitted and custom ones. */
    fun crawl(root: Path, useDefaults: Boolean): List<Path> {
        val extensions = HashSet<String>()
        listOf(scanConfig.submitExtensions, scanConfig.customExtensions).forEach { set -> set.mapTo(extensions) { it.lowercase() } }
        if (useDefaults) scanConfig.defaultExtensions.mapTo(extensions) { it.lowercase() }

        return filesystem.listRecursively(root)
            .filter { filesystem.metadataOrNull(it)?.isRegularFile == true }
            .filter { path ->
                val listed = inclusions.includeFilesAndFolders && within(path, inclusions.files, inclusions.folders)
                listed || path.name.substringAfterLast('.', "").lowercase() in extensions
            }
            .filterNot { exceptions.excludeFilesAndFolders && within(it, exceptions.files, exceptions.folders) }
            .toList()
    }

    private fun within(path: Path, files: Set<String>, folders: Set<String>): Boolean {
        val name = path.toString()
        return name in files || folders.any { name.startsWith(it.trimEnd('/') + "/") }
    }
}

/** A storage root as a path that the crawler walks. */
fun virtualTreeFromFile(dir: File): Path = dir.toOkioPath()

/** The file at path, with its size and SHA-256 hash, to be rated. */
fun FileSystem.ratedFile(path: Path): RatedFile {
    val hashing = HashingSink.sha256(blackholeSink())
    hashing.buffer().use { sink -> source(path).use { sink.writeAll(it) } }
    return RatedFile(path.toString(), path.name, metadata(path).size ?: 0L, hashing.hash.hex())
}
