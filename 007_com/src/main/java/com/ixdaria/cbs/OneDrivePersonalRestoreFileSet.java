/*
 * Maps a OneDrive item being restored to the cloud path and the file key used when writing it
 * back. Both go through getOneDriveUserPath, which throws unless the path has at least five
 * segments, with "Users" at segment 1 and "OneDrive" at segment 3; segment 2 holds the user. For
 * an alternate Office 365 location, the key's user segment is replaced with the alternate user
 * before the segments are escaped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;

public class OneDrivePersonalRestoreFileSet extends CloudFileRestoreFileSet<OneDriveRestoreCmd<?>, Office365OneDrivePersonalBackupMgr>
{
	public OneDrivePersonalRestoreFileSet(RestoreContext p_fileRestoreOption, DownloadFileSet p_restoreSet, File p_file, String p_admin, BlockDB2 p_bdb1, BlockDB2 p_bdb2, OneDriveRestoreCmd<?> p_cmd, Office365OneDrivePersonalBackupMgr p_cloudDriver)
	{
		super(p_fileRestoreOption, p_restoreSet, p_file, p_admin, p_bdb1, p_bdb2, p_cmd, p_cloudDriver);
	}

	@Override
	protected String getCloudPath()
	{
		Office365Path user = getOneDriveUserPath(restoreFile.getCanonicalPath());
		// Drops segments 0 to 3, so for segments [r, "Users", "u1", "OneDrive", "Docs", "a.txt"]
		// the result starts at "Docs".
		return StringUtil.merge(user.segments, "/", 4, -1);
	}

	@Override
	public String getFileKey()
	{
		String key;
		
		if (restoreOption.isLocalRestore())
		{
			// Local restores keep the parent class's key unchanged.
			key = super.getFileKey();
		}
		else
		{
			key = restoreFile.getCanonicalPath();
			
			RestoreLocation location = restoreOption.getRestoreLocation();
			if (location.isAlternateLocation() && location.getAlternateInfo() instanceof Office365AlternateInfo alternateInfo)
			{
				// Replace the user segment with the alternate user
				Office365Path user = getOneDriveUserPath(key);
				user.segments[2] = alternateInfo.getUser();
				key = StringUtil.merge(user.segments, "/");
			}
		}

		// Escaping depends on the backup set's cloud file source type and applies to local and
		// cloud keys alike.
		return CloudStorage.escapePathSegments(restoreOption.getBackupSet().getCloudFileSourceType(), key);
	}

	private Office365Path getOneDriveUserPath(String p_cloudPath)
	{
		Office365Path p = new Office365Path(p_cloudPath);
		
		if (p.segments == null || p.segments.length < 5 || !"Users".equals(p.segments[1]) || !"OneDrive".equals(p.segments[3]))
		{
			throw new RuntimeException("[Office365OneDrivePersonalRestoreFileSet] Invalid cloud path: " + p_cloudPath);
		}
		
		return p;
	}
}
