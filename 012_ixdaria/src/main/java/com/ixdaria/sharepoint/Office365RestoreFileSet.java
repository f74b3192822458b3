package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupMgr;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Exchange backup file to be restored.
 */
public class Office365RestoreFileSet extends CloudFileRestoreFileSet
{

  /**
   * The matched Items.
   */
  private ArrayList<ExchangeAttribute> matchedItems = null;

  private final Map uploaderByType;

  protected Office365RestoreFileSet(RestoreContext context,
      BackupSetInfo2 setting,
      File outputFolder,
      String displayName,
      ArchiveWriter xlLogWriter,
      ArchiveWriter xlAltLogWriter,
      AbstractOffice365Cmd handlerTask,
      Map uploaderByType)
  {
    super(context, setting, outputFolder, displayName, xlLogWriter, xlAltLogWriter, handlerTask);
    this.uploaderByType = uploaderByType;
  }

  /**
   * Creates the file set and collects the existing items of the output path.
   * 
   * @param backupFile  the backup file manager
   * @param uploaderByType  the batch uploaders by store kind
   * @throws BackupException2
   */
  public Office365RestoreFileSet(RestoreContext l, BackupSetInfo2 paramBackupSetInfo,
      File paramFile, String paramString, ArchiveWriter paramTXLogWriter,
      ArchiveWriter paramTXLogWriter1, AbstractOffice365Cmd paramFAFCAB,
      BackupMgr backupFile, Map uploaderByType)
      throws BackupException2
  {
    this(l, paramBackupSetInfo, paramFile, paramString, paramTXLogWriter, paramTXLogWriter1, paramFAFCAB,
        uploaderByType);
    super.backupFile = backupFile;

    // In a dry run matchedItems stays null, so hasFileInfo reports false.
    if (context.isDryRun())
    {
      // Restore options does not further require to compute alFAtt.
      return;
    }

    matchedItems = new ArrayList<>();

    // Compute alFAtt for getOutputPath()
    if (paramBackupSetInfo.isIdBased())
    {
      // in this case, getOutputPath() is id based.
      FileAttribute fAtt = backupFile.getCloudManager().getAttribute(getOutputPath());
      if ((fAtt instanceof ExchangeAttribute))
      {
        matchedItems.add((ExchangeAttribute) fAtt);
      }
    }
    else if (ExchangeConstants2.supportMovedItem)
    {
      // Match the items of the parent folder by name or by resolved id
      RowCursor iter = backupFile.getCloudManager().list(new ObsPath(getOutputPath()).getParentPath());
      if (iter != null)
      {
        // path == item display name
        String oldPath = new ObsPath(paramBackupSetInfo.getSourcePath()).getName();
        String oldItemId = paramBackupSetInfo.getItemId();

        while (iter.hasNext())
        {
          FileAttribute fAtt = (FileAttribute) iter.next();
          if (fAtt instanceof ExchangeAttribute)
          {
            ExchangeAttribute eAtt = (ExchangeAttribute) fAtt;
            // An item matches by its old display name or by its resolved id, so both a renamed
            // item and a moved item are found.
            if (StringUtil.isEqual(eAtt.getName(), oldPath) ||
                StringUtil.isEqual(eAtt.getResolvedId(), oldItemId))
            {
              matchedItems.add(eAtt);
            }
          }
        }
      }
    }
    else if (context.getOptions().isInPlace())
    {
      FileAttribute fAtt = null;
      try
      {
        fAtt = ((Office365Connection) backupFile.getCloudManager()).getFolderAttribute(
            getRestorePath(), paramBackupSetInfo.getItemId());
      }
      catch (ItemNotFoundException e)
      {
        // A missing folder leaves matchedItems empty instead of failing construction.
        return;
      }

      if (!(fAtt instanceof ExchangeAttribute))
      {
        return;
      }
      if (((Office365Connection) backupFile.getCloudManager()).isSameAccessor(new ObsPath((getOutputPath())), ((ExchangeAttribute) fAtt).getItem()))
      {
        matchedItems.add((ExchangeAttribute) fAtt);
      }
    }
  }

  @Override
  protected void notifyRestored()
  {
    // This needs at least one matched item. It throws instead of deleting nothing without notice.
    if (!hasFileInfo())
    {
      throw new RuntimeException(
          "[Office365ExchangeOnlineRestoreFileSet.deleteExistingOutputFile] alFAttOutputFile does not exist.");
    }

    ObsPath folder = new ObsPath(getOutputPath());
    for (ExchangeAttribute fAtt : matchedItems)
    {
      // Every matched item in the output path's parent folder is deleted by name.
      backupFile.getCloudManager().delete(folder.getParentPath(), ((ExchangeAttribute) fAtt).getName());
    }
  }

