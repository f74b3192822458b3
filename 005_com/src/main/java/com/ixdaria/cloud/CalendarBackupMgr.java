/*
 * Serves Google Workspace calendar data one per-user instance at a time. getRootPath reduces any
 * path to its user-application key, and the inherited getOrCreateInstance hands that key to
 * createCloudManager. That method builds a CalendarManager with the user's own credentials, and
 * createInstance wraps it in a CalendarSingleInstance. convertFileAttributeToBackupFile turns
 * calendar nodes into BackupFile records. getDisplayPath rewrites ID paths into readable ones
 * using the user's display name and entry titles.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BandwidthLimiter;
import com.ixdaria.afc.util.PathUtils;
import com.ixdaria.afc.util.ResourceManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupSourceConfig;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * The calendar application backup/restore file manager.
 */
public class CalendarBackupMgr extends AbstractGwsAppBackupMgr
{
	protected CalendarBackupMgr(BackupSet backupSet, BackupSourceConfig fss, GwsBackupMgr context) throws IOException
	{
		super(backupSet, fss, context);
	}

	@Override
	protected String getRootPath(String path)
	{
		// The result is the key in the inherited instances map, so all paths of one user
		// application share one CalendarManager; a null or empty result makes getOrCreateInstance
		// throw CloudException.
		return GoogleWorkspacePaths.getUserAppName(path);
	}

	protected CalendarManager createFileManager(String key, File cache, ResourceManager defaultMgr,
		FileSystemSettings fss, BandwidthLimiter acs, boolean isThrowExceptionOnFileNameMapTableError,
		AccountInfo accountInfo) throws CloudException
	{
		// The key is a root path, so the user ID is taken from it and only that user's credentials
		// are fetched.
		String userId = GoogleWorkspacePaths.getUserId(key);
		GoogleCredentials userCredentials = context.getGoogleService().getUserCredentials(userId);
		return new CalendarManager(accountInfo, userCredentials, cache, defaultMgr, fss, acs,
			isThrowExceptionOnFileNameMapTableError);
	}

	protected CalendarSingleInstance createInstance(String rootPath, CalendarManager cloudManager)
	{
		return new CalendarSingleInstance(this, rootPath, cloudManager);
	}

	@Override
	public BackupFile convertFileAttributeToBackupFile(CloudFile file, String backupSetId, String destinationPath, ComputerInfo computerInfo)
	{
		CalendarItem calendarItem = (CalendarItem) file.getNode();
		long modifyTime = calendarItem.getLastModified();
		String user = calendarItem.getTitle();
		long size = calendarItem.getSize();
		String type = calendarItem.getModuleType();
		boolean isDir = file.isDir();
		// Folders get node type 0 and flag "T"; anything else gets 2 and "F".
		int nodeType = isDir ? 0 : 2;
		String isFolder = isDir ? "T" : "F";

		BackupFile backupFile = new BackupFile(isFolder, "", destinationPath,
			Long.toString(modifyTime), -1L, "", false,
			"", size, size, "", -1,
			-1, "", "", "", "", "", "", "", "", "", "", "",
			type, String.valueOf(size),
			"", user, backupSetId,
			"");
		// Only two types get extra fields: a calendar stores its entry's string form as
		// description, and an event stores end, start, event type and JSON; any other type keeps
		// only the common fields.
		if (!"CALENDAR_CALENDAR".equals(type))
		{
			if ("CALENDAR_EVENT".equals(type))
			{
				backupFile.setEndTime(calendarItem.getEvent().getEnd().toString());
				backupFile.setStartTime(calendarItem.getEvent().getStart().toString());
				backupFile.setSubType(calendarItem.getEvent().getEventType().toString()); // event type
				backupFile.setJson(calendarItem.getJson());
			}
		}
		else
		{
			backupFile.setDescription(calendarItem.getCalendarEntry().toString());
		}

		backupFile.setName(calendarItem.getName());
		backupFile.setTitle(user);
		backupFile.setNodeType((byte) nodeType);

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString());
		}
		// Each call adds its record to backupFileCollector as well as returning it.
		backupFileCollector.add(backupFile);
		return backupFile;
	}

	/**
	 * @param manager   The calendar manager
	 * @param id        The full path
	 * @param returnKey The node name
	 * @see AbstractGwsAppBackupMgr#getDisplayPath(CloudManager, String, String)
	 */
	protected String getDisplayPath(CalendarManager manager, String id, String returnKey)
	{
		try
		{
			String[] parts = StringUtil.split(id, "/");
			int nl = parts.length;
			// Segment 2 is the user ID, replaced by its display name; a path with fewer than three
			// segments fails here and is rethrown by the catch below.
			parts[2] = this.resolvePath(parts[2]); // display name of the user

			if (nl > 4)
			{
				// With more than four segments the last one becomes name plus ID, e.g. segment
				// evt1 named Standup gives "Standup (ID=evt1)".
				parts[nl - 1] = returnKey + " (ID=" + parts[nl - 1] + ")";
			}

			// A six-segment path is an item under a calendar: the parent path is looked up through
			// getEntry, which goes through the instance cache, and segment 4 becomes the
			// calendar's title with its ID.
			if (nl == 6)
			{
				// replace the calendar ID with the calendar name
				String calendarId = PathUtils.getParentPath(id);
				parts[4] = ((CalendarItem) getEntry(calendarId)).
					getTitle() + " (ID=" + parts[4] + ")";
			}
			return StringUtil.join(parts, "/");
		}
		catch (Throwable e) // clear the checked exception
		{
			// Any failure, including the lookup's CloudException, leaves as an unchecked exception
			// carrying only the prefixed message.
			throw new RuntimeException("[CalendarBackupMgr.getDisplayPath]" + e.getMessage());
		}
	}

	/**
	 * For polymorphism access
	 *
	 * @param cloudManager The cloud manager
	 * @param id           The full path
	 * @param returnKey    The node name
	 * @return The display path
	 */
	@Override
	protected String getDisplayPath(CloudStorage cloudManager, String id, String returnKey)
	{
		return this.getDisplayPath((CalendarManager) cloudManager, id, returnKey);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPath, CloudStorage cloudManager)
	{
		return createInstance(rootPath, (CalendarManager) cloudManager);
	}

	@Override
	protected CloudStorage createCloudManager(String key, File cache, ResourceManager defaultMgr,
		FileSystemSettings fss, BandwidthLimiter acs, boolean isThrowExceptionOnFileNameMapTableError,
		AccountInfo accountInfo) throws CloudException
	{
		return createFileManager(key, cache, defaultMgr, fss, acs, isThrowExceptionOnFileNameMapTableError, accountInfo);
	}
}
