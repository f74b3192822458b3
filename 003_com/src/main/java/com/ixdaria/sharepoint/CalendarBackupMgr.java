/*
 * Backs up Google Workspace calendar data with one CalendarSingleInstance per root path. Each root
 * gets a CalendarCloudManager built with the Google credentials that the session holds for the
 * user id in that root path. Every listed entry becomes a BackupFileLocal record carrying calendar
 * or event fields. Display paths replace the user segment with a user name and label deeper
 * segments with display names plus their ids.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.BandwidthControl;
import com.ixdaria.afc.util.FileOptions;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupConfig;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Calendar backup with one instance per root path, where the root comes from com.ixdaria.afc.cloud.google.workspace.PathUtil.rootPath.
 */
public class CalendarBackupMgr extends AbstractGwsAppBackupMgr {

    protected CalendarBackupMgr(final BackupSet bSet,
                                final BackupConfig bkConfig,
                                final GwsBackupMgr gAppX) throws IOException {
        super(bSet, bkConfig, gAppX);
    }

    @Override
    protected String rootPathFor(final String cachedPath) {
        return com.ixdaria.afc.cloud.google.workspace.PathUtil.rootPath(cachedPath);
    }

    /**
     * The user id is read from rootPath, so each root authenticates as its own user.
     */
    protected CalendarCloudManager createCalendarManager(final String rootPath,
                                                         final File cacheDir,
                                                         final FileOptions options,
                                                         final ProgressListener2 pl2,
                                                         final BandwidthControl bwControl,
                                                         final boolean isSystemDrive,
                                                         final CloudSettings account)
            throws CloudException2 {
        final String userId = com.ixdaria.afc.cloud.google.workspace.PathUtil.userId(rootPath);
        final CloudSession2 cSess = (CloudSession2) appContext.getSession();
        final GoogleCredentials credentials = cSess.getCredentials(userId);
        return new CalendarCloudManager(account,
                credentials,
                cacheDir,
                options,
                pl2,
                bwControl,
                isSystemDrive);
    }

    protected CalendarSingleInstance newCalendarInstance(final String rootPath,
                                                         final CalendarCloudManager manager) {
        return new CalendarSingleInstance(this, rootPath, manager);
    }

