/*
 * Reports RunDirect restore progress: loading events (SizedSource) and merge events
 * (MergeProgressEvent) become a localized status message with the file path and percentage, and
 * any other object goes to RestoreProgressListener.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.RestoreProgressListener;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.util.Locale;

public class RestoreFileProgressListener extends RestoreProgressListener
{
	final VMwareRestoreHelper owner;

	protected RestoreFileProgressListener(VMwareRestoreHelper owner, RestoreContext restoreContext)
	{
		super(owner.job, restoreContext);
		this.owner = owner;
	}

	@Override
	public void handleObject(Object object)
	{
		// Without RunDirect options every object is dropped here, including those the superclass
		// would otherwise handle.
		if (owner.job.runDirectOptions == null) // non-RunDirect restore
		{
			return;
		}

		if (object instanceof SizedSource)
		{
			// Both progress kinds use the same message wrapper; only the inner text differs,
			// loading info versus the merge-restore message.
			updateProgress(getLoadingMessage(), ((SizedSource)object).getSource().getPath(), ((SizedSource)object).getPercent());
		}
		else if (object instanceof MergeProgressEvent)
		{
			updateProgress(getMergeMessage(), ((MergeProgressEvent)object).getFile().getPath(), ((MergeProgressEvent)object).getProgress());
		}
		else
		{
			super.handleObject(object);
		}
	}

	private String getLoadingMessage()
	{
		Locale locale = owner.job.cmdInfo.getLocale();
		return ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObcRes.INSTANCE.getMessage("LOADING_INFO")});
	}

	private String getMergeMessage()
	{
		Locale locale = owner.job.cmdInfo.getLocale();
		return ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObxResources.INSTANCE.getMessage("MERGE_RESTORE_FILE", locale)});
	}
}
