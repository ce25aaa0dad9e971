package unnamed;

/**
 * A configuration file the user picked to import.
 */
public final class ImportedConfigSource extends ConfigDocumentSource {
}
