/*
 * Restores backed-up Google Workspace calendars in one of two modes. A local restore writes
 * calendar files through a CalendarFileWriter. Any other restore creates calendars through the
 * calendar service and builds CalendarRestore download tasks. restoreFiles creates the writer only
 * for local restores and closes it at the end, and the other overrides choose their branch by
 * whether the writer exists. Entries with a non-empty exMailTo are held in a temporary table and
 * replayed in onDirectoriesDone. When a calendar is created, its access is checked, and createTask
 * later skips events of any calendar recorded in calendarErrors.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarIdCodec;
import com.ixdaria.afc.cloud.google.workspace.calendar.GwsCalendarService;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCalendarBackupContext;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.BackupEventInstance;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.CalendarFileWriter;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.CalendarRestore;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.CalendarRestoreException;
import com.google.api.services.calendar.model.CalendarListEntry;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class RestoreGwsCalendarCmd extends RestoreGwsSubCmd<GwsCalendarBackupContext>
{
	/**
	 * Keyed by calendar name, as returned by CalendarAttribute.getName(). A second error for the
	 * same calendar replaces the first.
	 */
	private final Map<String, CalendarErrorInfo> calendarErrors = new HashMap<>();

	/**
	 * Non-null only during a local restore, from createCalendarWriter until the end of
	 * restoreFiles. Its presence switches createTask, addFileEntry and addFileEntryRouted to
	 * local-file output.
	 */
	private CalendarFileWriter calendarWriter = null;

	/**
	 * Null until initTemporaryTables runs and again after releaseTemporaryTables.
	 */
	private TemporaryTable<BackupEventInstance> eventInstanceTable;

	protected RestoreGwsCalendarCmd(RestoreGwsSubCmdArgs args)
	{
		super(args);
	}

	@Override
	protected DownloadTask createTask(
		DownloadFileSet downloadFileSet,
		File file,
		String fileNameToBeCommit,
		BlockDB2 filesDB,
		BlockDB2 restoreHistory
	)
	{
		RestoreFile currentFile = downloadFileSet.getCurrentFile();
		// In local mode, each download becomes a stream task whose consumer appends the events to
		// the file of the calendar named by the file's path. A CalendarRestoreException only logs
		// a warning, so the remaining events still get written.
		if (calendarWriter != null)
		{
			Consumer<InputStream> consumer = stream -> {
				String calendarName = CalendarIdCodec.getCalendarName(currentFile.getFullPath());
				try
				{
					calendarWriter.writeEvents(calendarName, stream);
				}
				catch (CalendarRestoreException e)
				{
					restoreJob.logger.logWarning(MessageBundle.getMessage(
						"GWS_CALENDAR_RESTORE_EXCEPTION_CANNOT_BE_RESTORED",
						userProfile.getLocale(),
						new Object[]{currentFile.getDisplayName(), currentFile.getName(), e.getErrorCode(), e.getErrorMessage(), calendarName}));
				}
			};
			return baseConfig.createStreamTask(restoreJob, currentFile, consumer);
		}

		String calendarName;
		if ("CALENDAR_EVENT".equals(currentFile.getExtType()))
		{
			// Skip events of calendars that cannot be restored
			calendarName = FileUtil.getName(FileUtil.getParent(file.getPath()));
			CalendarErrorInfo errInfo = calendarErrors.get(calendarName);
			if (errInfo != null)
			{
				String msg = MessageBundle.getMessage(errInfo.messageKey,
					userProfile.getLocale(),
					new Object[]{currentFile.getDisplayName(), currentFile.getName(), errInfo.calendarSummary, calendarName});
				restoreJob.logger.logWarning(msg);
				// The skipped event still counts toward progress. Returning null creates no task
				// for it.
				addProgress(currentFile);
				return null;
			}
		}

		return new CalendarRestore(restoreJob, downloadFileSet, file, fileNameToBeCommit, filesDB, restoreHistory, this, backupContext);
	}

	@Override
	protected void restoreFiles(RestoreJobListUtil restoreDB, RestoreCursor<BackupFile> cursor) throws Exception
	{
		try
		{
			// The writer must exist before super.restoreFiles runs, because the per-file hooks
			// test it. The finally block closes it even when the restore throws.
			if (restoreLocation.isRestoreToLocal()) createCalendarWriter();
			super.restoreFiles(restoreDB, cursor);
		}
		finally
		{
			closeCalendarWriter();
		}
	}

	private void createCalendarWriter()
	{
		calendarWriter = new CalendarFileWriter(getDestinationDir());
	}

	private void closeCalendarWriter()
	{
		if (calendarWriter != null)
		{
			calendarWriter.close();
		}
	}

	@Override
	@SneakyThrows
	protected void initTemporaryTables()
	{
		super.initTemporaryTables();
		eventInstanceTable = getTemporaryTableManager().createTable(BackupEventInstance.class);
		if (restoreLocation.isRestoreToOriginal())
		{
			// Map the original primary calendar to the current primary calendar
			RestoreFile rf = restoreJob.selection.getSelectedFiles().get(0);
			String calBf = PathUtil.getServicePath(rf.getFullPath());
			// A directory whose mailFrom holds "true" (in any letter case) is taken as the primary
			// calendar. Null or any other text parses as false.
			Predicate<BackupFile> predicate = f -> Boolean.parseBoolean(f.getMailFrom());
			List<BackupFile> dirs = listBackupFiles(calBf, "DIR");
			String primaryCalName = dirs.stream()
				.filter(predicate)
				.findFirst()
				.orElseThrow(() -> new Exception("Original primary calendar not found: " + calBf))
				.getName();
			String calId = backupContext.getService()
				.getPrimaryCalendarId();
			// Records the old primary calendar's name against the current primary id, in the same
			// way resolveRestoredName records newly created calendars.
			addRestoredFile(new RestoredFile(primaryCalName, calId));
		}
	}

	@Override
	protected void releaseTemporaryTables()
	{
		// Drop failures are ignored so that release finishes. The field is cleared only after a
		// successful drop.
		super.releaseTemporaryTables();

		try
		{
			if (eventInstanceTable != null)
			{
				eventInstanceTable.drop();
				eventInstanceTable = null;
			}
		}
		catch (SQLException e)
		{
			// Skip all the exceptions
		}
	}

	@Override
	protected void addFileEntry(FileRestoreSession frs, BackupFile bf, boolean isDeferred)
	{
		String extType = bf.getExtType();
		// In local mode, calendar entries go to the writer, and no entry reaches
		// super.addFileEntry.
		if (calendarWriter != null)
		{
			if ("CALENDAR_CALENDAR".equals(extType))
			{
				calendarWriter.writeCalendar(bf);
			}
			return;
		}

		super.addFileEntry(frs, bf, isDeferred);
	}

	@Override
	@SneakyThrows
	protected void addFileEntryRouted(FileRestoreSession frs, BackupFile bf)
	{
		if (calendarWriter != null)
		{
			String filePath = bf.getFullPath();
			String calendarPath = CalendarIdCodec.getCalendarName(filePath);
			// Makes sure the calendar is written before any of its events, even when only the
			// event was selected. If the parent directory has no backup entry, the exception
			// thrown here ends the restore.
			if (!calendarWriter.hasCalendar(calendarPath))
			{
				String parent = FileUtil.getParent(filePath);
				BackupFile parentBf = findBackupFile(parent);
				if (parentBf == null)
				{
					throw new Exception("Parent calendar not found: " + parent);
				}
				calendarWriter.writeCalendar(parentBf);
			}
		}

		// Event instances are added after the directories are done
		String exMailTo = bf.getExMailTo();
		if (exMailTo != null && !exMailTo.isEmpty())
		{
			BackupEventInstance e = new BackupEventInstance(bf);
			// Depends on initTemporaryTables having created the table first.
			eventInstanceTable.insert(e);
		}
		else
		{
			super.addFileEntryRouted(frs, bf);
		}
	}

	@Override
	protected RestoredFile resolveRestoredName(String backupName, String restoredName)
	{
		GwsCalendarService cm = backupContext.getService();
		String oldCalId = FileUtil.getName(backupName);

		// Only the last path segment is used. It is unescaped and then normalized to form the new
		// calendar's summary.
		restoredName = CloudStorage.unescapeFileName(FileUtil.getName(restoredName));
		restoredName = normalizeName(restoredName);

		CalendarListEntry cle = new CalendarListEntry();
		// The primary flag is set only when the restored name equals the old calendar id.
		if (oldCalId.equals(restoredName))
		{
			cle.setPrimary(true);
		}
		cle.setId(oldCalId)
			.setSummary(restoredName);

		CalendarAttribute ca = cm.createCalendar(cle);
		// Checking here records any error for the calendar, so createTask can skip that calendar's
		// events.
		checkCalendarAccess(ca);

		// Maps the old id to the name the service returned for the created calendar.
		return new RestoredFile(oldCalId, ca.getName());
	}

	@Override
	protected void onDirectoriesDone()
	{
		// If the tables were never created, there is nothing to replay.
		if (eventInstanceTable == null) return;

		FileRestoreSession frs = getRestoreSession();
		RowIterator<BackupEventInstance> ei = null;
		try
		{
			ei = eventInstanceTable.list();
			while (ei.hasNext())
			{
				BackupEventInstance e = ei.next();
				// This calls the base version directly, so replayed entries are not sent back into
				// the table.
				super.addFileEntryRouted(frs, e);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException("[RestoreGwsCalendarCmd.addRemainingTasksAndWaitCompleted] " + e, e);
		}
		finally
		{
			// The session is suspended whether or not the replay fails. Errors while closing the
			// iterator are swallowed.
			frs.suspend();
			if (ei != null)
			{
				try
				{
					ei.close();
				}
				catch (Exception ignored)
				{
					// Skip all the exceptions
				}
			}
		}
	}

	public void checkCalendarAccess(CalendarAttribute calAttrs)
	{
		// Null attributes record no error.
		if (calAttrs == null) return;

		String backupCalName = calAttrs.getName();
		String backupCalSummary = calAttrs.getDisplayName();

		if ("addressbook#contacts@group.v.calendar.google.com".equals(backupCalName))
		{
			addCalendarError(backupCalName, backupCalSummary, "GWS_CALENDAR_RESTORE_BIRTHDAY_EVENT_SHOULD_BE_HANDLED_BY_CONTACTS_RESTORE");
			return;
		}

		CalendarListEntry cle = calAttrs.getCalendarListEntry();
		if (cle != null)
		{
			String role = cle.getAccessRole();
			// Only the owner and writer roles pass; any other role, including null, records an
			// access-denied error. When there is no list entry, nothing is checked.
			if (!"owner".equals(role) && !"writer".equals(role))
			{
				addCalendarError(backupCalName, backupCalSummary, "GWS_CALENDAR_RESTORE_ACCESS_DENIED_TO_CREATE_EVENT_IN_CALENDAR");
			}
		}
	}

	public void addCalendarError(String calName, String calSummary, String errMsgKey)
	{
		// createTask later uses both the summary and the message key to format the skip warning.
		calendarErrors.put(calName, new CalendarErrorInfo(calSummary, errMsgKey));
	}

	@Override
	protected String getTempPrefix()
	{
		return "calendar";
	}
}
