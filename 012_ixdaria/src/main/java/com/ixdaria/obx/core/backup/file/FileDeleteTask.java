/*
 * Deletes the backed-up content of one changed file as a queued task. run reports a progress event
 * whose label names a link, directory, mail item or file, and calls release on the content
 * provider for the entry. Unless the path was already skipped, it then deletes the content, marks
 * the path deleted, optionally records the deletion and logs a change event. Through
 * DirectoryMatcher the task conflicts with delete and move tasks whose paths lie under its
 * directory.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.ChangeEventWrapper;
import com.ixdaria.sharepoint.DiskSpaceException;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProgressEvent;
import com.ixdaria.sharepoint.TaskOptions;
import com.ixdaria.sharepoint.TransferOptions;

public class FileDeleteTask extends FileTask
{
    public FileDeleteTask(RequestGenerator context, BackupFileLocal info, BackupFileReader contentProvider, TaskOptions options, TaskCallback callback)
    {
        super(context, info, contentProvider, options, callback);
    }

    @Override
    public boolean conflictsWith(ManagedTask task)
    {
        // Conflicts only when this task's file is a directory and the other task's path lies under
        // it. The test runs one way: it never asks whether this task's path lies under the other
        // task's file.
        return DirectoryMatcher.isChildOfDir(this, task);
    }

    /*
     * Delete file from directory. @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // A cancelled task returns before any event or recording.
        if (cancelled)
        {
            return;
        }
        try
        {
        	String actionText = Messages2.instance.getMessage("DELETE", taskSettings.getLocale()) + " ";
            String path = displayPath(changedFile);
            
        	// The link label needs a known inode as well as the link flag. A link with inode -1
        	// falls through to the directory, mail or file label.
        	if (-1 != changedFile.getInode() && changedFile.isLink())
        	{
        		actionText += Messages2.instance.getMessage("LINK", taskSettings.getLocale());
        	}
        	else if (changedFile.isDir())
        	{
        		actionText += Messages2.instance.getMessage("DIRECTORY", taskSettings.getLocale());
        	}
        	else if ("Microsoft Exchange Mail (MAPI)".equals(sourceSet.getType()))
            {
            	actionText += Messages2.instance.getMessage("MAIL", taskSettings.getLocale());
            }
        	else
        	{
        		actionText += Messages2.instance.getMessage("FILE", taskSettings.getLocale());
        	}
            ProgressEvent event = new ProgressEvent("del", actionText, path, "", -1);
            logger.startEvent(event);
            
            // release is called before the skip check, so it runs even when the content is left in
            // place.
            contentProvider.release(changedFile);


            // Deletion and its change event happen only for paths not already skipped. The
            // transfer options and the final record below run either way.
            if (!isPathSkipped(changedFile.getFilePath()))
            {    
                contentProvider.deleteContent(changedFile, backupFile, destination, "");
                markPathDeleted(changedFile.getFilePath());
                
                if (taskSettings.isRecordDeletes())
                {
                	// Here backupFile, not changedFile, is recorded, and only when the settings
                	// ask for deletes to be recorded. changedFile is recorded at the end of every
                	// run that gets that far.
                	changeRecorder.record(backupFile);
                }

                // -- Log
                ChangeEvent del = new ChangeEvent("del", changedFile, sourceSet, session, taskSettings.getLocale());

                logger.fireEvent(new ChangeEventWrapper(del, false, true));
            }
                                    
            TransferOptions options = new TransferOptions();
            options.chunkSize = 1536L;

            logger.configure(options);
            
            changeRecorder.record(changedFile);
        }
        catch (DiskSpaceException u)
        { // Warn the user about insufficient temporary disk space
            // Running out of temporary space is logged as a warning with the formatted path and a
            // size with a B suffix. Any other throwable logs its full stack trace as an error.
            String messageKey = "TEMP_DIR_NOT_ENOUGH_DISK_SPACE";
            Object[] logArgs = { FileUtil.formatPath(u.getPath()), SizeUtil.formatSize(u.getSize(), 0) + "B" };
            String msg = Messages2.instance.getMessage(messageKey, taskSettings.getLocale(), logArgs);
            logger.warn(msg);
		}
		catch (Throwable e)
		{
			String stackTrace = ExceptionUtil.getStackTrace(e);
			String hdr = stackTrace;
			logger.error(hdr);
		}
    }
}
