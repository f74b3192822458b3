/*
 * A sub-command pool that holds two Class tokens, one for queued file commands and one for
 * shared-block action commands, and checks commands or classes against them.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.BrmLogger;
import com.ixdaria.obx.core.backup.file.QueuedSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdPool;

class TypedFileBackup<FileType extends QueuedSubCmd, ActionType extends SharedBlockSubCmd> extends SubCmdPool
{

	private final Class<FileType> fileClass;
	private final Class<ActionType> actionClass;

	TypedFileBackup(BrmLogger logger, Class<FileType> fileClass, Class<ActionType> actionClass, int numThreads, int queueSize, long estimatedMaxTaskSize,
									String threadPoolName)
	{
		// The pool's fourth argument is the per-task estimate times the queue length, worked out
		// as a long, e.g. estimatedMaxTaskSize 1000 with queueSize 8 gives 8000.
		super(logger, numThreads, queueSize, estimatedMaxTaskSize * queueSize, threadPoolName);
		this.fileClass		= fileClass;
		this.actionClass	= actionClass;
	}

	private boolean isFileInstance(QueuedSubCmd qsc)
	{
		return this.fileClass.isInstance(qsc);
	}

	private boolean isActionInstance(SharedBlockSubCmd sbpsc)
	{
		return this.actionClass.isInstance(sbpsc);
	}

	private boolean matchesFileClass(Class<? extends QueuedSubCmd> c)
	{
		// An exact class match, unlike isInstance above, so a subclass of fileClass does not match
		// here.
		return this.fileClass.equals(c);
	}
}
