/*
 * Restore file set for OneDrive items whose backup paths have "Users" at segment 1 and "OneDrive"
 * at segment 3. getCloudPath strips that prefix to get the path inside the drive. getCloudPath2
 * builds the full escaped target path and swaps the user segment when restoring to an alternate
 * user. parseCloudPath rejects any other layout with a RuntimeException.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;

public class OneDrivePersonalRestoreFileSet extends CloudFileRestoreFileSet implements RestoreMarker
{
	public OneDrivePersonalRestoreFileSet(RestoreContext context, DownloadFileSet dfp, File downloadRoot, String destinationDir, BlockDB store, BlockDB store2, SharePointOnlineRestore sharePoint, AbstractCloudBackupMgr<?, ?> backupMgr)
	{
		super(context, dfp, downloadRoot, destinationDir, store, store2, sharePoint, backupMgr);
	}

	@Override
	protected String getCloudPath()
	{
		ResourcePath cloudPath = parseCloudPath(backupFile.getCanonicalPath());
		// Joins with "/" the segments that StringUtil.merge selects for start 4 and end -1,
		// leaving out the Users, user and OneDrive segments at indexes 1 to 3.
		return StringUtil.merge(cloudPath.segments, "/", 4, -1);
	}

	@Override
	public String getCloudPath2()
	{
		String cloudPath;
		if (context.isRestoreToLocal())
		{
			// Local restores use the parent class's target path.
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
				// Segment 2 lies between "Users" and "OneDrive", so a path with "u1" there gets
				// the alternate user's id in its place.
				segments[pathIndex] = alternate.getUserId();
				cloudPath = StringUtil.merge(segments, "/");
			}
		}
		// Segments are escaped according to the backup set's cloud source type.
		return CloudStorage.escapePathSegments(context.getBackupSet().getCloudFileSourceType(), cloudPath);
	}

	private ResourcePath parseCloudPath(String cloudPath)
	{
		ResourcePath sourcePath = new ResourcePath(cloudPath);
		String[] segments = sourcePath.segments;
		if (!(segments != null && segments.length >= 5 && "Users".equals(segments[1]) && "OneDrive".equals(segments[3])))
		{
			throw new RuntimeException("[Office365OneDrivePersonalRestoreFileSet] Invalid cloud path: " + cloudPath);
		}
		return sourcePath;
	}
}
