package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file; RestoreTaskPanel's listener reads it): how far the transfer
 * of one named item has got (current of total bytes), as ReportLogger.fireTransferProgress hands
 * it to the listeners' onProgress.
 */
public class TransferProgress
{
	private final String name;

	private final long current;

	private final long total;

	public TransferProgress(String name, long current, long total)
	{
		this.name = name;
		this.current = current;
		this.total = total;
	}

	public String getName()
	{
		return name;
	}

	public long getCurrent()
	{
		return current;
	}

	public long getTotal()
	{
		return total;
	}
}
