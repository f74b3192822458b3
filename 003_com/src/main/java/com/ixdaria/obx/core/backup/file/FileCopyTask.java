/*
 * Reports a copy of one backup record to the listener rather than moving any bytes itself: it
 * starts a task from the record's file path to its full path, reports the file, logs a
 * description, sends a progress update, then marks the record finished with the request generator.
 * Any throwable instead finishes the record with a false result and logs a localized error naming
 * both paths and the stack trace.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.TaskStatus;

/**
 * Performs file system copy operations.
 *
 */
public class FileCopyTask extends BackupRequestTask2
{
    public FileCopyTask(RequestGenerator generator, BackupFileLocal record, CloudBasic dest, BackupContext context, BackupSettings settings)
    {
        super(generator, record, dest, context, settings);
    }

    /**
     * Run the task.
     */
    @Override
    public void run()
    {
        // Both paths are read before the try block so the catch block can put them in its error
        // message.
        String from = fileRecord.getFilePath();
        String to = fileRecord.getFullPath();

        try
        {
            fileRecord.getBackupJob();
            String action = "Current";
            String desc = ObxResources.resources.getMessage("COPY", settings.getLocale()) + " " + ObxResources.resources.getMessage("FILE",
                                                                                                                    settings.getLocale());
            TaskStatus tbr = new TaskStatus("cpy", desc, from, to, 100);
            listener.onTaskStart(tbr);
            listener.onFile(fileRecord);

            BackupFileDescription fd = new BackupFileDescription("cpy", fileRecord, backupSet, job, settings.getLocale());
            fd.setPaths(fileRecord.getFilePath(), fileRecord.getFullPath());
            listener.log(new LogMessage(fd, false, true));

            FileRangeInfo fri = new FileRangeInfo();
            fri.offset = 1536;
            fri.flag = 1;
            listener.onProgress(fri);

            // Called last, so the record counts as done only after the log entry and progress
            // report have been sent.
            requestGenerator.finish(fileRecord);
        }
        catch (Throwable e)
        {
            // The failed result is reported before the message is built, so the generator still
            // gets the result even if formatting the message throws.
            requestGenerator.finishWithResult(fileRecord, false);
            // The message arguments are the pair of paths, e.g. "C:\a.txt -> D:\a.txt", and the
            // stack trace text.
            String msg = ObxResources.resources.getMessage(getMessageKey(7), settings.getLocale(),
                                                           new Object[]{from + " -> " + to,
                                                                        DebugLog.getStackTraceText(e)});
            msg = formatMessage(msg);
            listener.logError(msg);
        }
    }
}
