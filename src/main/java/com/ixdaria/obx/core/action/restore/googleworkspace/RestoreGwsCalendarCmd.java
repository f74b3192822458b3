/*
 * Restores backed-up Google Workspace calendar items either into a calendar account or, when the
 * restore location is raw, into iCal output through ICalExporter. restoreFileList opens the
 * exporter, runs the inherited list restore, and writes the calendars in a finally block. While
 * calendarWriter is set, restoreItem only registers calendars, addFileItem makes sure each event's
 * calendar is registered, and createFileDownloader streams event content into the exporter.
 * Otherwise events go through CalendarRestore, except those in calendars that checkCalendarAccess
 * flagged. Events with a recurring event id are parked in a temporary table and handed to the base
 * addFileItem in releaseResources.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarManager;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.CalendarFolderBackup;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.BackupEventInstance;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.CalendarRestore;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.ICalExporter;
import com.ixdaria.obx.core.restore.googleworkspace.calendar.RecurringEventMissingException;
import com.google.api.services.calendar.model.CalendarListEntry;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class RestoreGwsCalendarCmd extends RestoreGwsSubCmd
{
    /**
     * Skip reasons keyed by calendar id, filled through addSkipMessage by checkCalendarAccess and
     * read by createFileDownloader for CALENDAR_EVENT files.
     */
    private final       Map<String, SkipMessage>    skipMessages    = new HashMap<>();
    /**
     * Only openCalendarWriter sets this, and only for a raw restore location. Every override below
     * treats a non-null value as export mode. closeCalendarWriter writes the output but leaves the
     * field set.
     */
    private             ICalExporter                calendarWriter  = null;
    
    /**
     * Holds events whose getExMailTo is non-empty until releaseResources replays them; null before
     * initTemporaryTables and after releaseTemporaryTables.
     */
    private TemporaryTable<BackupEventInstance> eventInstances;
    
    protected RestoreGwsCalendarCmd(RestoreGwsSubCmdArgs args) {
        super(args);
    }
    
    protected CalendarFolderBackup getBackupContext() {
        return (CalendarFolderBackup) backupJob;
    }
    
    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet dfs, File primaryFile, String dir, BlockDB integrityCheckDb, BlockDB replicationDb) {
        RestoreFile file = dfs.getCurrentFile();
        if (calendarWriter != null) {
            // The calendar name comes from the file's path. A RecurringEventMissingException is
            // logged for that one event with the recurring event id and both calendar names, so
            // the remaining events still export.
            Consumer<InputStream> consumer = (InputStream contentStream) -> {
                String calendarName = CalendarUtil.getFolderName(file.getFullPath());
                try {
                    calendarWriter.addEvent(calendarName, contentStream);
                } catch (RecurringEventMissingException e) {
                    restoreContext.logger.error(ObxResources.Messages.getMessage("GWS_CALENDAR_RESTORE_EXCEPTION_CANNOT_BE_RESTORED", cmdInfo.getLocale(),
                            new Object[]{file.getDisplayName(),
                            file.getName(),
                            e.getRecurringEventId(),
                            e.getCalendarName(),
                            calendarName}));
                }
            };

            return resolver.createDownload(restoreContext, file, consumer);
        }

        if ("CALENDAR_EVENT".equals(file.getExtType())) {
            // The calendar id is the last component of the primary file's parent directory, e.g. a
            // path "a/b/cal1/ev1" gives parent "a/b/cal1" and id "cal1".
            String fullPath = FileUtil.getParent(primaryFile.getPath());
            String calendarId = FileUtil.getName(fullPath);
            SkipMessage skipMessage = skipMessages.get(calendarId);
            if (skipMessage != null) {
                String msg = ObxResources.Messages.getMessage(skipMessage.skipMessageName, cmdInfo.getLocale(),
                        new Object[]{file.getDisplayName(),
                        file.getName(),
                        skipMessage.displayName,
                        calendarId});
                restoreContext.logger.error(msg);
                // The skipped file is still counted as progress even though nothing is downloaded
                // for it.
                addProgress(file);

                // Do not create FileRestorer for this file
                return null;
            }
        }
        
        return new CalendarRestore(restoreContext, dfs, primaryFile, dir, integrityCheckDb, replicationDb, this, getBackupContext());
    }
    
    @Override
    protected void restoreFileList(RestoreJobListUtil util, BackupFileIterator bfi) throws Exception {
        try {
            // A raw location means the calendars are written out as files instead of being
            // recreated in an account, so the exporter must exist before the inherited restore
            // starts calling the overrides.
            if (restoreLocation.isRaw()) {
                openCalendarWriter();
            }

            super.restoreFileList(util, bfi);
        }
        finally {
            closeCalendarWriter();
        }
    }

    private void openCalendarWriter() throws CloudException {
        calendarWriter = new ICalExporter(getDestinationDir());
    }

    private void closeCalendarWriter() {
        if (calendarWriter != null) {
            calendarWriter.writeCalendars();
        }
    }

    @Override
    @SneakyThrows
    protected void initTemporaryTables() {
        super.initTemporaryTables();
        eventInstances = getTempTableManager().createTable(BackupEventInstance.class);

        if (restoreLocation.isOriginal()) {
            // Assumes at least one selected file; the user's root path is derived from the first
            // one. Among its DIR entries, the one whose getMailFrom parses as true is taken as the
            // original primary calendar, and none found aborts initialization.
            String rootPath = PathUtil.getUserAppSubPath(((RestoreFile) restoreContext.restoreSelection.getSelectedFiles().get(0)).getFullPath());
            String originalCalendarId = listBackupFiles(rootPath, "DIR")
                    .stream()
                    .filter((BackupFile bf) -> Boolean.parseBoolean(bf.getMailFrom()))
                    .findFirst()
                    .orElseThrow(() -> new Exception("Original primary calendar not found: " + rootPath)).getName();

            CalendarManager mgr = (CalendarManager)getBackupContext().getCloudMgr();
            String newPrimaryId = mgr.getPrimaryCalendarId();
            // Pairs the original primary calendar id with the account's current primary id, so the
            // old primary's events are restored into the existing primary calendar rather than
            // into a new one.
            addRestoredFile(new RestoredFile(originalCalendarId, newPrimaryId));
        }
    }
    
    @Override
    protected void releaseTemporaryTables() {
        super.releaseTemporaryTables();
        // Failures while dropping the table are ignored so cleanup cannot fail the job; the
        // inherited tables are released first.
        try {
            if (eventInstances != null) {
                eventInstances.drop();
                eventInstances = null;
            }
        } catch (Exception ex) {
            // Do nothing
        }
    }
    
    @Override
    protected void restoreItem(FileRestoreSession session, BackupFile bf, boolean first) {
        String extType = bf.getExtType();
        // In export mode only CALENDAR_CALENDAR entries matter, and they are registered with the
        // exporter. Every other item returns here without reaching the inherited restore.
        if (calendarWriter != null) {
            if ("CALENDAR_CALENDAR".equals(extType)) {
                calendarWriter.addCalendar(bf);
            }
            return;
        }
        
        super.restoreItem(session, bf, first);
    }

    @Override
    @SneakyThrows
    protected void addFileItem(FileRestoreSession session, BackupFile bf) {
        if (calendarWriter != null) {
            String path = bf.getFullPath();
            String calendarId = CalendarUtil.getFolderName(path);
            // An event can arrive before its calendar has been registered, for example when only
            // events were selected. Its parent entry is then resolved and registered, and a
            // missing parent throws through @SneakyThrows.
            if (!calendarWriter.hasCalendar(calendarId)) {
                String parentPath = FileUtil.getParent(path);
                BackupFile backupFile = resolveRootPaths(parentPath);
                if (backupFile == null) {
                    throw new Exception("Parent calendar not found: " + parentPath);
                }
                calendarWriter.addCalendar(backupFile);
            }
        }

        // items with exMailTo are deferred and added in releaseResources
        String recurringEventId = bf.getExMailTo();
        // Null and empty count alike as "not an instance". The check comes after calendar
        // registration, so a deferred instance's calendar is already known to the exporter.
        if (recurringEventId != null && !recurringEventId.isEmpty()) {
            eventInstances.insert(new BackupEventInstance(bf));
            return;
        }

        super.addFileItem(session, bf);
    }

    @Override
    protected RestoredFile createRemoteItem(String originalRestoredCalendarId, String restoredDir) {
        CalendarManager calendarMgr = (CalendarManager) getBackupContext().getCloudMgr();

        // The id is the last path component of the original id. The display name is the restored
        // directory name, unescaped and passed through stripIdSuffix. A calendar whose display
        // name equals its id is created as primary.
        String id = FileUtil.getName(originalRestoredCalendarId);
        String directoryName = CloudStorage.unescapeFileName(FileUtil.getName(restoredDir));
        String displayName = stripIdSuffix(directoryName);
        
        // check primary
        CalendarListEntry calendarListEntry = new CalendarListEntry();
        if (id.equals(displayName)) {
            calendarListEntry.setPrimary(true);
        }

        calendarListEntry.setId(id)
                .setSummary(displayName);
        CalendarAttribute ca = calendarMgr.createCalendar(calendarListEntry);
        // Records skip messages for the new calendar, so its events are logged and skipped in
        // createFileDownloader instead of being restored.
        checkCalendarAccess(ca);
        
        return new RestoredFile(id, ca.getName());
    }
    
    /**
     * Adds the BackupFile entities again, so that the deferred items with exMailTo will be processed again
     */
    @Override
    protected void releaseResources() {
        // No table means initTemporaryTables never ran or the tables were already released, so
        // nothing was deferred.
        if (eventInstances == null) {
            return;
        }

        FileRestoreSession session = getFileSession();
        RowIterator<BackupEventInstance> it = null;
        try {
            it = eventInstances.rowIterator();
            while (it.hasNext()) {
                BackupEventInstance bei = it.next();
                // Calls the base addFileItem directly, because this class's addFileItem would
                // insert the instance into the table again instead of restoring it.
                super.addFileItem(session, bei);
            }
        } catch (Exception e) {
            // Wrapped unchecked because this override declares no checked exceptions.
            throw new RuntimeException("[RestoreGwsCalendarCmd.addRemainingTasksAndWaitCompleted] " + e, e);
        } finally {
            // The reader is paused and the iterator closed even if replaying a row fails.
            session.pauseReader();
            if (it != null) {
                it.close();
            }
        }
    }

    public void checkCalendarAccess(CalendarAttribute ca) {
        if (ca == null)
            return;

        String id = ca.getName();
        String sumamry = ca.getDisplayName();
        // The calendar with this id only gets the skip message naming the contacts restore, and no
        // access check is made.
        if ("addressbook#contacts@group.v.calendar.google.com".equals(id)) {
            addSkipMessage(id, sumamry, "GWS_CALENDAR_RESTORE_BIRTHDAY_EVENT_SHOULD_BE_HANDLED_BY_CONTACTS_RESTORE");
            return;
        }

        CalendarListEntry entry = ca.getCalendarListEntry();
        if (entry != null) {
            String accessRole = entry.getAccessRole();
            // With a list entry present, any role other than owner or writer, including null,
            // marks the calendar as skipped; without an entry no check is made.
            if (!"owner".equals(accessRole) && !"writer".equals(accessRole)) {
                addSkipMessage(id, sumamry, "GWS_CALENDAR_RESTORE_ACCESS_DENIED_TO_CREATE_EVENT_IN_CALENDAR");
            }
        }
    }

    public void addSkipMessage(String calendarId, String calendarName, String skipMessageName) {
        // A second message for the same calendar id replaces the first.
        skipMessages.put(calendarId, new SkipMessage(calendarName, skipMessageName));
    }

    @Override
    protected SingleInstanceBackupMgr getBackupJob() {
        return getBackupContext();
    }
}
