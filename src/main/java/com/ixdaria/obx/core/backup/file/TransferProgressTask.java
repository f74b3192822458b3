/*
 * Reports a stream's transfer progress to a DeltaTracker in steps: each periodic call reads the
 * stream's running byte counts in and out, passes on the change since the previous call, then
 * keeps the new totals.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.obx.core.profile.BackupFileLocal;

class TransferProgressTask extends PeriodicAction
{
	private long lastBytesIn = 0;
	private long lastBytesOut = 0;

	private BaseCacheStream stream;
	private DeltaTracker listener;
	private BackupFileLocal backupFile;

	public TransferProgressTask(BaseCacheStream stream,
			DeltaTracker listener, BackupFileLocal backupFile)
	{
		super(500);

		this.stream = stream;
		this.listener = listener;
		this.backupFile = backupFile;
	}

	@Override
	protected void doAction2()
	{
		long currentBytesIn = stream.getBytesIn();
		long currentBytesOut = stream.getBytesOut();
		
		// With 4096 bytes in at the last call and 6144 now, 2048 is reported; the first call
		// reports the full totals, since both counters start at 0.
		long deltaIn = currentBytesIn - lastBytesIn;
		long deltaOut = currentBytesOut - lastBytesOut;
		
		// updateProgress = built DeltaTracker.updateReadProgress (the read-progress hook: raw bytes in, bytes out)
		listener.updateReadProgress(backupFile, deltaIn, deltaOut);
		
		lastBytesIn = currentBytesIn;
		lastBytesOut = currentBytesOut;
	}

}
