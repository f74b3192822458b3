/*
 * A MergeRestoreTask whose timestamp step calls the inherited applyTimestamp only when the restore
 * context has timestamps enabled; otherwise the step is skipped.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;
import com.ixdaria.obx.core.restore.file.RestoreContext;

@SuppressWarnings("unused")
public class GuardedListTask extends MergeRestoreTask
{

	public GuardedListTask(RestoreContext obr, RestoreFileSet fileSet, ArrayList changedFiles, File tmpDownloadDir, String jobName) {
		super(obr, fileSet, changedFiles, tmpDownloadDir, jobName);
	}

	@Override
	protected void applyTimestamp() {
		if(context.isTimestampEnabled())
			super.applyTimestamp();
	}
}
