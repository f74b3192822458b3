/*
 * Runs one copy step for a changed file. It prepares the file, reports a progress event and a
 * change event from the file's source path to its destination path, sets transfer options on the
 * logger, and records the file. Any failure is recorded with false and logged as an error, using a
 * message that carries both paths and the stack trace.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.ChangeEventWrapper;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProgressEvent;
import com.ixdaria.sharepoint.TaskOptions;
import com.ixdaria.sharepoint.TransferOptions;

public class FileCopyTask extends FileTask
{
    public FileCopyTask(RequestGenerator context, BackupFileLocal info, BackupFileReader contentProvider, TaskOptions options, TaskCallback callback)
    {
        super(context, info, contentProvider, options, callback);
    }

    /*
     * Copy file from directory to destination. @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        String sourcePath = changedFile.getPath();
        String destPath = changedFile.getFilePath();
        try
        {
            changedFile.prepare();
            String messageKey = "Current";
            String actionText = Messages2.instance.getMessage("COPY", taskSettings.getLocale()) + " " + Messages2.instance.getMessage("FILE", taskSettings.getLocale());
            ProgressEvent event = new ProgressEvent("cpy", actionText, sourcePath, destPath, 100);
            logger.startEvent(event);
            logger.setCurrentFile(changedFile);
            ChangeEvent cp = new ChangeEvent("cpy", changedFile, sourceSet, session, taskSettings.getLocale());
            cp.setPaths(changedFile.getPath(), changedFile.getFilePath());
            logger.fireEvent(new ChangeEventWrapper(cp, false, true));
            TransferOptions options = new TransferOptions();
            // A chunk size of 1536 and a single thread are applied to the logger's transfer
            // options before the file is recorded.
            options.chunkSize = 1536L;
            options.threadCount = 1;
            logger.configure(options);

            changeRecorder.record(changedFile);
        }
        catch (Throwable e)
        {
            // On failure the file is recorded with false. Message index 7 selects the localized
            // text, which takes the source-to-destination pair and the trace as arguments.
            changeRecorder.record(changedFile, false);
            int expIndex = 7;
            String args = sourcePath + " -> " + destPath;
            String stackTrace = ExceptionUtil.getStackTrace(e);
            Object[] argList = { args, stackTrace };
            String hdr = wrapMessage(Messages2.instance.getMessage(messageKey(expIndex), taskSettings.getLocale(), argList));
            logger.error(hdr);
        }
    }
}
