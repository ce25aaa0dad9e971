/*
 * Function over one captured RoomDatabase that dispatches on kind. Kind 0 passes the argument to
 * RoomDatabase.b as a SupportSQLiteDatabase, 1 to c as a DatabaseConfiguration, and any other kind
 * to a as a SupportSQLiteDatabase.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomDatabaseLambda implements Function1 {


	@Override
	public final Object invoke(Object obj) {
		switch (kind) {
			case 0:
				return RoomDatabase.b(this.database, (SupportSQLiteDatabase) obj);
			case 1:
				return RoomDatabase.c(this.database, (DatabaseConfiguration) obj);
			default:
				return RoomDatabase.a(this.database, (SupportSQLiteDatabase) obj);
		}
	}

	public final int kind;
	public final RoomDatabase database;

	public RoomDatabaseLambda(RoomDatabase database, int i) {
		this.kind = i;
		this.database = database;
	}
}
