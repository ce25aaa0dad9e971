package unnamed;

import f0.android.AbstractApplication;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Every minute, once the block statistics have changed since they were last read or written,
 * writes each group's records to the statistics file (the records that ConfigFileReader reads),
 * then reschedules itself.
 */
public final class FilterLock extends BackgroundTask {

	@Override
	public final void run() {

		try {

			synchronized (WebFilterStore.lock) {

				final int count;
				synchronized (GroupStatistics.lock) {

					count = GroupStatistics.count;
				}
				if (count != WebFilterStore.pendingCount) {

					try (FileWriter writer = new FileWriter(WebFilterStore.filterFilePath)) {

						for (GroupStatistics group : WebFilterStore.slots) {

							for (CategoryStats record : group.snapshot()) {

								writer.write(record.groupIndex + " " + record.startTime + " " + record.period + " " + record.count + "\n");
							}
						}
					}
					WebFilterStore.pendingCount = count;
				}
			}
		}
		catch (IOException e) {
		}

		// Runs again after 60000 ms, that is one minute.
		AbstractApplication.run(WebFilterStore.filterLock, 60000L);
	}
}
