/*
 * Restore file set for Outlook items whose backup paths have "Users" at segment 1, "Outlook" at
 * segment 3 and the app name at segment 4. getCloudPath strips the prefix, and getCloudPath2
 * builds the escaped target and swaps in an alternate user id. For remote restores, isRestorable
 * skips calendar items whose target calendar cannot be edited.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.outlook.calendar.CalendarAttribute;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;

public class OutlookRestoreFileSet extends CloudFileRestoreFileSet implements RestoreMarker
{
	public OutlookRestoreFileSet(RestoreContext context, DownloadFileSet dfp, File downloadRoot, String destinationDir, BlockDB store, BlockDB store2, Office365OutlookRestoreCmd sharePoint, AbstractCloudBackupMgr<?, ?> backupMgr)
	{
		super(context, dfp, downloadRoot, destinationDir, store, store2, sharePoint, backupMgr);
	}

	@Override
	protected String getCloudPath()
	{
		ResourcePath cloudPath = parseCloudPath(backupFile.getCanonicalPath());
		// Joins the segments selected by start 4 and end -1, dropping the Users, user and Outlook
		// segments.
		return StringUtil.merge(cloudPath.segments, "/", 4, -1);
	}

	@Override
	public String getCloudPath2()
	{
		String cloudPath;
		if (context.isRestoreToLocal())
		{
			cloudPath = super.getCloudPath2();
		}
		else
		{
			cloudPath = backupFile.getCanonicalPath();

			// for an alternate location, replace the user segment of the path
			RestoreLocation location = context.getRestoreLocation();
			if (location.isAlternate() && location.getAlternateInfo() instanceof Office365ExchangeOnlineSettings2)
			{
				Office365ExchangeOnlineSettings2 alternate = (Office365ExchangeOnlineSettings2)location.getAlternateInfo();
				int pathIndex = 2;
				String[] segments = parseCloudPath(cloudPath).segments;
				// Segment 2 is the user segment, so it is replaced with the alternate user's id.
				segments[pathIndex] = alternate.getUserId();
				cloudPath = StringUtil.merge(segments, "/");
			}
		}
		return CloudStorage.escapePathSegments(context.getBackupSet().getCloudFileSourceType(), cloudPath);
	}

	private ResourcePath parseCloudPath(String cloudPath)
	{
		ResourcePath sourcePath = new ResourcePath(cloudPath);
		String[] segments = sourcePath.segments;
		// A path with fewer than five segments or a different layout throws, which stops the path
		// getters and isRestorable alike.
		if (!(segments != null && segments.length >= 5 && "Users".equals(segments[1]) && "Outlook".equals(segments[3])))
		{
			throw new RuntimeException("[Office365OutlookRestoreFileSet] Invalid cloud path: " + cloudPath);
		}
		return sourcePath;
	}

	@Override
	public boolean isRestorable()
	{
		if (context.isRestoreToLocal())
		{
			return super.isRestorable();
		}

		// parse the backup file path
		ResourcePath sourcePath = parseCloudPath(backupFile.getFullPath());
		if (backupFile.isFile() && "Calendar".equals(sourcePath.segments[4]))
		{
			// Calendar app
			// check if restore target is editable
			Object targetAttribute = restoreCmd.getAttributeCache().getAttribute(FileUtil.getParent(getCloudPath()));
			if (targetAttribute instanceof CalendarAttribute)
			{
				Calendar targetCalendar = ((CalendarAttribute)targetAttribute).getCalendar();
				if (targetCalendar != null && !targetCalendar.getCanEdit())
				{
					context.logger.warn("Skip restoring '" + backupFile.getMailSubject() + "' because calendar '" + targetCalendar.getName() + "' is not editable.");
					return false;
				}
			}
		}

		return super.isRestorable();
	}
}
