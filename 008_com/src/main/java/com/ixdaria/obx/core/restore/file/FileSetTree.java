// Queue of the file sets of one restore, read by the restore commands (RestoreDestinationCmd.createFileSetTree, RestoreAlternateConfigCmd): written for this build, in no file. Same role as the 007 DownloadFileSetTree (removeFirst, isDbEmpty, close2 there), which takes the 007 FileRestoreOption and not the 008 RestoreContext.
package com.ixdaria.obx.core.restore.file;

public interface FileSetTree extends Runnable
{
	/** The next file set, or null when none is ready yet. */
	DownloadFileSet poll();

	/** True when no file set is waiting. */
	boolean isEmpty();

	/** True when all file sets of the restore have been put in the tree. */
	boolean isFinished();

	/** Stops listing and releases the file list. */
	void close();
}
