/*
 * Deletes one backup record's path at the destination and reports each step to the listener. The
 * order is: start the task, call beforeDelete, check exclusion, then for a path that is not
 * excluded delete it, cancel pending work on it, process the delta tracker when delta is enabled,
 * and log. Progress and finish follow whether or not the path was excluded. matchesItem hands the
 * containment test to NestedDirectoryCheck. Failures finish the record as failed, logging a lack
 * of temporary disk space as a warning and anything else as an error.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ItemMatcher;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.TaskStatus;

/**
 * Performs file system delete operations.
 *
 */
public class FileDeleteTask extends BackupRequestTask2
{
    public FileDeleteTask(RequestGenerator generator, BackupFileLocal record, CloudBasic dest, BackupContext context, BackupSettings settings)
    {
        super(generator, record, dest, context, settings);
    }

    /**
     * Check if the path of an item lies under this task's directory.
     *
     * @param item the item for the containment test
     * @return <code> true </code> if the item's path is nested in this task's directory
     */
    @Override
    public boolean matchesItem(ItemMatcher item)
    {
        // True only when this record is a directory and the item's path begins with its full path.
        // Delete tasks are compared by full path, rename and move tasks by source file path, and
        // any other item gives false.
        return NestedDirectoryCheck.isNestedIn(this, item);
    }

    /**
     * Run this task.
     */
    @Override
    public void run()
    {
        // A stopped task returns without starting a task, reporting progress or finishing the
        // record with the generator.
        if (stopped)
        {
            return;
        }

        try
        {
            String path = ObxResources.resources.getMessage("DELETE", settings.getLocale()) + " ";

            String file = getDisplayPath(fileRecord);

            String desc;
            // The link label wins over the directory label: it needs a type other than -1 and
            // isFileSystemObject to be true.
            if (-1 != fileRecord.getFileSystemObjectType() && fileRecord.isFileSystemObject())
            {
                desc = path + ObxResources.resources.getMessage("LINK", settings.getLocale());
            }
            else
            {
                if (fileRecord.isDir())
                {
                    desc = path + ObxResources.resources.getMessage("DIRECTORY", settings.getLocale());
                }
                else
                {
                    // The mail label is used only when the backup set type is exactly this string;
                    // every other non-directory gets the file label.
                    if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
                    {
                        desc = path + ObxResources.resources.getMessage("MAIL", settings.getLocale());
                    }
                    else
                    {
                        desc = path + ObxResources.resources.getMessage("FILE", settings.getLocale());
                    }
                }
            }

            TaskStatus tbr = new TaskStatus("del", desc, file, "", -1);
            listener.onTaskStart(tbr);
            // beforeDelete runs ahead of the exclusion check, so it is also called for paths that
            // are then not deleted.
            destCloudManager.beforeDelete(fileRecord);

            boolean excluded = isExcluded(fileRecord.getFullPath());

            // Only paths that are not excluded are deleted at the destination.
            if (!excluded)
            {
                destCloudManager.delete(fileRecord, deltaTracker, context, "");

                // Pending work for the same full path is cancelled only after the destination
                // delete has returned.
                cancelPending(fileRecord.getFullPath());

                if (settings.isDeltaEnabled())
                {
                    // Runs after the delete call that was given the same delta tracker.
                    requestGenerator.processDelta(deltaTracker);
                }

                BackupFileDescription fd = new BackupFileDescription("del", fileRecord, backupSet, job, settings.getLocale());
                listener.log(new LogMessage(fd, false, true));
            }
            // Excluded paths also reach this point, so they are finished as successful without
            // anything being deleted.
            FileRangeInfo fri = new FileRangeInfo();
            fri.offset = 1536;
            listener.onProgress(fri);
            requestGenerator.finish(fileRecord);
        }
        catch (NotEnoughDiskSpaceException oode)
        {
            // A lack of temporary disk space is logged as a warning with the path and size.
            // Both catch blocks finish the record as failed.
            String msg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", settings.getLocale(),
                                                           new Object[]{FileUtil.toDisplayPath(oode.getFilePath()), LongByteConverter.format(oode.getRequiredSize(), 0) + "B"});
            listener.logWarning(msg);
            requestGenerator.finishWithResult(fileRecord, false);
        }
        catch (Throwable e)
        {
            String msg = DebugLog.getStackTraceText(e);
            listener.logError(msg);
            requestGenerator.finishWithResult(fileRecord, false);
        }
    }
}
