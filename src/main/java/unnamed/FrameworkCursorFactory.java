/*
 * Cursor factory that forwards each cursor request to one of two FrameworkSQLiteDatabase helpers,
 * chosen by kind. It passes the stored target along with the query arguments it receives.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object target;

    public FrameworkCursorFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Kind 0 casts the target to SupportSQLiteQuery, and every other kind casts it to
        // QueryArgs. A target of the wrong type therefore fails with ClassCastException only when
        // a cursor is made.
        switch (this.kind) {
            case 0:
                return FrameworkSQLiteDatabase.g((SupportSQLiteQuery) this.target, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.e((QueryArgs) this.target, database, driver, editTable, query);
        }
    }
}
