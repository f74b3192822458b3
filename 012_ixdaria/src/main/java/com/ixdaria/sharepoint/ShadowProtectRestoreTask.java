/*
 * Merge task that, when its merge is aborted, finishes the tar extraction of a
 * TarExtractionRestoreTask job; other job types get no abort handling.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class ShadowProtectRestoreTask extends MergeRestoreTask
{
	public ShadowProtectRestoreTask(RestoreContext context, RestoreFileSet file, ArrayList newFiles, File progressFile, String name)
	{
		super(context, file, newFiles, progressFile, name);
	}


	@Override
	protected void onMergeAborted()
	{
		if(super.job instanceof TarExtractionRestoreTask)
		{
			TarExtractionRestoreTask tarExtractionTask = (TarExtractionRestoreTask) super.job;
			tarExtractionTask.finishExtraction();
		}
	}

}
