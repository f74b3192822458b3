/*
 * Restores Google Calendar data to the workspace account: doRestore recreates a whole calendar
 * from its saved list entry, while createOutputStream returns a stream whose bytes are parsed as
 * one event and inserted into the calendar named by the parent of the cloud path. Both paths
 * report each new ID through the ResourceIdCallback, which records it on the restore action so
 * that later recurring instances can be pointed at their restored parent event. Known service
 * refusals for an event become logged warnings, and some of them also mark the whole calendar
 * failed on the action.
 */
package com.ixdaria.obx.core.restore.googleworkspace.calendar;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.GoogleModelConverter;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.calendar.BirthdayEventException;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAccessDeniedException;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarAttribute;
import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarIdCodec;
import com.ixdaria.afc.cloud.google.workspace.calendar.GmailEventException;
import com.ixdaria.afc.cloud.google.workspace.calendar.GwsCalendarService;
import com.ixdaria.afc.cloud.google.workspace.calendar.InvalidRecurringIdException;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCalendarCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCalendarBackupContext;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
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

public class CalendarRestore extends AbstractGoogleWorkspaceRestore
{
    /**
     * Manager taken from the backup session; it is only used to test whether each attendee's email
     * belongs to the domain.
     */
    final GwsManager workspaceApi;

    public CalendarRestore(FileRestoreOption fileRestoreOp, DownloadFileSet restoreSet, File outputDir, String databaseDir, BlockDB2 currentTimeDB, BlockDB2 cloudQueueDB, RestoreGwsCalendarCmd fsTask, GwsCalendarBackupContext backupTask)
    {
        super(fileRestoreOp, restoreSet, outputDir, databaseDir, currentTimeDB, cloudQueueDB, fsTask, backupTask);
        this.workspaceApi = (GwsManager) backupTask.getSession().getManager();
    }

    @Override
    protected void doRestore(RestoreFile mbff, ResourceIdCallback callback)
    {
        GwsCalendarBackupContext backupTask = (GwsCalendarBackupContext) getBackupTask();
        GwsCalendarService calendarService = (GwsCalendarService) backupTask.getService();

        // The calendar's settings are read as a CalendarListEntry from the JSON kept in
        // mbff.getExMailBCCs(), and the created calendar is registered on the action before its
        // name is reported.
        CalendarAttribute calendarAttribute = calendarService.insertCalendar(GoogleModelConverter.fromJsonString(mbff.getExMailBCCs(), CalendarListEntry.class));
        ((RestoreGwsCalendarCmd) getAction()).addRestoredCalendar(calendarAttribute);
        // No original ID is set on the callback here, so the record is keyed by the restore task's
        // source file name.
        callback.doNewResourceId(calendarAttribute.getName());
    }

