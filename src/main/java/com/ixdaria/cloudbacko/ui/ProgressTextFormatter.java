package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.ByteUtil;

/**
 * Texts of the progress status panel's value column: times as hh:mm:ss and the bracketed parts of
 * the backed-up size (new, updated and deleted files), each as its ObcUiRes label and the size.
 */
public final class ProgressTextFormatter
{
	private ProgressTextFormatter()
	{
	}

	/** Elapsed time or time left in milliseconds, as hh:mm:ss (the same form as the countdown). */
	public static String formatTime(long millis)
	{
		return CountdownTimer.formatTime(millis);
	}

	/** Size of the new files sent. */
	public static String formatNewSize(long size)
	{
		return formatSize("NEW_FILES", size);
	}

	/** Size sent for updated (changed) files: their incremental data. */
	public static String formatIncrementalSize(long size)
	{
		return formatSize("UPDATED_FILES", size);
	}

	/** Size of the files marked deleted. */
	public static String formatDeletedSize(long size)
	{
		return formatSize("DELETED_FILES", size);
	}

	private static String formatSize(String labelKey, long size)
	{
		return Messages.bundle.getMessage(labelKey) + ": " + ByteUtil.formatBytes(size, 2, 2);
	}
}