  @Override
  protected OutputStream getLatestSnapshot() throws BackupException2
  {
    final String outputPath = getOutputPath();
    final String parentSysPathName = FileUtil.getParent(outputPath);
    final String fileName = FileUtil.getName(outputPath);
    CloudManager l = backupFile.getCloudManager();

    if (l instanceof Office365Connection)
    {
      // A batch uploader is used only when one is registered for the item's store kind. Otherwise
      // the direct mailbox stream is used.
      if (uploaderByType != null && !uploaderByType.isEmpty())
      {
        Office365Connection cm = (Office365Connection) l;
        StoreKind storeKind = BatchUploader.getStoreLocation(cm, parentSysPathName, fileName);
        BatchUploader bu = (BatchUploader) uploaderByType.get(storeKind);

        if (bu != null)
        {
          return bu.openOutputStream(parentSysPathName, fileName, new RestoreInfoAdapter(context, entry));
        }
      }
      return ((Office365Connection) l).getMailboxOutputStream(parentSysPathName, fileName, new RestoreInfoAdapter(context, entry));
    }

    // Connections that are not Office 365 use the plain cloud output stream.
    return l.openOutputStream(parentSysPathName, fileName);
  }

  /**
   * Gets an output stream given the estimated size.
   * 
   * @param blockLen  the estimated size of the output file.
   * @return an output stream to an output file
   * @throws BackupException2
   */
  @Override
  protected OutputStream openSizedStream(long blockLen) throws BackupException2
  {
    // The size estimate is ignored. The stream does not depend on it.
    return getLatestSnapshot();
  }

  /**
   * Gets the path for the destination.
   * 
   * @return  the path
   */
  @Override
  public String getRestorePath()
  {
    // For id-based entries an empty label is passed to the display path.
    return MailItemFile.buildDisplayPath(super.getRestorePath(), entry.isIdBased() ? "" : entry.getLabel(),
        settings.getPathFormat());
  }

  @Override
  public String getSourceName()
  {
    return getRestorePath();
  }
  
  @Override
  protected String getOutputPath()
  {
    String path = entry.getItemPath();

    if(context.getOptions().isAlternateLocation())
    {
      //get selected sys path
      Office365Connection cm = (Office365Connection)backupFile.getCloudManager();
      if(cm.isMailboxPath(new ObsPath(path))||cm.isArchivePath(new ObsPath(path))||cm.isPublicFolderPath(new ObsPath(path)))
      {
        String sep = cm.getSeparator();
        String[] tempFAtts = StringUtil.split(path, sep);
        String defaultFile = restoreFile.getPath();
        String[] defaultFAtts = StringUtil.split(defaultFile, FileUtil.getSeparator(defaultFile));
        // With an alternate location, the third path segment is swapped for the one from the
        // restore file's path. For example, in a/b/c/d, c is replaced. This happens only when that
        // path has more than two segments.
        if(defaultFAtts.length>2)
        {
          tempFAtts[2] = defaultFAtts[2];
          path = StringUtil.join(tempFAtts, sep);
        }
       }
    }
    return path;
  }
  
  /**
   * Gets the type of the output file.
   * 
   * @return 2 for a directory, 0 otherwise
   * @throws RuntimeException if no file exists about to be output
   */
  @Override
  public byte getLinkType()
  {
    if (context.isDryRun())
    {
      return super.getLinkType();
    }
    if (!hasFileInfo())
    {
      throw new RuntimeException(
          "[Office365ExchangeOnlineRestoreFileSet.getOutputFileType] alFAttOutputFile does not exist.");
    }

    // Only the first matched item decides whether the output is treated as a directory.
    return ((ExchangeAttribute) matchedItems.get(0)).getFileType().isDirectory() ? (byte) 2
        : (byte) 0;
  }

  /**
   * Checks if match comparison passes.
   * 
   * @param lastModified  the last modified
   * @param fileSize   the file size
   * @return true, if match comparison passes
   */
  @Override
  protected boolean matchesFileInfo(Date lastModified, long fileSize)
  {
    // A null timestamp, or no matched items, never counts as a match.
    if ((lastModified == null) || !hasFileInfo())
    {
      return false;
    }

    for (ExchangeAttribute fAtt : matchedItems)
    {
      // One matching item is enough.
      if (matchesAttribute(fAtt, lastModified, fileSize))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Creates physical directory(ies).
   * 
   * @param destFolder  the destination folder
   * @throws BackupException2 
   */
  @Override
  protected void createDirectory(String destFolder) throws BackupException2
  {
    CloudManager manager = backupFile.getCloudManager();
    if((manager instanceof Office365Connection ))
    {
      ((Office365Connection)manager).mkdirsString(destFolder, new RestoreInfoAdapter(context, entry));
    }
    else
    {
      super.createDirectory(destFolder);
    }

  }

  /**
   * Checks if there is file information.
   * 
   * @return true, if there is file information
   */
  @Override
  protected boolean hasFileInfo()
  {
    // This is false both in a dry run, where the list is null, and when nothing matched.
    return (matchedItems != null) && (!matchedItems.isEmpty());
  }

}
