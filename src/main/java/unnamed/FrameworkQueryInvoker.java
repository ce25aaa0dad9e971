/*
 * Four-argument callback that forwards a database, a cursor driver, a String and an SQLiteQuery,
 * together with the stored SupportSQLiteQuery, to FrameworkSQLiteDatabase.m.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkQueryInvoker implements q50 {

    public final SupportSQLiteQuery query;

    public FrameworkQueryInvoker(SupportSQLiteQuery supportSQLiteQuery) {
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments must arrive in this order and with these types, or the casts throw
        // ClassCastException.
        return FrameworkSQLiteDatabase.m(this.query, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
    }
}
