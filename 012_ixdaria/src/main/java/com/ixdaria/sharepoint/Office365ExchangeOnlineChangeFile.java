/*
 * Specializes Office 365 change-file handling for Exchange Online: it decides whether a newly
 * scanned entry matches the stored one, and whether a removed entry is queued for deletion.
 * isSameFile applies only the base comparison to mail entries, which have "Mail" as their fifth
 * path part, and also checks the extension fields for all other entries. deleteFile consults the
 * remote handler first and keeps mailbox entries it already knows. It then applies
 * shouldSkipDelete before queueing on deleteQueue. Mailbox entries, whose ext type is USER_TYPE or
 * the MAILBOX name, are the ones isSkipped reports.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BackupFileCache;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadConstants;

import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;

public class Office365ExchangeOnlineChangeFile extends AbstractOffice365ChangeFile
{
  public Office365ExchangeOnlineChangeFile(AbstractCommandInfo backupFolder, BackupSet backupSet, BackupFileNames backupFiles, com.ixdaria.sharepoint.BackupTimestamp config, BackupFileCache backupFileCache,
      ChangeHandler changeHandler, RemoteChangeHandler remoteChangeHandler, AbstractDestination destination, String userId)
  {
    super(backupFolder, backupSet, backupFiles, config, backupFileCache, changeHandler, remoteChangeHandler, destination, userId);
  }

  @Override
  protected boolean isSameFile(BackupFileLocal obsBackupFile, BackupFileLocal bfNew)
  {
    if (isMailFile(obsBackupFile))
    {
      // mail entries only use the base comparison
      return super.isSameFile(obsBackupFile, bfNew);
    }

    if (!super.isSameFile(obsBackupFile, bfNew))
    {
      return false;
    }

    // a differing value only counts as a change when the new value is empty
    boolean isExtTypeOk = bfNew.getExtType().equals(obsBackupFile.getExtType()) || !"".equals(bfNew.getExtType());

    boolean isExtAOk = bfNew.getExtA().equals(obsBackupFile.getExtA()) || !"".equals(bfNew.getExtA());

    // ExtB is also accepted when it equals the stored entry's link target, so an entry whose ExtB
    // moved into the link target still matches.
    boolean isExtBOk = bfNew.getExtB().equals(obsBackupFile.getExtB()) || bfNew.getExtB().equals(obsBackupFile.getLinkTarget()) || !"".equals(bfNew.getExtB());

    boolean isExtCOk = bfNew.getExtC().equals(obsBackupFile.getExtC()) || !"".equals(bfNew.getExtC());

    boolean isExtDOk = bfNew.getExtD().equals(obsBackupFile.getExtD()) || !"".equals(bfNew.getExtD());

    boolean isExtEOk = bfNew.getExtE().equals(obsBackupFile.getExtE()) || !"".equals(bfNew.getExtE());

    boolean isExtFOk = bfNew.getExtF().equals(obsBackupFile.getExtF()) || !"".equals(bfNew.getExtF());

    boolean isExtGOk = bfNew.getExtG().equals(obsBackupFile.getExtG()) || !"".equals(bfNew.getExtG());

    boolean isExtHOk = bfNew.getExtH().equals(obsBackupFile.getExtH()) || !"".equals(bfNew.getExtH());

    // All nine checks must hold; one failing field makes the entries differ even when the base
    // comparison matched.
    return isExtTypeOk && isExtAOk && isExtBOk && isExtCOk && isExtDOk && isExtEOk && isExtFOk && isExtGOk && isExtHOk;
  }

  @Override
  public boolean deleteFile(BackupFileLocal backupFile, ArrayList pathIndex)
  {
    // Mailbox entries already known to the remote handler for this destination return false
    // without queueing. Non-mailbox entries, and mailbox entries when there is no remote handler,
    // are instead reported through handleChange when a handler exists.
    if (isSkipped(backupFile) && remoteHandler != null)
    {
      if (remoteHandler.hasEntry(destination.getID(), remoteHandler.getKey(backupFile)))
      {
        return false;
      }
    }
    else
    {
      if(remoteHandler != null)
        remoteHandler.handleChange(destination, backupFile, changeHandler);
    }

    if (shouldSkipDelete(backupFile))
    {
      if (HotUploadConstants.DEBUG_MODE)
      {
        ExceptionUtil.logDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "Skip DELETE: " + backupFile.getPathString());
      }

      return false;
    }

    if (HotUploadConstants.DEBUG_MODE)
    {
      ExceptionUtil.logDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "DELETE " + (backupFile.isFileEntry() ? "File" : "Directory") + ": " + backupFile.getPathString());
    }

    // Reaching this point means the entry is queued, so true tells the caller a delete was
    // scheduled.
    deleteQueue.queue(backupFile, pathIndex);

    return true;
  }


  public static boolean isMailboxEntry(BackupFile bfNew)
  {
    String extType = bfNew.getExtType();
    return "USER_TYPE".equals(extType) || Office365FolderType.MAILBOX.name().equals(extType);
  }

  @Override
  protected boolean isSkipped(BackupFile bfNew)
  {
    return isMailboxEntry(bfNew);
  }

  public static boolean isMailFile(BackupFile bfNew)
  {
    if (bfNew.isDir())
    {
      return false;
    }
    String path = bfNew.getPathString();
    // ObsPath splits the path into parts; a path with fewer than five parts cannot be a mail file,
    // and otherwise only the part at index 4 is compared, so parts a, b, c, d, Mail give true.
    ObsPath obsPath = new ObsPath(path);
    String[] nameList = obsPath.parts;
    if (nameList.length < 5)
    {
      return false;
    }

    return "Mail".equals(nameList[4]);
  }
}
