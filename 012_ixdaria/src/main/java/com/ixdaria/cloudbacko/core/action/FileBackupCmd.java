package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ShadowProtectBackup;
import com.ixdaria.sharepoint.ShadowProtectHotUpload;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;

/**
 * Upload command whose work path is resolved once, at construction, from the owning job's folders.
 */
public class FileBackupCmd extends UploadAction {
   /** Set the command.*/
   public FileBackupCmd(FileBackupJob parent, SpoolCmd csg, BackupSet bset, String bsetID, String jobID, BackupTimestamp bs, 
		   				String cloudBackupSetID, AbstractDestination dest)
   {
	   super(csg, bset, bsetID, jobID, bs, cloudBackupSetID, parent.context, dest, parent.projectInfo);
	   owner = parent;
	   // Must run after super() and the owner assignment, since resolving the folder reads
	   // owner.folders.
	   initCanonicalPath();
   }

   @Override
   protected void createBackupFileTask()
   {
	   fileTask = new BackupFileTask(project, listener, backupSet, csgId, jobId, backupSetting, cloudBackupSetId, destination, workPath, threadCount, config.getOptions(), this);
   }
 
   @Override
   protected void createBackupHandler(boolean isWorkDirOnly)
   {    	
       backupHandler = new ShadowProtectBackup((BackupSet)backupSet, sessionInfo, listener, fileTask, workPath);
   } 
   
  /**
   * For every subclass that support a backup manager for hot upload, 
   * they can have a specific implementation to create the manager.
   * 
   * @return the hot upload manager
   */
  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.HotUploadManager createUploadManager()
  {
      return new ShadowProtectHotUpload((BackupSet)backupSet, listener, workPath, tempPath, isModuleEnabled(), hotUploadSettings);
  }
   
   protected void initCanonicalPath()
   {
       try {
           // A canonical path keeps the work path stable, whatever links or relative segments the
           // folder has.
           workPath = resolveBackupFolder()
               .getCanonicalPath();

       } catch (Throwable t) {
           // Passes checked exceptions such as IOException through unchanged, without declaring
           // them.
           throw rethrow(t);
       }
   }

   /**
    * Uses the per-set local folder (prefix plus backup set ID) when it exists; otherwise the
    * owner's default folder.
    */
   public File resolveBackupFolder()
   {
       String localSubPath = owner.folders.getLocalFolderPrefix() + backupSet.getID();
       File localBackupFolder = new File(localSubPath);

       if (FileUtil.exists(localBackupFolder)) {
           // For a "DATABASE" data source the existing local folder is not reused: the per-set
           // folder is deleted and the default folder is returned.
           if (!"DATABASE".equals(dataSource)) {
               return localBackupFolder;
           }

           FileUtil.delete(localBackupFolder);
       }

       // fall back to the default folder
       return new File(owner.folders.getDefaultFolder());
   }

   @Override
   public void cancel()
   {
	   // Cancelling goes to the owning job, which stops the whole job, not just this command.
	   owner.cancel();
   }

   /** Rethrows any throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
       throw (T) thrown;
   }
   
   final FileBackupJob owner;
}