    @Override
    protected OutputStream createOutputStream(Long offset, ResourceIdCallback callback)
    {
        RestoreGwsCalendarCmd fsTask = (RestoreGwsCalendarCmd) getAction();
        GwsCalendarBackupContext backupTask = (GwsCalendarBackupContext) getBackupTask();
        GwsCalendarService calendarService = (GwsCalendarService) backupTask.getService();
        // The event's calendar ID is the parent segment of its cloud path, so the calendar must
        // already be found by the service before any event in it is streamed.
        String calendarId = FileUtil.getParent(getCloudPath());
        CalendarAttribute calendarAttribute = (CalendarAttribute) calendarService.findCalendar(calendarId);
        // This throws before any stream is returned, so no event of an unknown calendar is
        // attempted.
        if (calendarAttribute == null)
            throw new RuntimeException("Failed to find calendar attribute for " + calendarId);
        String calendarName = calendarAttribute.getDisplayName();

        return new CommitOnCloseOutputStream()
        {
            @Override
            protected void saveData(byte[] data)
            {
                Event restoredEvent = GoogleModelConverter.fromJsonBytes(data, Event.class);
                // The original event ID and the described resource ID are captured before any
                // change, so warnings name the event as it was backed up.
                String originalEventId = restoredEvent.getId();
                String originalResourceId = CalendarIdCodec.describe(restoredEvent);
                String message = null;

                try
                {
                    String recurringEventId = restoredEvent.getRecurringEventId();
                    if (recurringEventId != null && !recurringEventId.isEmpty())
                    {
                        // Looks up the restored parent by its original ID; if no parent was
                        // recorded in this run, the original recurring ID is kept.
                        RestoredFile restoredFile = fsTask.getRestoredFile(recurringEventId);
                        if (restoredFile != null)
                            restoredEvent.setRecurringEventId(restoredFile.getRestoredLoc());
                    }

                    // Remove external attendees from the event's attendee list
                    List<String> externalAttendees = new LinkedList<>();
                    List<EventAttendee> attendees = restoredEvent.getAttendees();
                    if (attendees != null && !attendees.isEmpty())
                    {
                        // Removing through the iterator edits the event's own attendee list, so
                        // the insert below sends only in-domain attendees; e.g. two attendees, one
                        // outside the domain, leave one attendee and name the other in the
                        // warning.
                        Iterator<EventAttendee> iterator = attendees.iterator();
                        while (iterator.hasNext())
                        {
                            String email = iterator.next().getEmail();
                            if (!workspaceApi.isInDomain(email))
                            {
                                externalAttendees.add(email);
                                iterator.remove();
                            }
                        }

                        if (!externalAttendees.isEmpty())
                        {
                            // The warning lists the removed emails comma separated, is only built
                            // when at least one was removed, and is logged after the insert.
                            message = ObxMessages.MessageBundle.getMessage("GWS_CALENDAR_RESTORE_REMOVE_EXTERNAL_ATTENDEES",
                                    userSettings.getLocale(), new Object[] {String.join(", ", externalAttendees), originalResourceId, originalEventId, calendarName, calendarId});
                        }
                    }

                    // Set the start and end times of a cancelled event
                    if ("cancelled".equals(restoredEvent.getStatus()))
                    {
                        // A cancelled event gets its start and end from CalendarIdCodec, index 0
                        // as start and index 1 as end, before it is inserted.
                        EventDateTime[] dateTimes = CalendarIdCodec.getStartEnd(restoredEvent);
                        restoredEvent.setStart(dateTimes[0]);
                        restoredEvent.setEnd(dateTimes[1]);
                    }

                    // Only a successful insert reports a new ID; when an exception is caught
                    // nothing is recorded, so later instances cannot be relinked to this event.
                    String newEventId = calendarService.insertEvent(calendarAttribute, restoredEvent).getId();
                    callback.doNewResourceId(newEventId);
                }
                catch (InvalidRecurringIdException e)
                {
                    // Each catch below turns a known service refusal into a warning and lets
                    // saveData return normally; its message replaces any attendee warning set
                    // earlier.
                    message = ObxMessages.MessageBundle.getMessage("GWS_CALENDAR_RESTORE_INVALID_RECURRING_ID",
                            userSettings.getLocale(), new Object[] {originalResourceId, originalEventId, calendarName, calendarId});
                }
                catch (BirthdayEventException e)
                {
                    String messageKey = "GWS_CALENDAR_RESTORE_BIRTHDAY_EVENT_SHOULD_BE_HANDLED_BY_CONTACTS_RESTORE";
                    // Only birthday events in this one calendar mark it failed on the action;
                    // birthday events in other calendars are just warned about.
                    if ("addressbook#contacts@group.v.calendar.google.com".equals(calendarId))
                        fsTask.markCalendarFailed(calendarId, calendarName, messageKey);
                    message = ObxMessages.MessageBundle.getMessage(messageKey,
                            userSettings.getLocale(), new Object[] {originalResourceId, originalEventId, calendarName, calendarId});
                }
                catch (CalendarAccessDeniedException e)
                {
                    String messageKey = "GWS_CALENDAR_RESTORE_ACCESS_DENIED_TO_CREATE_EVENT_IN_CALENDAR";
                    fsTask.markCalendarFailed(calendarId, calendarName, messageKey);
                    message = ObxMessages.MessageBundle.getMessage(messageKey,
                            userSettings.getLocale(), new Object[] {originalResourceId, originalEventId, calendarName, calendarId});
                }
                catch (GmailEventException e)
                {
                    message = ObxMessages.MessageBundle.getMessage("GWS_CALENDAR_RESTORE_EVENT_FROM_GMAIL_CANNOT_BE_CREATED",
                            userSettings.getLocale(), new Object[] {originalResourceId, originalEventId, calendarName, calendarId});
                }

                if (message != null)
                {
                    restoreOption.logger.warn(message);
                }
            }
        };
    }

    @Override
    protected boolean isSameAsOutput(Date dateLastModified, long fileSize)
    {
        // Without an output attribute there is nothing to compare, so the item is never treated as
        // already restored.
        if (!hasOutputAttribute())
            return false;

        if (outputAttribute instanceof CalendarAttribute && "CALENDAR_EVENT".equals(((CalendarAttribute) outputAttribute).getExtType()))
        {
            // For an existing event only sizes are compared and the modification date is ignored;
            // e.g. equal sizes with different dates still count as the same.
            return outputAttribute.getSize() == fileSize;
        }
        else
        {
            return super.isSameAsOutput(dateLastModified, fileSize);
        }
    }

    @Override
    public boolean isSkippable(String cloudPath)
    {
        // A cancelled event already at the output is always skippable, whatever the cloud path.
        if (outputAttribute instanceof CalendarAttribute && "cancelled".equals(((CalendarAttribute) outputAttribute).getEvent().getStatus()))
        {
            return true;
        }
        else
        {
            return super.isSkippable(cloudPath);
        }
    }
}
