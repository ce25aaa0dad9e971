/*
 * One function object whose invoke dispatches on kind, with captured as the object each branch
 * works on. Branches format collection elements and map entries, hand work to static Room members
 * and build sandbox file records. Others push work-state flags and sorted profiles into state
 * holders, or map integers. The one-argument constructor fixes kind 12, which reaches the default
 * branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class LambdaSwitch implements Function1 {

@Override
public final Object invoke(Object it) {
	Object target = captured;
	switch (kind) {
		case 0:
			// An element identical to the captured collection prints as a placeholder, so a
			// self-containing collection does not format itself again.
			return it == (CollectionBase) target ? "(this Collection)" : String.valueOf(it);

		case 1: {
			// Formats one entry as key=value, replacing a key or value identical to the captured
			// map with "(this Map)"; a null entry fails the check.
			Map.Entry entry = (Map.Entry) it;
			ReadOnlyMap.MapCompanion companion = ReadOnlyMap.Companion;
			Intrinsics.checkNotNullParameter(entry, "it");
			ReadOnlyMap map = (ReadOnlyMap) target;
			StringBuilder builder = new StringBuilder();
			Object key = entry.getKey();
			StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
			Object value = entry.getValue();
			return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
		}

		// Kinds 2 to 4 and 8 to 10 pass captured and the argument to Room helpers and return their
		// results unchanged.
		case 2:
			return AmbiguousColumnResolver.c((ErrorHolder) target, (List) it);
		case 3:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k((Locale) target, (SupportSQLiteDatabase) it);
    case 4:
        return ((CoroutinesRoom.Companion) null).a((Callable) target, (SQLiteConnection) it);
    case 5: {
        // Builds a SandboxFile from this node's path and the captured directory node's path, with
        // the other constructor arguments fixed.
        DirectoryNode node = (DirectoryNode) it;
        AppLog.Level level = AppLog.level;
        Intrinsics.checkNotNullParameter(node, "it");

        return new SandboxFile(node.file.getPath(), 0, ((DirectoryNode) target).file.getPath(), false, 2, null);
    }
    case 6: {
        // Sets runningState true if any entry is RUNNING, and pendingState true if any is ENQUEUED
        // or BLOCKED, logging each result. An empty list sets both to false.
        List workList = (List) it;
        Intrinsics.checkNotNull(workList);
        boolean isRunning = false;
        if (!workList.isEmpty()) {
            Iterator iterator = workList.iterator();
            while (iterator.hasNext()) {
                if (((WorkInfo) iterator.next()).getState() == WorkInfo.State.RUNNING) {
                    isRunning = true;
                    break;
                }
            }
        }

        Log.d("AV feature", "Sandbox Work exist running? " + isRunning);
        SandboxState state = (SandboxState) target;
        state.runningState.setValue(isRunning);
        boolean isBlockedOrEnqueued = false;
        if (!workList.isEmpty()) {
            for (Object element : workList) {
                WorkInfo info = (WorkInfo) element;
                if (info.getState() != WorkInfo.State.ENQUEUED && info.getState() != WorkInfo.State.BLOCKED) {
                    continue;
                }

                isBlockedOrEnqueued = true;
                break;
            }
        }

        Log.d("AV feature", "Sandbox Work exist blocked or enqueued? " + isBlockedOrEnqueued);
        Boolean pending = isBlockedOrEnqueued;
        state.pendingState.setValue(pending);
        return NoValue.INSTANCE;
    }

    case 7: {
        // Unboxing means a null or non-Integer argument throws before the mapper runs.
        int value = (Integer) it;
        return ((IntMapper) target).map(value);
    }
    case 8:
        return RoomConnectionManager.a((RoomConnectionManager) target, (SupportSQLiteDatabase) it);
    case 9:
        return RoomRawQuery.b((Function1) target, (SQLiteStatement) it);
    case 10:
        return RoomSQLiteQuery.c((RoomSQLiteQuery) target, (SQLiteStatement) it);
    case 11: {
        Map remoteProfiles = (Map) it;
        SettingsStore.Defaults defaults = SettingsStore.DEFAULTS;
        Intrinsics.checkNotNull(remoteProfiles);

        // Copies the profiles into a TreeMap ordered by KeyComparator. The history state is
        // replaced with that copy only when it already holds a value, so a null state stays null.
        SettingsStore.KeyComparator comparator = new SettingsStore.KeyComparator();
        TreeMap sortedProfiles = new TreeMap<>(comparator);
        sortedProfiles.putAll(remoteProfiles);
        SettingsStore store = (SettingsStore) target;

        if ((SandboxHistoryViewState) store.historyState.getValue() != null) {
            store.historyState.setValue(new SandboxHistoryViewState(sortedProfiles));
        }

        return NoValue.INSTANCE;
    }
    default:
        // The argument must be non-null but is otherwise ignored; the result is whatever the
        // captured action returns.
        Intrinsics.checkNotNullParameter(it, "it");
        return ((ProducerAction) target).invoke();
  }
}

public final int kind;
public final Object captured;

   public LambdaSwitch(ProducerAction action) {
	this.kind = 12;
	this.captured = (LambdaBase) action;
}

   /**
    * kind must suit captured's type, since each branch casts captured unchecked.
    */
   public LambdaSwitch(Object o, int i) {
	this.kind = i;
	this.captured = o;
}
}
