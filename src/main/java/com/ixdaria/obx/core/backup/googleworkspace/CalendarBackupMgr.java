/*
 * Builds per-user Google Calendar cloud managers and turns calendar and event entries into
 * BackupFileLocal records. createCloudMgr passes to createCalendarBackup, which reads the user id
 * from the path and asks the parent workspace manager for that user's credentials.
 * newSingleInstance wraps a CalendarManager in a CalendarFolderBackup. convertToBackupFile puts
 * calendar-specific metadata into the record's exMail* fields and notifies the listeners before
 * returning it. getDisplayPath replaces path segments with user and calendar display names,
 * reading the parent calendar's attribute for six-segment event paths.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarManager;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;

public class CalendarBackupMgr extends AbstractGwsBackupMgr
{

	protected CalendarBackupMgr(BackupSet backupSet, CloudInitInfo accessParams, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(backupSet, accessParams, gwsMgr);
	}

	/**
	 * Return the user's folder path
	 */
	@Override
	protected String getRootPath(String filePath)
	{
		return PathUtil.getUserAppSubPath(filePath);
	}

	protected CalendarManager createCalendarBackup(String calendarPath, File oplock, RuntimeContext rctx, CloudOptions opt, ThrottleSetting thtl, boolean backupAction, CloudSettings backupSetConfig) throws CloudException
	{
		// Credentials are per user, so each calendar path gets a manager authenticated as the user
		// whose id the path carries.
		String userId = PathUtil.getUserId(calendarPath);
		GoogleCredentials googleCredentials = ((GwsManager) gwsMgr.getCloudMgr()).getUserCredentials(userId);
		return new CalendarManager(backupSetConfig, googleCredentials, oplock, rctx, opt, thtl, backupAction);
	}

	protected CalendarFolderBackup createCalendarFolder(String folderPath, CalendarManager calendarMgr)
	{
		return new CalendarFolderBackup(this, folderPath, calendarMgr);
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry cfma, String cfmaPath, String cfmaParent, BackupSetEventDispatcher event)
	{
		// The entry's attribute must be a CalendarAttribute; any other type fails the cast with
		// ClassCastException.
		CalendarAttribute calFA = (CalendarAttribute)cfma.getAttribute();
		long lastModified = calFA.getLastModified();
		String displayName = calFA.getDisplayName();
		long size = calFA.getSize();
		String backupObjType = calFA.getExtType();
		boolean isFolder = cfma.isDir();
		// Folders map to object type 0 and type code "T"; every other entry maps to 2 and "F".
		int fileSystemObjectType = isFolder ? 0 : 2;
		String sType = isFolder ? "T" : "F";
		BackupFileLocal backupFile = new BackupFileLocal(sType, "", cfmaParent, Long.toString(lastModified), -1, "", false, "", size, size, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", backupObjType, size+"", "", displayName, cfmaPath, "");

		if("CALENDAR_CALENDAR".equals(backupObjType))
		{
			// saves the calendarListEntry into 'exMailBCCs' field	and saving primary flag into exMailFrom
			backupFile.setExMailBCCs(calFA.getCalendarListEntry().toString());
			backupFile.setExMailFrom(String.valueOf(calFA.isPrimaryCalendar()));
		}
		else if("CALENDAR_EVENT".equals(backupObjType))
		{
			Event event2 = calFA.getEvent();

			if(!"cancelled".equals(event2.getStatus()))
			{
				// use full day if dateTime is missing
				EventDateTime start = event2.getStart();
				EventDateTime end = event2.getEnd();
				DateTime startDt = start.getDateTime();
				// The all-day decision rests on the start alone; the end is then read from the
				// same kind of field as the start.
				boolean fullDayEvent = startDt == null;
				DateTime endDt;
				if(fullDayEvent)
				{
					startDt = start.getDate();
					endDt = end.getDate();
				}
				else
				{
					endDt = end.getDateTime();
				}

				// put start time and end time into exMailReceivedDate and exMailSentDate
				backupFile.setExMailReceivedDate(String.valueOf(startDt.getValue()));
				backupFile.setExMailSentDate(String.valueOf(endDt.getValue()));

				// save the full day flag to "exMailCCs"
				backupFile.setExMailCCs(String.valueOf(fullDayEvent));
			}
			else
			{
				// Cancelled events take a one-day range from CalendarUtil and are always flagged
				// full-day; each bound falls back to its date field when its dateTime is null.
				EventDateTime[] oneDayRange = CalendarUtil.getOneDayRange(event2);
				DateTime startDt = oneDayRange[0].getDateTime();
				DateTime endDt = oneDayRange[1].getDateTime();

				if(startDt == null)
				{
					startDt = oneDayRange[0].getDate();
				}

				if(endDt == null)
				{
					endDt = oneDayRange[1].getDate();
				}

				backupFile.setExMailReceivedDate(String.valueOf(startDt.getValue()));
				backupFile.setExMailSentDate(String.valueOf(endDt.getValue()));
				backupFile.setExMailCCs(String.valueOf(true));
			}

			// Only instances of a recurring series carry a recurring event id; exMailTo is left
			// unset for other events.
			if(event2.getRecurringEventId() != null)
			{
				backupFile.setExMailTo(event2.getRecurringEventId());
			}

			backupFile.setExMailClass(event2.getEventType());

			// save the event string in rawData
			backupFile.setRawData(calFA.getEventString());
		}

		// Name and display name are set for every object type, folders included.
		backupFile.setExMailId(calFA.getName());
		backupFile.setExMailSubject(displayName);
		backupFile.setFileSystemObjectType((byte)fileSystemObjectType);

		if(DebugLog.debugEnabled)
		{
			DebugLog.debugLog("convertFileAttributeToBackupFile ", backupFile.toString());
		}

		// Each converted record is also handed to the backup file listeners as a side effect.
		eventListeners.notifyListeners(backupFile);

		return backupFile;
	}

	/**
	 * Builds a display path: segment 2 becomes the user's display name, the last segment of paths
	 * longer than four becomes "name (ID=segment)", and six-segment event paths also label segment
	 * 4 with the parent calendar's display name. Example: a/b/u/c/cal/ev with name "Lunch" ends in
	 * "Lunch (ID=ev)", with segment 4 becoming the calendar's display name followed by "
	 * (ID=cal)".
	 */
	protected String getDisplayPath(CalendarManager cm, String path, String name)
	{

		/**
		 * Sample input
		 * 0: [Google Calendar, 1: me, 2: {userId}, Calendars, 3: {calendar}, 4: {eventId}, ... 5: xyz]
		 * 0: [Google Calendar, 1: group, 2: calendarId, CalendarList, 3: {calendar}, 4: {eventId}, ... 5: filesha1]
		 */
		try
		{
			String[] parts = StringUtil.split(path, "/");
			int len = parts.length;
			// Any failure in this block, including a path with fewer than three segments, is
			// rethrown as a RuntimeException that carries only the message.
			parts[2] = getUserDisplayName(parts[2]);

			if(len > 4)
			{
				parts[parts.length - 1] = name + " (ID=" + parts[parts.length - 1] + ")";
			}

			// change the sub path to the parent calendar's display name
			if(len == 6)
			{
				String parentPath = FileUtil.getParent(path);
				// The parent path is looked up to label segment 4; the cast requires the parent to
				// be a calendar attribute.
				CalendarAttribute calendarAttr = (CalendarAttribute)fetchAttribute(parentPath);

				parts[4] = calendarAttr.getDisplayName() + " (ID=" + parts[4] + ")";
			}

			return joinPath(parts);
		}
		catch(Throwable e)
		{
			throw new RuntimeException("[CalendarBackupMgr.getDisplayPath]" + e.getMessage());
		}
	}

	/**
	 * Entry point from the shared base; the manager passed in must be a CalendarManager.
	 */
	@Override
	protected String getDisplayPath(AbstractCachedCloudManager a, String fileCfn, String cfmaDisplayPath)
	{
		return getDisplayPath((CalendarManager) a, fileCfn, cfmaDisplayPath );
	}

	@Override
	protected SingleInstanceBackupMgr newSingleInstance(String calendarPath, AbstractCachedCloudManager cacheMgr)
	{
		return createCalendarFolder(calendarPath, (CalendarManager) cacheMgr);
	}

	@Override
	protected AbstractCachedCloudManager createCloudMgr(String virtFilePath, File oplock, RuntimeContext rct, CloudOptions opt, ThrottleSetting thtl, boolean backupAction, CloudSettings backupSetConfig) throws CloudException
	{
		return createCalendarBackup(virtFilePath, oplock, rct, opt, thtl, backupAction, backupSetConfig);
	}
}