    /**
     * Fills the record from the CalendarAttribute held by calendarRoot; any other attribute type
     * fails the cast. Directories get object type 0 and flag 'T', other entries type 2 and 'F'.
     * The record is also appended to backupFileList before it is returned.
     */
    @Override
    public BackupFileLocal convertToBackupFile(final CloudFileObject calendarRoot,
                                               final String path,
                                               final String displayPath,
                                               final BackupTimestamp ts) {
        Event cal = null;
        final CalendarAttribute calAttr = (CalendarAttribute) calendarRoot.getFileObject();
        // get the modified time
        final long lastModified = calAttr.getModifiedTime();
        // get file name
        final String fileName = calAttr.getDisplayName2();
        // get the size
        final long fileSize = calAttr.getSize();
        // get kind
        final String kind = calAttr.getKind();
        // determine file system object type
        final boolean isDir = calendarRoot.isDir();
        // determine original file system object type
        final int fsoType = isDir
                ? 0
                : 2;
        // determine is dir or not
        final String isFolder = isDir ? "T" : "F";
        final BackupFileLocal bf = new BackupFileLocal(isFolder, "",
                displayPath,
                Long.toString(lastModified),
                -1,
                "",
                false,
                "",
                fileSize,
                fileSize,
                "",
                -1,
                -1,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                kind,
                String.valueOf(fileSize),
                "",
                fileName,
                path,
                "");
        // A calendar stores the calendar object's text as its id and whether it is primary as its
        // owner, for example 'true'.
        if ("CALENDAR_CALENDAR".equals(kind)) {
            bf.setId(calAttr.getCalendar().toString());
            bf.setOwner(String.valueOf(calAttr.isPrimary()));
        } else if ("CALENDAR_EVENT".equals(kind)) {
            cal = calAttr.getEvent();
            // A live event with no start date-time is all-day, so both ends come from the date
            // fields and extra becomes 'true'; timed events store 'false'. Both times are stored
            // as the string form of DateTime.getValue milliseconds.
            if (!"cancelled".equals(cal.getStatus())) {
                final EventDateTime start = cal.getStart();
                final EventDateTime end = cal.getEnd();
                DateTime startDt = start.getDateTime();
                final boolean isAllDays = startDt == null;
                DateTime endDt;
                if (isAllDays) {
                    startDt = start.getDate();
                    endDt = end.getDate();
                } else {
                    endDt = end.getDateTime();
                }
                bf.setTime(String.valueOf(startDt.getValue()));
                bf.setEndTime(String.valueOf(endDt.getValue()));
                bf.setExtra(String.valueOf(isAllDays));
            } else {
                // Cancelled events take their two times from CalendarEventUtil.resolveTimes, each
                // falling back to its date, and always set extra to 'true'.
                final EventDateTime[] times = CalendarEventUtil.resolveTimes(cal);
                final EventDateTime first = times[0];
                final EventDateTime second = times[1];
                DateTime startDt = first.getDateTime();
                DateTime endDt = second.getDateTime();
                startDt = startDt == null ? first.getDate() : startDt;
                endDt = endDt == null ? second.getDate() : endDt;
                bf.setTime(String.valueOf(startDt.getValue()));
                bf.setEndTime(String.valueOf(endDt.getValue()));
                bf.setExtra(String.valueOf(true));
            }
            // Instances of a recurring series keep the series id as ref.
            if (cal.getRecurringEventId() != null) {
                bf.setRef(cal.getRecurringEventId());
            }
            // The event type replaces the kind set in the constructor, and the signature holds the
            // attribute's JSON.
            bf.setKind(cal.getEventType());
            bf.setSignature(calAttr.getJson());
        }
        bf.setCreator(calAttr.getOwner());
        bf.setContent(fileName);
        bf.setFileSystemObjectType((byte) fsoType);
        if (DebugLog.debugEnabled) {
            DebugLog.debug("convertFileAttributeToBackupFile ", bf.toString());
        }
        this.backupFileList.add(bf);
        return bf;
    }

    /**
     * Rewrites a '/'-separated path for display: segment 2 becomes the user name, and with more
     * than four segments the last becomes 'displayName (ID=last)'. With exactly six segments,
     * segment 4 also gets its parent's display name. For example, 'a/b/u/c/d/e' gives
     * 'a/b/<user>/c/<parent name> (ID=d)/<name> (ID=e)' before encoding.
     */
    protected String formatDisplayPath(final CalendarCloudManager manager,
                                       final String path,
                                       final String displayName) {
        try {
            String[] parts = StringUtil.split(path, "/");
            int length = parts.length;
            // A path of fewer than three segments throws here. The catch below turns that and any
            // other failure into a RuntimeException that keeps only the message.
            parts[2] = encodeName(parts[2]);
            if (length > 4) {
                parts[length - 1] = displayName + " (ID=" + parts[length - 1] + ")";
            }
            if (length == 6) {
                // the fifth part is named after the parent entry
                final CalendarAttribute attr = (CalendarAttribute) getFileAttributes(FileUtil.getParentPath(path));
                parts[4] = attr.getDisplayName2() + " (ID=" + parts[4] + ")";
            }
            return joinPath(parts);
        } catch (Throwable e) {
            throw new RuntimeException("[CalendarBackupMgr.getDisplayPath]" + e.getMessage());
        }
    }

    /**
     * The cast holds for the managers that createCalendarManager builds, and those are the ones
     * cached instances carry.
     */
    @Override
    protected String buildDisplayPath(ServiceCloud cm, String path, String displayName) {
        return formatDisplayPath((CalendarCloudManager) cm, path, displayName);
    }

    @Override
    protected SingleInstanceBackupMgr createInstance(String rootPath, ServiceCloud manager) {
        return newCalendarInstance(rootPath, (CalendarCloudManager) manager);
    }

    @Override
    protected ServiceCloud createManager(String rootPath, File cacheDir, FileOptions options, ProgressListener2 pl2, BandwidthControl bwControl, boolean isSystemDrive, CloudSettings account) throws CloudException2 {
        return createCalendarManager(rootPath, cacheDir, options, pl2, bwControl, isSystemDrive, account);
    }
}
