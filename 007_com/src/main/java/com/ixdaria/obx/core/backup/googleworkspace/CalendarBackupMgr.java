/*
 * Calendar version of the GWS app backup manager. It supplies the root-extraction rule and builds
 * one GwsCalendarService per root with the credentials of the user named in the path, then wraps
 * that service in a GwsCalendarBackupContext as the single instance. convertToBackupFile maps
 * calendar and event attributes onto a mail-style BackupFileLocal record, reusing mail fields for
 * calendar data, and notifies listeners before returning it. getCalendarDisplayPath rewrites cloud
 * paths into display paths that show user names and 'name (ID=...)' segments.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.GoogleAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarIdCodec;
import com.ixdaria.afc.cloud.google.workspace.calendar.GwsCalendarService;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.backup.file.BackupFileContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;

public class CalendarBackupMgr
    extends AbstractGwsAppBackupMgr
{
    protected CalendarBackupMgr(BackupSet backupSet, BackupFileContext localBackupSource, GwsBackupMgr gwsBackupMgr)
    {
        super(backupSet, localBackupSource, gwsBackupMgr);
    }

    @Override
    protected String getRootFolder(String path)
    {
        // The root, and so the single-instance key, is whatever PathUtil.extractRoot returns for
        // the parent folder that getSingleInstance passes in.
        return PathUtil.extractRoot(path);
    }

    protected GwsCalendarService createCalendarCloudManager(String path, File cacheDir, ReplicateScheduler backupOptions, CloudEvent eventDispatcher,
        ThrottleSetting fioCtx, boolean isCacheEnabled, GoogleAccessInfo accessInfo) throws CloudException
    {
        // Credentials are per user: the email parsed from the root path selects whose calendars
        // the service reads.
        String userEmail = PathUtil.getUserEmail(path);
        GoogleCredentials credentials = ((GwsManager)gwsBackupMgr.getFileSystem()).getUserCredentials(userEmail);
        return new GwsCalendarService(accessInfo, credentials, cacheDir, backupOptions, eventDispatcher, fioCtx, isCacheEnabled);
    }

    protected GwsCalendarBackupContext createCalendarBackupMgr(String path, GwsCalendarService cloudManager)
    {
        return new GwsCalendarBackupContext(this, path, cloudManager);
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry node, String path, String decodedPath, BackupSetEventDispatcher dispatcher)
    {
        CalendarAttribute attr = (CalendarAttribute)node.getAttribute();
        long lastModificationTime = attr.getLastModified();
        String title = attr.getDisplayName();
        long size = attr.getSize();
        String extType = attr.getExtType();
        boolean isCollection = node.isDir();

        // Collections are stored as object type 0 with the directory flag 'T'; every other item is
        // stored as type 2 with 'F'.
        int objectType = isCollection ? 0 : 2;
        String collectionFlag = isCollection ? "T" : "F";

        // The record reuses the mail layout: size fills the size, the raw size and the item-size
        // string, the title fills the title slot, and the path argument fills the from slot.
        BackupFileLocal emailAttrib = new BackupFileLocal(
            collectionFlag, // isDirectory
            "", // item ID
            decodedPath, // file path
            Long.toString(lastModificationTime), // last modification time
            -1L, // creation time
            "", // checksum
            false, "", // alternate data stream
            size, // size
            size, // raw file size
            "", // author
            -1, // version
            -1, // version date
            "", // version comment
            "", // access time
            "", // ACL
            "", // owner
            "", // group
            "", // extended attribute
            "", // sparse regions
            "", // link reference
            "", // backup statistics
            "", // restore link reference
            "",
            extType, // outlook type
            String.valueOf(size), // outlook item size
            "", // identifier
            title, // outlook title
            path, // outlook from
            "" // outlook category
        );

        if ("CALENDAR_CALENDAR".equals(extType))
        {
            // A calendar keeps its whole calendar list entry text in the BCC field and its primary
            // flag as 'true' or 'false' in the from field, overwriting the path the constructor
            // put there.
            emailAttrib.setExMailBCCs(attr.getCalendarListEntry().toString());
            emailAttrib.setExMailFrom(String.valueOf(attr.isPrimaryCalendar()));
        }
        else if ("CALENDAR_EVENT".equals(extType))
        {
            com.google.api.services.calendar.model.Event event = attr.getEvent();
            if (!"cancelled".equals(event.getStatus()))
            {
                EventDateTime startDT = event.getStart();
                EventDateTime endDT = event.getEnd();
                com.google.api.client.util.DateTime start = startDT.getDateTime();
                com.google.api.client.util.DateTime end;
                // A null start dateTime marks an all-day event, whose start and end come from the
                // date fields instead. getValue gives milliseconds since the epoch, so a start of
                // 1000 ms is stored as '1000'.
                boolean allDay = start == null;

                if (allDay)
                {
                    start = startDT.getDate();
                    end = endDT.getDate();
                }
                else
                {
                    end = endDT.getDateTime();
                }

                // store start time as received date, end time as sent date, all-day flag as CC
                emailAttrib.setExMailReceivedDate(String.valueOf(start.getValue()));
                emailAttrib.setExMailSentDate(String.valueOf(end.getValue()));
                emailAttrib.setExMailCCs(String.valueOf(allDay));
            }
            else
            {
                // cancelled event: store start time as received date, end time as sent date, all-day flag as CC

                EventDateTime[] eventTimeInfo = CalendarIdCodec.getEventTimes(event);

                com.google.api.client.util.DateTime start = eventTimeInfo[0].getDateTime();
                com.google.api.client.util.DateTime end = eventTimeInfo[1].getDateTime();
                boolean allDay = true;

                if (start == null)
                {
                    start = eventTimeInfo[0].getDate();
                }

                if (end == null)
                {
                    end = eventTimeInfo[1].getDate();
                }

                emailAttrib.setExMailReceivedDate(String.valueOf(start.getValue()));
                emailAttrib.setExMailSentDate(String.valueOf(end.getValue()));
                emailAttrib.setExMailCCs(String.valueOf(allDay));
            }

            // event.eventType/recurringEventId/...
            if (event.getRecurringEventId() != null)
            {
                emailAttrib.setExMailTo(event.getRecurringEventId());
            }

            emailAttrib.setExMailClass(event.getEventType());

            emailAttrib.setRawData(attr.getEventString());
        }

        // Set for every record type: the attribute name becomes the mail ID and the title also
        // fills the subject.
        emailAttrib.setExMailId(attr.getName());
        emailAttrib.setExMailSubject(title);
        emailAttrib.setFileSystemObjectType((byte)objectType);

        if (DebugLog2.debugEnabled)
        {
            DebugLog2.debug("convertFileAttributeToBackupFile ", emailAttrib.toString());
        }

        // Listeners receive the record only after all of its fields are set.
        eventListeners.fireBackupFileEvent(emailAttrib);

        return emailAttrib;
    }

    protected String getCalendarDisplayPath(GwsCalendarService client, String path, String oldDisplayName)
    {
        try
        {
            // Segment index 2 is the user email, which is replaced by the user's display name. A
            // path with fewer than three segments throws, and the catch below reports that as a
            // RuntimeException with the original message.
            String[] items = StringUtil.split(path, "/");
            int level = items.length;

            items[2] = toCloudPath(items[2]);

            // e.g. item12345 -> <display name> (ID=item12345)
            if (level > 4)
            {
                items[level - 1] = oldDisplayName + " (ID=" + items[level - 1] + ")";
            }

            // event item: the calendar level shows the parent's display name, e.g. xxx (ID=calendar12345)
            if (level == 6)
            {
                // The calendar's name comes from the parent path's attribute, which is looked up
                // through that path's single instance.
                items[4] = ((CalendarAttribute)getGwsFileAttribute(FileUtil.getParent(path))).getDisplayName() + " (ID=" + items[4] + ")";
            }

            return buildPath(items);
        }
        catch (Throwable ex)
        {
            throw new RuntimeException("[CalendarBackupMgr.getDisplayPath]" + ex.getMessage());
        }
    }

    @Override
    protected String getDisplayPath(AbstractCachedCloudManager client, String path, String displayName)
    {
        // GwsSingleInstanceBackupMgr.getPathWithDisplayName calls this for non-root paths, passing
        // the instance's own cache as the client.
        return getCalendarDisplayPath((GwsCalendarService)client, path, displayName);
    }

    @Override
    protected GwsSingleInstanceBackupMgr createSingleInstance(String path, AbstractCachedCloudManager cloudManager)
    {
        return createCalendarBackupMgr(path, (GwsCalendarService)cloudManager);
    }

    @Override
    protected AbstractCachedCloudManager createCloudManager(String path, File cacheDir, ReplicateScheduler backupOptions,
        CloudEvent eventDispatcher, ThrottleSetting fioCtx, boolean isCacheEnabled, GoogleAccessInfo accessInfo) throws CloudException
    {
        // getSingleInstance calls this inside its computeIfAbsent factory, once per root.
        return createCalendarCloudManager(path, cacheDir, backupOptions, eventDispatcher, fioCtx, isCacheEnabled, accessInfo);
    }
}
