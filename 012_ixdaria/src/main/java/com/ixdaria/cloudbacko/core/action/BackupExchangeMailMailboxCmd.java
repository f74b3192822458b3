/*
 * Backs up one Exchange mailbox, or the public folders, as a sub-command of a parent backup that
 * shares a task pool. The constructor resolves a mailbox name from the source key and builds a
 * mailbox source from it. It then sets a per-source work path under the working directory's "bscf"
 * folder and clears any leftover "bscf" folder under that path. The command builds its own file
 * processor, watcher, upload manager and hot-upload job around that source and work path, and
 * skips uploading once it is cancelled.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.FileBackupProcessor;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadJob;
import com.ixdaria.obx.core.backup.hotUpload.MailboxUploadManager;
import com.ixdaria.obx.core.backup.hotUpload.UploadManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.sharepoint.AbstractSharedPoolCommand;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.ExchangeMailboxSource;
import com.ixdaria.sharepoint.ExchangeMailboxWatcher;
import com.ixdaria.sharepoint.ExchangeMailboxesManager;
import com.ixdaria.sharepoint.HotUploadTask;
import com.ixdaria.sharepoint.ObsPath;
import com.ixdaria.sharepoint.ParentBackupCommand;
import com.ixdaria.sharepoint.ServiceException2;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class BackupExchangeMailMailboxCmd extends AbstractSharedPoolCommand
{
  /**
   * The resolved mailbox name, "Public Folders", or the raw source key; also returned as the
   * label.
   */
  private String mailboxName;
  
  /**
   * Passed to the upload manager as its archive option.
   */
  protected final boolean archiveEnabled;
  
  public BackupExchangeMailMailboxCmd(AbstractCommandInfo folder, BackupSet job, String jobRunOnHost, String errorRetry, BackupTimestamp openfileWatcherSession, String dString, BackupTaskFactory d, AbstractDestination dd, ExchangeMailboxesManager em, String sourceKey, boolean includeArchive, boolean fullBackup, ParentBackupCommand command)
  {
  	super(folder, job, jobRunOnHost, errorRetry, openfileWatcherSession, dString, d, dd, sourceKey, fullBackup, command);

    //set the source
    this.mailboxName = getMailboxName(em, sourceKey);
    // Public folders get a null mailbox name, and any other name is passed through. This reads
    // mailboxName, so it must follow that assignment.
    backupSource = new ExchangeMailboxSource(job, em, ("Public Folders".equals(this.mailboxName)) ? null : this.mailboxName);
    // workPath must be set before clearBscfFolder, which reads it.
    workPath = buildBscfPath(getWorkingDir(), sourceKey, getBackupFile());
    this.archiveEnabled = includeArchive;
    clearBscfFolder();
  }

  private void clearBscfFolder()
  {
    // Deletes workPath/bscf only when it exists; otherwise nothing happens.
    File file = new File(workPath, "bscf");
    if (FileUtil.exists(file))
    {
      FileUtil.delete(file);
    }
  }
  
  @Override
	protected String getCommandName( )
	{
		return BackupExchangeMailMailboxCmd.class.getSimpleName();
	}

  private static String buildBscfPath(String workingDir, String sourceKey, BackupFile profile) 
  {
    // For a working dir W the result is W, separator, "bscf", separator, then the path name
    // BackupFile derives from the profile and key.
    return workingDir + File.separator + "bscf" + File.separator + BackupFile.getPathName(profile, sourceKey);  	
  }
  
  /**
   * Falls back to the source key when the path is neither a mailbox nor a public folder, and also
   * when parsing or lookup throws.
   */
  private static String getMailboxName(ExchangeMailboxesManager em, String sourceKey)
  {
    ObsPath mailboxPath;
    try
    {
      mailboxPath = new ObsPath(sourceKey);
      if(em.isMailbox(mailboxPath))
      {
        return em.getMailboxName(mailboxPath, false);
      }
      else if(em.isPublicFolder(mailboxPath, false))
      {
        return "Public Folders";
      }
      
      return sourceKey;
    } 
    catch(Throwable t)
    {
    }
    
    return sourceKey;
  }
  
  @Override
  protected String getLabel()
  {
    return mailboxName;
  }

	@Override
	protected void processHotUpload(HotUploadJob c, List fileList)
			throws ServiceException2, AppException, CloudOperationException, BackupFileException,
			IOException, ClassNotFoundException, IllegalAccessException,
			InstantiationException, SQLException
	{
		// Nothing is uploaded once the command is cancelled.
		if (this.isCancelled())
		{
			return;
		}
		c.upload(backedUpDisks, fileList, backupSource.getFilter());
	}
  
  @Override
  protected UploadManager createUploadManager()
  {
  	// Uses the shared-pool flag, the current watcher and archiveEnabled.
  	return new MailboxUploadManager(backupFolder, backupSource, backedUpDisks, backupLog, workPath, usesSharedPool(), backupWatcher, archiveEnabled);
  }
    
  @Override
  protected void onPreRun()
  {
    // Replaces the processor rather than calling the superclass, passing the mailbox label and
    // this command.
    this.fileProcessor = new FileBackupProcessor(backupFolder, this.backupLog, this.backedUpDisks, this.backupTime, this.backupMode, this.jobOption, this.fileLookup, this.backupSource, this.fileWriter, this.workPath, this.indexOption, null, getLabel(), this.taskFactory.getOptions(), this);
    this.fileProcessor.setVerbose(true);
  }

  @Override
  protected void createBackupWatcher(boolean isFullBackup)
  {
    // The mailbox client argument is null when the session is not an ExchangeMailClient.
    backupWatcher = new ExchangeMailboxWatcher(backupFolder, backedUpDisks, uploader, backupLog, fileProcessor, (ExchangeMailboxSource)backupSource, getMailboxClient(), backupDestination, workPath);
  }
  
  protected ExchangeMailClient getMailboxClient()
  {
    if((cloudSession instanceof ExchangeMailClient))
      return (ExchangeMailClient)cloudSession;
    else
      return null;
  }
  
  protected HotUploadTask createMailJob(UploadManager fileManager) throws BackupException 
  {
    // Passes true, where the whole-set mail command passes false.
    return new HotUploadTask(backupFolder, backupWatcher, fileManager, backupLog, getLabel(), ((ExchangeMailboxSource)backupSource).getMailboxesManager(), true);
  }
  
  @Override
  protected HotUploadJob createBackupJob(UploadManager fileManager) throws BackupException 
  {
    return createMailJob(fileManager);
  }  
}
