/*
 * Backs up a single Exchange mailbox or public folder tree as a sub-command of the mail level
 * command. The constructor resolves a display name for the key and builds an Office365ExchangeItem
 * manager for that name. It then derives the working directory under the target path and clears a
 * leftover bscf folder there. Hot upload pairs an Office365Lister context with a CloudHotUpload
 * scanner labelled with the display name. runHotUpload feeds the listed names to the upload task
 * unless the command was cancelled.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.action.CloudBackupAction;
import com.ixdaria.cloudbacko.core.backup.hotUpload.CloudHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.BackupFileUploader;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.hotUpload.Office365Lister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.hotUpload.UploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.util.List;

public class ExchangeMailboxBackupCmd
  extends SharedBlockSubCmd
{
  private String                         mailboxName;
  protected final boolean                allowHotUpload;
  
  public ExchangeMailboxBackupCmd(
      AbstractCommandInfo     commandInfo,
      BackupSet               backupSet,
      String                  emailAddress,
      String                  password,
      BackupSetEvent          backupSetEvent,
      String                  tempDir,
      BackupCmd           iids,
      AbstractDestination     bfsServer,
      ExchangeManager         exchangeManager,
      String                  mailboxKey,
      boolean                 hotUploadEnabled,
      boolean                 incrementalFlag,
      AbstractBreakDownableMainCmd mainCmd)
  	{
  	super(commandInfo, backupSet, emailAddress, password, backupSetEvent, tempDir, iids, bfsServer, mailboxKey, incrementalFlag, mainCmd);

    // The name is resolved first because both the manager and getDisplayName depend on it.
    this.mailboxName = resolveMailboxName(exchangeManager, mailboxKey);
    // The "Public Folders" marker from resolveMailboxName becomes a null mailbox name for the
    // manager.
    this.backupManager = new Office365ExchangeItem(backupSet, exchangeManager, !"Public Folders".equals(this.mailboxName) ? this.mailboxName : null);
    // workingDir must be set before executeJob, which deletes inside it.
    this.workingDir = buildBscfPath(this.getTargetPath(), mailboxKey, this.getCloud());
    
    this.allowHotUpload  = hotUploadEnabled;

    this.executeJob();
  	}

  private void executeJob()
    {
    // workingDir already ends in the cloud path under a bscf folder, so with target T this removes
    // T/bscf/<cloud path>/bscf.
    File bscfDir = new File(this.workingDir, "bscf"); // Remove leftover bscf folder
    if (FileUtil.exists(bscfDir)) FileUtil.deleteTree(bscfDir);
    } // executeJob

  @Override
  protected String getTag()
    {
    return "BackupExchangeMailMailboxCmd";
    }

  private static String buildBscfPath(String be_targetPath, String mailboxKey, RemoteBDB$Cloud cloud)
    {
    return be_targetPath + File.separator + "bscf" + File.separator + RemoteBDB$Cloud.getPath(cloud, mailboxKey);  
    } // buildBscfPath
  
  /**
   * Falls back to the raw key when the path is neither a mailbox nor a public folder, or when any
   * lookup throws.
   */
  private static String resolveMailboxName(ExchangeManager exchangeManager, String mailboxKey)
    {
    try
    	{
    	ResourcePath resourcePath = new ResourcePath(mailboxKey);
    	if (exchangeManager.isMailbox(resourcePath)) return exchangeManager.getDisplayName(resourcePath, false);
    	if (exchangeManager.isPublicFolder(resourcePath, false)) return "Public Folders"; // Public folder
      }
    catch (Throwable t)
    	{
    	}
    
    return mailboxKey;
    } // resolveMailboxName
  
  @Override
  public String getDisplayName()
    {
    return this.mailboxName;
    }

  @Override
  protected void runHotUpload(UploadTask uploadTask, List<String> nameList)
    throws Exception
    {
    // Once cancelled, no further name batch is uploaded.
    if (this.isCancelled()) return;

    uploadTask.upload(this.backupSet, nameList, this.backupManager.getSourceInfo());
    } // ExchangeMailboxBackupCmd.uploadFiles

  @SuppressWarnings("resource")
  @Override
  protected UploadContext createHotUploadContext()
    {
    // The lister receives whether the main command is active and whether hot upload was allowed
    // for this mailbox.
    return new Office365Lister(this.cmdInfo, this.backupManager, this.backupSet, this.eventHandler, this.workingDir, this.isMainCmdActive(), this.hotUpload, this.allowHotUpload);
    } // createHotUploadContext
  
  @Override
  protected void createRequestGenerator()
  	{
  	// The uploader is labelled with the resolved display name and receives this sub-command as its
  	// final argument. It is started immediately.
  	this.fileUploader = new BackupFileUploader(this.cmdInfo,
	                 this.eventHandler,
	                 this.backupSet,
	                 this.backupJob,
	                 this.jobConfig,
                   this.tempDir,
	                 this.uploadQueue,
	                 this.backupManager,
	                 this.fileIndex, 
	                 this.workingDir, 
	                 this.uploadStats, 
	                 null, 
	                 this.getDisplayName(),
	                 this.backupRequest.getSettings(),
	                 this);
		this.fileUploader.start(true);
  	} // flushUploads
  
  
  @SuppressWarnings("resource")
  @Override
	protected void initHotUpload(boolean incrementalFlag)
  	{
		// The cast holds because the constructor always installs an Office365ExchangeItem as
		// backupManager.
		this.hotUpload = new ExchangeMailboxHotUpload(this.cmdInfo,
		                this.backupSet,
		                this.userInfo,
		                this.eventHandler,
		                this.fileUploader,
		                (Office365ExchangeItem)this.backupManager,
		                this.getBackupCmd(),
		                this.backupDestination,
		                this.workingDir
		                );
		} // initHotUpload


  protected CloudBackupAction getBackupCmd()
		{
		return this.backupAction instanceof CloudBackupAction ? (CloudBackupAction)this.backupAction : null; 
		} // getBackupCmd

  
  protected CloudHotUpload createHotUploadScanner(UploadContext uploadContext)
    throws CloudException
		{
		// Labelled with the mailbox display name, with true as the last flag, unlike the mail
		// level uploader.
		return new CloudHotUpload(this.cmdInfo, this.hotUpload, uploadContext, this.eventHandler, this.getDisplayName(), ((Office365ExchangeItem)this.backupManager).getExchangeManager(), true);
		}
  
  @SuppressWarnings("resource")
  @Override
	protected UploadTask getUploadTask(UploadContext uploadContext)
    throws CloudException
    {
    return createHotUploadScanner(uploadContext);
    } // getUploadTask
  } // class ExchangeMailboxBackupCmd
