/*
 * Provides an insert-only content provider, under the package name plus a configurator suffix,
 * that accepts XML configuration documents. An insert into the xmlDocuments collection hands the
 * document to a parser chosen by typeSource, starts asynchronous parsing, resets the stored config
 * checksum and returns a URI ending in row id 1. Every other operation throws
 * IllegalArgumentException, and so does an insert into any other URI.
 */
package alterel.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

import unnamed.ConfigDocumentSource;
import unnamed.ConfigSourceType;
import unnamed.PathStringHelpers;
import unnamed.ProfileConfigParser;

public final class StartConfiguratorContentProvider extends ContentProvider {
    private final String TAG;
    private static final String xmlDocumentsPath = "xmlDocuments";
    private static final int documentsCode = 1;
    private static final int documentItemCode = 2;
    private static final String authority = PathStringHelpers.appendTwoStrings(new StringBuilder(), AndroidEnv.packageName, ".configurator");
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 matches the collection path itself, and code 2 matches a numeric item below it
        // such as xmlDocuments/7; insert accepts only code 1.
        uriMatcher.addURI(authority, xmlDocumentsPath, documentsCode);
        uriMatcher.addURI(authority, xmlDocumentsPath + "/#", documentItemCode);
    }

    public StartConfiguratorContentProvider() {
        this.TAG = "TAG";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalArgumentException(uri.toString());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path;
        long rowId;
        // Only inserts into the document collection are accepted
        if (uriMatcher.match(uri) != documentsCode || values == null) {
            rowId = 0L;
            path = null;
        } else {
            rowId = saveDocument(values);
            path = xmlDocumentsPath;
        }

        // saveDocument always returns 1, so this throws only for a non-matching URI or null
        // values, where rowId stays 0.
        if (0L >= rowId) {
            throw new IllegalArgumentException(uri.toString());
        }

        // Observers of the URI are notified only after a successful save.
        this.getContext().getContentResolver().notifyChange(uri, null);
        // The result is a relative URI such as xmlDocuments/1, with no scheme or authority.
        return Uri.parse(path + "/" + rowId);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalArgumentException(uri.toString());
    }

    private static long saveDocument(ContentValues values) {
        String typeSource = values.getAsString("typeSource");
        String xmlDocument = values.getAsString("xmlDocument");
        ProfileConfigParser parser = new ConfigDocumentSource();
        // Matching ignores case; any other or missing typeSource leaves profileType as
        // ConfigDocumentSource sets it.
        if ("USER".equalsIgnoreCase(typeSource)) {
            parser.profileType = ConfigSourceType.USER;
        } else if ("CORPORATE".equalsIgnoreCase(typeSource)) {
            parser.profileType = ConfigSourceType.CORPORATE;
        }

        // Parsing runs asynchronously, so the returned row id does not mean the document parsed
        // successfully.
        parser.parseConfigAsync(xmlDocument, false);
        Endpoint.saveConfigChecksum("");
        return 1L;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        throw new IllegalArgumentException(uri.toString());
    }
}
