/*
 * Maps an Outlook item being restored to its cloud path and file key, and decides whether a cloud
 * restore should skip it. Paths are checked by getOutlookUserPath, which throws unless there are
 * at least five segments, with "Users" at segment 1 and "Outlook" at segment 3. Segment 2 is the
 * user and is swapped for an alternate Office 365 user when one is chosen. Segment 4 is the app,
 * which shouldRestore uses to find calendar events.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.outlook.calendar.CalendarAttribute;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;

public class OutlookRestoreFileSet extends CloudFileRestoreFileSet<RestoreOutlookCmd<?>, OutlookRestoreTarget>
{
	public OutlookRestoreFileSet(RestoreContext frOpt, DownloadFileSet rcpSet, File file, String prefix, BlockDB2 rcpDB, BlockDB2 facetDB, RestoreOutlookCmd<?> cmd, OutlookRestoreTarget cloudDriver)
	{
		super(frOpt, rcpSet, file, prefix, rcpDB, facetDB, cmd, cloudDriver);
	}
	
	@Override
	protected String getCloudPath()
	{
		Office365Path user = getOutlookUserPath(restoreFile.getCanonicalPath());
		return StringUtil.merge(user.segments, "/", 4, -1);
	}

	@Override
	public String getFileKey()
	{
		String key;
		
		if (restoreOption.isLocalRestore())
		{
			key = super.getFileKey();
		}
		else
		{
			key = restoreFile.getCanonicalPath();
			
			RestoreLocation location = restoreOption.getRestoreLocation();
			if (location.isAlternateLocation() && location.getAlternateInfo() instanceof Office365AlternateInfo alternateInfo)
			{
				// Replace the user segment with the alternate user
				Office365Path user = getOutlookUserPath(key);
				// For example, with alternate user u2, segments [r, "Users", "u1", "Outlook",
				// "Mail", "m1"] are joined back with u2 in place of u1, keeping every segment.
				user.segments[2] = alternateInfo.getUser();
				key = StringUtil.merge(user.segments, "/");
			}
		}

		return CloudStorage.escapePathSegments(restoreOption.getBackupSet().getCloudFileSourceType(), key);
	}

	private Office365Path getOutlookUserPath(String p_cloudPath)
	{
		Office365Path p = new Office365Path(p_cloudPath);
		
		if (p.segments == null || p.segments.length < 5 || !"Users".equals(p.segments[1]) || !"Outlook".equals(p.segments[3]))
		{
			throw new RuntimeException("[Office365OutlookRestoreFileSet] Invalid cloud path: " + p_cloudPath);
		}
	
		return p;
	}

	@Override
	public boolean shouldRestore()
	{
		if (restoreOption.isLocalRestore())
		{
			return super.shouldRestore();
		}
		else
		{
			// This check uses getFullPath, while getCloudPath uses the canonical path. An invalid
			// path throws rather than returning false.
			Office365Path user = getOutlookUserPath(restoreFile.getFullPath());

			// Only files under the Calendar app are checked; folders and other apps fall through
			// to the parent's rule.
			if (restoreFile.isFile() && "Calendar".equals(user.segments[4]))
			{
				// The attribute is looked up for the parent of the cloud path, the calendar
				// holding the event. If it is not a CalendarAttribute, or it has no calendar, the
				// item is restored as usual.
				Object attribute = cloudDriver.getCloudService().getAttribute(FileUtil.getParent(getCloudPath()));
				if (attribute instanceof CalendarAttribute)
				{
					Calendar calendar = ((CalendarAttribute) attribute).getCalendar();
					if (calendar != null && !calendar.getCanEdit())
					{
						restoreOption.restoreEvent.warn("Skip restoring '" + restoreFile.getMailSubject() + "' because calendar '" + calendar.getName() + "' is not editable.");
						
						return false;
					}
				}
			}
			return super.shouldRestore();
		}
	}
}
