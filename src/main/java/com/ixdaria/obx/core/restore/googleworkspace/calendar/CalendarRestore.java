/*
 * Restores backed-up Google Workspace calendars and their events into the target account through
 * the backup job's calendar manager. downloadFile recreates a calendar. Each event is written
 * through the stream returned by openOutputStream and inserted when that stream saves its data.
 * Each new ID goes back through the caller's callback. Events go into the calendar found at the
 * parent of the current cloud path, recurring instances are relinked to restored series, and
 * guests outside the workspace domain are removed. isSameFile and isExcluded use the inherited
 * outputAttribute to decide whether a target item is left alone.
 */
package com.ixdaria.obx.core.restore.googleworkspace.calendar;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.calendar.BirthdayEventException;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarManager;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarUtil;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAccessDeniedException;
import com.ixdaria.afc.cloud.google.workspace.calendar.GmailEventException;
import com.ixdaria.afc.cloud.google.workspace.calendar.InvalidRecurringIdException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCalendarCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.CalendarFolderBackup;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventDateTime;

import java.io.File;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CalendarRestore extends GoogleWorkspaceRestoreTask
{
	/**
	 * Workspace manager taken from the job's backup manager, used only to test whether each
	 * attendee's email belongs to the domain.
	 */
	final GwsManager workspaceService;
    public CalendarRestore(RestoreContext context, DownloadFileSet downloadFileQueue, File rootDownloadDirPath, String restoreDBHome, BlockDB restoreDB, BlockDB restoredFileDB, RestoreGwsSubCmd restoreSubCmd, CalendarFolderBackup jobInstance)
    {
		super(context, downloadFileQueue, rootDownloadDirPath, restoreDBHome, restoreDB, restoredFileDB, restoreSubCmd, jobInstance);
		workspaceService = jobInstance.getGwsMgr().getGwsManager2();
	}

	/**
	 * Casts the inherited options to the calendar restore command; a command of any other type
	 * fails here with a ClassCastException.
	 */
	protected RestoreGwsCalendarCmd getRestoreAction()
	{
		return (RestoreGwsCalendarCmd)options;
	}
	
	protected CalendarFolderBackup getBackupContext()
	{
		// The inherited backupFile is taken as the calendar backup job, whose cloud manager is
		// cast to CalendarManager by the callers below.
		return (CalendarFolderBackup)backupFile;
	}
	
	@Override
	protected void downloadFile(RestoreFile source, ResourceIdCallback newIdCallback)
	{
		RestoreGwsCalendarCmd restoreAction = getRestoreAction();
		CalendarManager calendarManager = (CalendarManager)getBackupContext().getCloudMgr();
		// The calendar's metadata is kept as JSON in the backup file's getExMailBCCs field and is
		// parsed back into a CalendarListEntry before the calendar is created.
		CalendarListEntry calendar = GoogleApiUtil.parseJsonObject(source.getExMailBCCs(), CalendarListEntry.class);
		CalendarAttribute ca = calendarManager.createCalendar(calendar);

		restoreAction.checkCalendarAccess(ca);
		// The created calendar's name is reported as its restored resource ID, and only after
		// checkCalendarAccess has run on it.
		newIdCallback.doNewResourceId(ca.getName());
	}
	
	@Override
	protected OutputStream openOutputStream(Long remoteVersionTime, ResourceIdCallback newIdCallback)
	{
		RestoreGwsCalendarCmd restoreAction = getRestoreAction();
		CalendarManager calendarManager = (CalendarManager)getBackupContext().getCloudMgr();
		// Events sit one level below their calendar, so the parent of the event's cloud path names
		// the calendar the event is inserted into.
		String calendarPath = FileUtil.getParent(getCloudPath());
		// A pattern-matching instanceof is used, so a missing attribute and an attribute of
		// another type both end in the RuntimeException.
		if (!(calendarManager.getFileAttributeByPath(calendarPath) instanceof CalendarAttribute ca))
			throw new RuntimeException("Failed to find calendar attribute for " + calendarPath);
		// The calendar's display name fills one slot in each log message and skip message built
		// below.
		String msgArg4 = ca.getDisplayName();
		
		// Written bytes are not sent until saveData is called with them; saveData parses them as a
		// single event JSON and inserts that event into ca.
		CommitOnCloseOutputStream cos = new CommitOnCloseOutputStream() {
			
			@Override
			protected void saveData(byte[] chunk)
			{
				Event event = GoogleApiUtil.parseJsonBytes(chunk, Event.class);
				String id = event.getId();
				String status = event.getStatus();
				String summary = CalendarUtil.getTitle(event);
				String logMessage = null;
				try
				{
					String recurringEventId = event.getRecurringEventId();
					if (recurringEventId != null && !recurringEventId.isEmpty())
					{
						// If the parent series was restored in this run, the instance is pointed
						// at the series' new ID; otherwise the original series ID is left in
						// place.
						RestoredFile recurringEventRestoredFile = restoreAction.getRestoredFile(recurringEventId);
						if (recurringEventRestoredFile != null)
						{
							event.setRecurringEventId(recurringEventRestoredFile.getRestoredLoc());
						}
					}

					List<String> externalGuests = new LinkedList<>();
					List<EventAttendee> attendees = event.getAttendees();
					if (attendees != null && !attendees.isEmpty())
					{
						// An explicit iterator lets out-of-domain attendees be removed from the
						// event while the list is walked. Example: with attendees a@corp and
						// b@other, where isInDomain is false only for b@other, b@other is dropped
						// from the event and named in the message.
						for (Iterator<EventAttendee> itr = attendees.iterator(); itr.hasNext(); )
						{
							EventAttendee attendee = itr.next();
							String email = attendee.getEmail();
							if (!workspaceService.isInDomain(email))
							{
								externalGuests.add(email);
								itr.remove();
							}
						}
						if (!externalGuests.isEmpty())
						{
							// This notice is logged only if the insert succeeds, because each
							// catch below assigns logMessage as well and replaces it.
							logMessage = ObxResources.resources.getMessage("GWS_CALENDAR_RESTORE_REMOVE_EXTERNAL_ATTENDEES", commandInfo.getLocale(), new Object[]{String.join(", ", externalGuests), summary, id, msgArg4, calendarPath});
						}
					}

					// The status is compared exactly, so only the lowercase value cancelled gets
					// the one-day range.
					if ("cancelled".equals(status))
					{
						// Give a cancelled event a one-day range before inserting it
						EventDateTime[] dateRange = CalendarUtil.getOneDayRange(event);
						event.setStart(dateRange[0]);
						event.setEnd(dateRange[1]);
					}

					// The ID returned by the insert becomes the restored ID. When any of the
					// caught exceptions is thrown, no ID is reported and the event is only logged.
					String result = calendarManager.insertEvent(ca, event).getId();
					newIdCallback.doNewResourceId(result);
				}
				catch (InvalidRecurringIdException e)
				{
					logMessage = ObxResources.resources.getMessage("GWS_CALENDAR_RESTORE_INVALID_RECURRING_ID", commandInfo.getLocale(), new Object[]{summary, id, msgArg4, calendarPath});
				}
				catch (BirthdayEventException e)
				{
					String key = "GWS_CALENDAR_RESTORE_BIRTHDAY_EVENT_SHOULD_BE_HANDLED_BY_CONTACTS_RESTORE";
					// A skip message is recorded only when the calendar path equals the contacts
					// birthday calendar ID; for any other calendar the error is just logged.
					if ("addressbook#contacts@group.v.calendar.google.com".equals(calendarPath))
					{
						restoreAction.addSkipMessage(calendarPath, msgArg4, key);
					}
					logMessage = ObxResources.resources.getMessage(key, commandInfo.getLocale(), new Object[]{summary, id, msgArg4, calendarPath});
				}
				catch (CalendarAccessDeniedException e)
				{
					String key = "GWS_CALENDAR_RESTORE_ACCESS_DENIED_TO_CREATE_EVENT_IN_CALENDAR";
					// Access denial is recorded as a skip against the calendar as well as being
					// logged.
					restoreAction.addSkipMessage(calendarPath, msgArg4, key);
					logMessage = ObxResources.resources.getMessage(key, commandInfo.getLocale(), new Object[]{summary, id, msgArg4, calendarPath});
				}
				catch (GmailEventException e)
				{
					logMessage = ObxResources.resources.getMessage("GWS_CALENDAR_RESTORE_EVENT_FROM_GMAIL_CANNOT_BE_CREATED", commandInfo.getLocale(), new Object[]{summary, id, msgArg4, calendarPath});
				}
				// At most one message is logged per event, always at error level, including the
				// external-guest notice.
				if (logMessage != null) {
					context.logger.error(logMessage);
				}
			}
		};
		return cos;
	}
	
	@Override
	protected boolean isSameFile(Date sourceModDate, long sourceSize)
	{
		// Without an existing target item, the calendar or event is always restored.
		if (!hasOutputAttribute())
			return false;
		else if (isExcluded(getCloudPath())) // a cancelled target event is left as it is, not rewritten
			return true;
		else if (outputAttribute instanceof CalendarAttribute && "CALENDAR_EVENT".equals(((CalendarAttribute)outputAttribute).getExtType()))
			return outputAttribute.getSize() == sourceSize; // Ignore version time comparison
		else 
			return super.isSameFile(sourceModDate, sourceSize);
	}
	
	/**
	 * The path argument is not read; the answer comes only from the current outputAttribute, so
	 * this must be called while that field holds the item in question.
	 */
	public boolean isExcluded(String path)
	{
		if (outputAttribute instanceof CalendarAttribute && "cancelled".equals(((CalendarAttribute)outputAttribute).getEvent().getStatus()))
		{
			return true;
		}
		// A path the user excluded never reaches a restorer: the command drops it first
		// (RestoreDestinationCmd.createRestorer isExcluded), so no other path is excluded here.
		return false;
	}
	
	/**
	 * These three overrides hand the superclass the same job or command object, typed as each
	 * override's return type.
	 */
	@Override
	protected SingleInstanceBackupMgr getBackupTask()
	{
		return getBackupContext();
	}
	
	@Override
	protected RestoreGwsSubCmd getFileSource()
	{
		return getRestoreAction();
	}
	
	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getRestoreAction();
	}
}
