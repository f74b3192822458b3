/*
 * Restore file set that diverts ShadowProtect entries needing post-restore work into a queued
 * task. Its merge tasks come from createPostRestoreTask, so a subclass that overrides that one
 * method also changes merging.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class RestoreFileSetTask extends RestoreFileSet
{

	public RestoreFileSetTask(RestoreContext ctx, BackupSetInfo2 setInfo, File fileListFile, String charsetName)
	{
		super(ctx, setInfo, fileListFile, charsetName);
	}

	public RestoreFileSetTask(RestoreContext ctx, BackupSetInfo2 setInfo, File fileListFile, String charsetName, ArchiveWriter databaseLog, ArchiveWriter unmergeList)
	{
		super(ctx, setInfo, fileListFile, charsetName, databaseLog, unmergeList);
	}

	protected void restore() throws CloudOperationException, IOException, InterruptedException
	{
		// Non-ShadowProtect entries, and ShadowProtect entries with no post-restore step, take the
		// inherited restore path.
		if(entry.isShadowProtect())
		{
			if(PostRestoreShadowProtectTask.isPostRestoreRequired(context, entry))
				postRestoreShadowProtect();
			else
				super.restore();
		}
		else
		{
			super.restore();
		}
	}

	protected ShadowProtectRestoreTask createPostRestoreTask(RestoreContext context2, RestoreFileSet file, ArrayList newFiles, File progressFile, String name)
	{
		return new ShadowProtectRestoreTask(context2, file, newFiles, progressFile, name);
	}

	@SneakyThrows
	protected void postRestoreShadowProtect()
	{
		PostRestoreShadowProtectTask task = null;
		try
		{
			task = new PostRestoreShadowProtectTask(context, entry, fileName, restoreFile);
			// The task is queued, not run, in this call.
			getTaskQueueSink().add(task, "[PostRestoreShadowProtectTask] " + fileName, false);
		}
		catch(Throwable e)
		{
			// Any Throwable, including errors from the constructor, is rethrown as an IOException
			// that carries the original as its cause; @SneakyThrows lets it escape even though the
			// method declares no checked exception.
			IOException ioe = new IOException((new StringBuilder("[RestoreFileSet.postRestoreShadowProtect] Unexpected error. ")).append(e.getMessage()).toString());
			ioe.initCause(e);
			throw ioe;
		}
	}

	@Override
	protected MergeRestoreTask createMergeTask(RestoreContext context2, RestoreFileSet file, ArrayList diffFiles, File progressFile, String name)
	{
		// The default merge task type is ShadowProtectRestoreTask.
		return createPostRestoreTask(context2, file, diffFiles, progressFile, name);
	}

}
