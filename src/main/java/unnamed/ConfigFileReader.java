package unnamed;

import f0.android.AbstractApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the filter file under the store lock, adds each parsed record into its group slot, then
 * schedules FilterLock, which writes them back.
 */
public final class ConfigFileReader extends BackgroundTask {

	@Override
	public final void run() {

		try {

			synchronized (WebFilterStore.lock) {

				final var fileReader = new FileReader(WebFilterStore.filterFilePath);
				final var bufferedReader = new BufferedReader(fileReader);
				final var dataList = CategoryStats.parse(bufferedReader);

				for (CategoryStats data : dataList) {

					final var groupIndex = data.groupIndex;
					// Records whose group index falls outside the slot array are dropped.
					final var groupHolder = (groupIndex < 0 || groupIndex >= WebFilterStore.slots.length)
						? null
						: WebFilterStore.slots[groupIndex];

					if (groupHolder != null) {

						groupHolder.accumulate(data);
					}
				}

				bufferedReader.close();
				fileReader.close();
				final int count;
				// The statistics count is read under its own lock, nested inside the store lock.
				synchronized (GroupStatistics.lock) {

					count = GroupStatistics.count;
				}
				WebFilterStore.pendingCount = count;
			}
		}
		catch (IOException e) {
		}

		// FilterLock runs after 60000 ms, that is one minute.
		AbstractApplication.run(WebFilterStore.filterLock, 60000L);
	}
}
