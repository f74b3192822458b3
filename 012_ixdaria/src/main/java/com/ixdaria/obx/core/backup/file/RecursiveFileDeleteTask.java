/*
 * Deletes the whole tree of backed-up entries under the changed file's path in the Current
 * listing. run walks the tree and hands each directory to deleteDirectoryTree, which deletes
 * children before the directory itself. deleteEntry removes each entry's content and writes a
 * record to deleteRecorder. Unless skipDelete is set, it also reports progress, logs a change
 * event and notifies through notifyDeleted. onFinish wakes one thread waiting on notifyLock. An
 * error stops the walk and is logged with a message chosen by the kind of the changed file.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FinishableManagedTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.sharepoint.BackupChangeSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.ChangeEventWrapper;
import com.ixdaria.sharepoint.DiskSpaceException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.FileIterator2;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProgressEvent;
import com.ixdaria.sharepoint.TaskOptions;
import com.ixdaria.sharepoint.TransferOptions;

public class RecursiveFileDeleteTask extends FileDeleteTask implements FinishableManagedTask
{
    
    /**
     * Receives a del record for every entry whose content is deleted, even when skipDelete is set.
     */
    private BackupFileNames deleteRecorder;

    /**
     * May be null; when it is set, onFinish wakes one thread waiting on it.
     */
    private TaskLock notifyLock;
    
    /**
     * When true, entries are still deleted and recorded, but progress events, change events and
     * delete notifications are suppressed.
     */
    private boolean skipDelete = false;
    
    public RecursiveFileDeleteTask(RequestGenerator context, BackupFileLocal info,
            BackupFileReader contentProvider, TaskOptions options, BackupFileNames deleteRecorder, TaskLock notifyLock)
    {
        // No callback is passed to the parent task.
        super(context, info, contentProvider, options, null);
        this.deleteRecorder = deleteRecorder;
        this.notifyLock = notifyLock;
    }
    
    public void setSkipDelete(boolean skipDelete)
    {
    	this.skipDelete = skipDelete;
    }
    /*
     * Delete file from directory. @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        String dirPath = changedFile.getFilePath();

        try
        {
            // Holds the previous entry's path, so that consecutive non-directory entries sharing a
            // path are deleted only once.
            String lastPath = "";
            FileIterator2 iterator = contentProvider.listTree("Current", dirPath);
            try
            {
                while (iterator.hasNext())
                {
                    BackupFile orf = iterator.nextFile();
                    // Directories are always passed to deleteDirectoryTree. Only non-directory
                    // entries are skipped when their path equals the previous entry's path.
                    if (orf.isDir())
                    {
                        deleteDirectoryTree(orf);
                    }
                    else if (!lastPath.equals(orf.getFilePath()))
                    {
                        deleteEntry(orf);
                    }
                    lastPath = orf.getFilePath();
                }
            }
            finally
            {
                // The iterator is closed even when a delete throws, before the catch below logs
                // the error.
                iterator.close();
            }
		}
		catch (DiskSpaceException u)
		{ // Warn the user about insufficient temporary disk space
		    String messageKey = "TEMP_DIR_NOT_ENOUGH_DISK_SPACE";
		    Object[] logArgs = { FileUtil.formatPath(u.getPath()), SizeUtil.formatSize(u.getSize(), 0) + "B" };
		    String msg = Messages2.instance.getMessage(messageKey, taskSettings.getLocale(), logArgs);
		    logger.warn(msg);
		}
		catch (Throwable e)
		{
			// The message index follows the changed file's kind, checked in the order link,
			// directory, mail source, other. Each message gets the directory path and the stack
			// trace and is wrapped before logging.
			String stackTrace = ExceptionUtil.getStackTrace(e, true);

			String hdr = "";
            int expIndex;
			if (changedFile.isLink())
			{
			    expIndex = 23;
				Object[] argList = { dirPath, stackTrace };
				hdr = Messages2.instance.getMessage(messageKey(expIndex), taskSettings.getLocale(), argList);
			}
			else if (changedFile.isDir())
			{
			    expIndex = 13;
				Object[] argList = { dirPath, stackTrace };
				hdr = Messages2.instance.getMessage(messageKey(expIndex), taskSettings.getLocale(), argList);
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(sourceSet.getType()))
			{
			    expIndex = 29;
				Object[] argList = { dirPath, stackTrace };
				hdr = Messages2.instance.getMessage(messageKey(expIndex), taskSettings.getLocale(), argList);
			}
			else
			{
			    expIndex = 5;
				Object[] argList = { dirPath, stackTrace };
				hdr = Messages2.instance.getMessage(messageKey(expIndex), taskSettings.getLocale(), argList);
			}
			hdr = wrapMessage(hdr);
			logger.error(hdr);
		}
	}
    
    @Override
    public void onFinish()
    {
        if (notifyLock != null)
        {
            // Object.notify must be called while holding the lock's monitor, or it throws
            // IllegalMonitorStateException. Only one waiting thread is woken.
            synchronized (notifyLock)
            {
                notifyLock.notify();
            }
        }
    }


    /**
     * Deletes the children of a directory recursively, then the directory itself.
     * 
     * @param orf
     * @throws BackupFileException
     */
    private void deleteDirectoryTree(BackupFile orf) throws BackupFileException
    {
        // Cancellation is checked on entry and again after the children. Once cancelled,
        // subdirectories not yet entered and this directory itself are left in place, but the
        // remaining file children of a directory being listed are still deleted.
        if (cancelled)
        {
            return;
        }

        String dirPath = orf.getFilePath();
        String lastPath = "";
        // Only direct children are listed; the recursive call handles subdirectories. The result
        // is a depth-first order in which every child is deleted before its parent.
        FileIterator2 iterator = contentProvider.listChildren("Current", dirPath);
        try
        {
            while (iterator.hasNext())
            {
                BackupFile child = iterator.nextFile();
                if (child.isDir())
                {
                    deleteDirectoryTree(child);
                }
                else
                {
                    if (changedFile.isRecordChanges())
                    {
                        BackupChangeSet changeSet = new BackupChangeSet();
                        contentProvider.collectChanges(child, changeSet);
                    }
                    
                    // As in run, a file whose path equals the previous child's path is skipped;
                    // lastPath is updated after directories too.
                    if (!lastPath.equals(child.getFilePath()))
                    {
                        deleteEntry(child);
                    }
                }
                lastPath = child.getFilePath();
            }
        }
        finally
        {
            iterator.close();
        }
        if (cancelled)
        {
            return;
        }

        // -- Delete the directory
        deleteEntry(orf);
    }

    private void deleteEntry(BackupFile orf) throws BackupFileException
    {
        if (!skipDelete)
        {
	        String actionText = Messages2.instance.getMessage("DELETE", taskSettings.getLocale()) + " ";
	        String path = orf.getFilePath();
        	if (-1 != orf.getInode() && orf.isLink())
        	{
        		actionText += Messages2.instance.getMessage("LINK", taskSettings.getLocale());
        	}
        	else if (orf.isDir())
        	{
        		actionText += Messages2.instance.getMessage("DIRECTORY", taskSettings.getLocale());
        	}
        	else
        	{
        		actionText += Messages2.instance.getMessage("FILE", taskSettings.getLocale());
        	}
	        ProgressEvent event = new ProgressEvent("del", actionText, path, "", -1);
	        logger.startEvent(event);
        }

        String firstParentReplacePath = "";
        
        // deleteContent fills this change set, which is recorded only when the settings record
        // deletes; the parent replace path passed with it is empty.
        BackupChangeSet changeSet = new BackupChangeSet();
        contentProvider.deleteContent(orf, changeSet, destination, firstParentReplacePath);
        // The delete record is written with 0 for every entry, whether or not skipDelete is set.
        deleteRecorder.record("del", orf, 0);
        if (taskSettings.isRecordDeletes())
        {
        	changeRecorder.record(changeSet);
        }
        if (!skipDelete)
        {
	        // -- Log
	        BackupFileLocal info = new BackupFileLocal(orf);
	        ChangeEvent change = new ChangeEvent("del", info, sourceSet, session, taskSettings.getLocale());
	        logger.fireEvent(new ChangeEventWrapper(change, false, true));
       }
        
        // The transfer options are set to chunk size 1536 after every entry, whether or not
        // skipDelete is set.
        TransferOptions options = new TransferOptions();
        options.chunkSize = 1536L;

        logger.configure(options);

        if (!skipDelete)
        {	
        	notifyDeleted(orf);
        }
    }
    
    private void notifyDeleted(BackupFile orf)
    {
    	BackupFileLocal bfl = new BackupFileLocal(orf);
    	
    	// Link directories are checked first, so they get DELETE_LINK_DIRECTORY instead of the
    	// link-file or directory type.
    	if (orf.isLinkDirectory())
    	{
    		bfl.setChangeType(FileChangeType.DELETE_LINK_DIRECTORY);
    	}
    	else if (orf.isLink())
    	{
    		bfl.setChangeType(FileChangeType.DELETE_LINK_FILE);
    	}
    	else if (orf.isDir())
    	{
			bfl.setChangeType(FileChangeType.DELETE_DIRECTORY);
    	}
    	else
    	{
    		bfl.setChangeType(FileChangeType.DELETE_FILE);
    	}
    	
    	changeRecorder.record(bfl, true);
       	changeRecorder.record(bfl);
    }    
}
