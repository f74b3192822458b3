// The host a restored disk archive (VMDK/VHD segment chain) opens its segment files through and reports to: written for this build, in no file (members from 008 FileRestoreSession's @Override openRandomAccessFile/getSize/log/isCancelled and VmdkSegment's isCancelled check; 007 twin cbs.SourceHost openSegment/getLength/dispatch).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessible;

import java.io.File;
import java.io.IOException;

public interface ArchiveContext
{
	/**
	 * Opens a local segment file; mode "rw" (any case) opens it read-write, anything else read-only.
	 */
	RandomAccessible openRandomAccessFile(File file, String mode) throws IOException;

	/**
	 * The size of the archive being restored.
	 */
	long getSize();

	/**
	 * Hands an event object (progress, trace) to the restore log.
	 */
	void log(Object obj);

	boolean isCancelled();
}
