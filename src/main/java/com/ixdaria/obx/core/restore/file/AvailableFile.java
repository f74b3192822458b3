package com.ixdaria.obx.core.restore.file;

import java.io.File;

/**
 * What FileRestorer.findAvailableFile answers when the restore target already exists (written
 * from its caller): the free output name it settled on, and whether the file still has to be
 * restored there (false when an identical file, same size and modification time, already sits at
 * that name).
 */
public class AvailableFile
{
	public final File file;
	public final boolean shouldRestore;

	public AvailableFile(File file, boolean shouldRestore)
	{
		this.file = file;
		this.shouldRestore = shouldRestore;
	}
}
