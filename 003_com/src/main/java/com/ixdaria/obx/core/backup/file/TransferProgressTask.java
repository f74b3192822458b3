/*
 * Reports transfer progress on a fixed period of 500 passed to PeriodicTask. Each tick sends the
 * bytes read and written since the previous tick, for this file, to the statistics listener; e.g.
 * totals of 1,000 then 1,800 bytes read report 800.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.CountingStream;
import com.ixdaria.afc.util.PeriodicTask;
import com.ixdaria.sharepoint.BackupFileLocal;

class TransferProgressTask extends PeriodicTask
{
	private long lastBytesRead = 0;
	private long lastBytesWritten = 0;
	private CountingStream stream;

	private BackupStatistics listener;
	private BackupFileLocal fileRecord;

	public TransferProgressTask(CountingStream stream, BackupStatistics listener, BackupFileLocal fileRecord)
	{
		super( 500L );
		this.stream = stream;
		this.listener = listener;
		this.fileRecord = fileRecord;
	}

	@Override
	protected void onTick()
	{
		long bytesRead = stream.getBytesRead();
		long bytesWritten = stream.getBytesWritten();
		long deltaRead = bytesRead - lastBytesRead;
		long deltaWritten = bytesWritten - lastBytesWritten;
		// Deltas are sent before the stored totals move, so each byte is reported once; the first
		// tick reports everything counted since zero.
		listener.addSentBytes( fileRecord, deltaRead, deltaWritten );
		lastBytesRead = bytesRead;
		lastBytesWritten = bytesWritten;
	}
}
