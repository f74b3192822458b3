package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.bfs.v6.ReverseLinkHelper;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.AutoCloseableResource;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

public abstract class CloudFileSystem
  implements BackupLocation, BackupFileSystem, CloudConstants, IConstant, DeltaConstants
{
  /**
   * Debug output is on only when the system property is exactly "true", ignoring case.
   */
  static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));
  protected CloudFileStore database = null;
  protected volatile boolean stopped = false;
  protected final ConcurrentLinkedDeque<PendingOperation> pendingOperations = new ConcurrentLinkedDeque<>();
  /**
   * Keeps one worker in reserve below four threads and two otherwise. For example, 3 threads give
   * 2 workers and 8 give 6.
   */
  protected int primaryWorkers = threadLimit < 4 ? threadLimit - 1 : threadLimit - 2;
  protected int secondaryWorkers = threadLimit < 4 ? threadLimit - 1 : threadLimit - 2;
  public static final int DEFAULT_COUNT;
  protected CloudContext context = null;

  public boolean delete3(BackupFile bf, BackupItem item, boolean force, boolean preloaded, RecycleBin$Option options)
  {
    try
    {
      String method = "[CloudFileSystem.delete] ";
      // A null file counts as already deleted when force is set. Without force it is an error.
      if (bf == null)
      {
        if (force)
        {
          return true;
        }
        
        throw new ChunkedStreamException(method + "bf cannot be null");
      }
      
      String inBackupJob = bf.getInBackupJob();
      String fullPath = bf.getFullPath();
      
      BackupFile bfNonNull = findFile(inBackupJob, fullPath, IConstant.BackupFileType.getInstance(bf.getType()), bf.getBackupJob(), false, false, preloaded);
      
      // Returns false rather than throwing when the entry is not in the index.
      if (bfNonNull == null)
      {
        return false;
      }
      
      boolean ret;
      // A directory is removed only when findChild reports no completed, non-temporary child.
      // Without force, the first such child aborts the delete with its name in the message.
      if (bf.isDir())
      {
        BackupFile existingFile = findChild(inBackupJob, fullPath, item, force, preloaded, options);
        
        if (existingFile != null)
        {
          String msg = method + "Failed to delete '" + bfNonNull.toString(this) + "' because it is not empty. One of the existing files is '" + existingFile.toString(this) + "'";
          
          throw new ChunkedStreamException(msg);
        }
        
        saveBackupFile(inBackupJob, bfNonNull, preloaded);
        
        item.notifyDeleted(bfNonNull);
        
        return true;
      }
      
      // The caller's object is marked as out of the index before any branch runs. It stays marked
      // even when a later step fails.
      bf.setInIndex(false);
      ret = true;
      
      if (bfNonNull.isLink())
      {
        deleteLink(bfNonNull, item, force);
      }
      else if (bfNonNull.isLinkTarget())
      {
        try
        {
          deleteLinkTarget(bfNonNull, item, force);
        }
        catch (LinkNotFoundException e)
        {
          ret = saveBackupFile(inBackupJob, bfNonNull, preloaded);
          if (ret)
          {
            item.notifyDeleted(bfNonNull);
          }
        }
      }
      else
      {
        Collection<BackupFile> listOfPhysicalFiles = null;
        // Physical files are listed only for an entry whose in-job value is zero. They must be
        // collected before the delete, because the entry is gone afterwards.
        if (0L == bfNonNull.getLongInBackupJob())
        {
          listOfPhysicalFiles = listPhysicalFiles(bfNonNull);
        }
        
        ret = deleteBackupAndPhysicalFile2(bfNonNull, item, force, preloaded, options);
        if (ret)
        {
          item.notifyDeleted(bfNonNull);
          if (listOfPhysicalFiles != null)
          {
            // Each physical file is reported twice to the item. It is reported once as a new entry
            // placed in "Current", and once as an update of the original.
            for (BackupFile firstChild : listOfPhysicalFiles)
            {
              BackupFile deletedFile = new BackupFile(firstChild);
              deletedFile.setInBackupJob("Current");
              System.out.println("[DEBUG] move2ret " + firstChild.getName() + "," + firstChild.getInBackupJob() + "," + firstChild.getType());
              item.notifyAdded(deletedFile);
              item.notifyUpdated(firstChild);
            }
          }
        }
      }
      return ret;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  public boolean delete(String sInJob, String sPath, String sByJob, IConstant.BackupFileType type, BackupItem item) throws ChunkedStreamException
  {
    return delete(sInJob, sPath, sByJob, type, item, false, true);
  }

  public boolean delete(String sInJob, String sPath, String sByJob, IConstant.BackupFileType type, BackupItem item, boolean force, boolean preloaded)
    throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.delete] ";
    if (sInJob == null)
    {
      throw new ChunkedStreamException(method + "sInJob cannot be null");
    }
    if (sPath == null)
    {
      throw new ChunkedStreamException(method + "sPath cannot be null");
    }
    if (sByJob == null)
    {
      throw new ChunkedStreamException(method + "sByJob cannot be null");
    }
    return deleteFile(findFile(sInJob, sPath, type, sByJob, false, false, preloaded), item, force, preloaded);
  }

  public void releaseDatabase()
  {
    database.release();
  }

  public void syncDatabase() throws CloudDbException
  {
    syncDatabase((byte) 0, (byte) 0);
  }

  public void syncDatabase(byte first, byte second) throws CloudDbException
  {
    database.sync(first, second);
  }

  /**
   * Walks the children of a directory and deletes the ones that may go. It returns the first
   * completed, non-temporary child when force is off, or null if none blocks the delete. With
   * force, subdirectories are emptied recursively before each child is deleted.
   */
  protected BackupFile findChild(String inBackupJob, String fullPath, BackupItem item, boolean force, boolean preloaded, RecycleBin$Option options)
  {
    BackupFileCursor cursor = listFiles(inBackupJob, fullPath, null, true, true, true, preloaded);
    
    try
    {
      while (cursor.hasNext())
      {
        BackupFile newBf = cursor.nextFile();
        if ((newBf.isCompleted()) && (!newBf.isTmpFile()) && (!force)) {
          return newBf;
        }
        if ((newBf.isDir()) && (force))
        {
          findChild(newBf.getInBackupJob(), newBf.getFullPath(), item, force, preloaded, options);
        }
        // Children are deleted with force set, so a failed child lookup inside delete3 never stops
        // the walk.
        delete3(newBf, item, true, preloaded, options);
      }
    }
    finally
    {
      cursor.close();
    }
    
    return null;
  }

  /**
   * Removes a link target. With force, every link and then the target itself are updated. Without
   * force, the most recent link takes over the target's data, so the remaining links stay
   * resolvable.
   */
  private void deleteLinkTarget(BackupFile bf, BackupItem item, boolean force) throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.deleteLinkTarget] ";
    if (!bf.isLinkTarget())
    {
      String message = method + "Backup file '" + bf.toString(this) + "' is not a link target";
      throw new LinkException(message);
    }
    
    String sReverseLink = bf.getReverseLink();
    ArrayList<LinkTarget> al;
    try
    {
      al = ReverseLinkHelper.parse(sReverseLink);
    }
    catch (BfsException e)
    {
      if (force)
      {
        try
        {
          updateBackupFile(bf.getInBackupJob(), bf);
          item.notifyDeleted(bf);
        }
        catch (BdbException deleteE)
        {
          String message = method + "Failed to delete backup file '" + bf.toString(this) + "'";
          throw new LinkException(message, e);
        }
      }
      String message = method + "Failed to parse reverse link '" + sReverseLink + "'";
      throw new LinkException(message, e);
    }
    
    // A target must have at least one link, since the latest entry is taken as the new owner
    // below.
    if (al.isEmpty())
    {
      String message = method + "Reverse link ArrayList is empty";
      throw new LinkException(message);
    }
    
    if (force)
    {
      for (LinkTarget linkTarget : al)
      {
        String inJob = linkTarget.getInBackupJob();
        BackupFile tmpBf = findFileByJob(inJob, linkTarget.getFullPath(), IConstant.BackupFileType.getInstance(linkTarget.getType()), linkTarget.getBackupJob());
        if (tmpBf == null)
        {
          // Links that no longer resolve are skipped during a forced delete instead of failing it.
          continue;
        }
        
        try
        {
          updateBackupFile(inJob, tmpBf);
        }
        catch (BdbException e)
        {
          String message = method + "Failed to remove link '" + tmpBf.toString(this) + "'";
          throw new LinkException(message);
        }
        
        item.notifyUpdated(tmpBf);
      }
      String inBackupJob = bf.getInBackupJob();
      try {
        updateBackupFile(inBackupJob, bf);
      } catch (BdbException e) {
        String message = method + "Failed to remove link target '" + bf.toString(this) + "'";
        throw new LinkException(message);
      }
      item.notifyUpdated(bf);
      
      return;
    }
    
    // the latest link takes over the target
    LinkTarget linkTarget = al.get(al.size() - 1);
    String inJob = linkTarget.getInBackupJob();
    String tmpFullPath = linkTarget.getFullPath();
    IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(linkTarget.getType());
    String byJob = linkTarget.getBackupJob();
    BackupFile tmpBf = findFileByJob(inJob, tmpFullPath, type, byJob);
    if (tmpBf == null)
    {
      String message = method + "Failed to obtain link '" + linkTarget.toString() + "' for target '" + bf.toString(this) + "'";
      throw new LinkNotFoundException(message);
    }
    
    String existAfter = tmpBf.getExistAfter();
    // With a single index, the latest link is rewritten in place as the target. This keeps its
    // path and copies the target's type, data pointer and reduced reverse-link list. With several
    // indexes, the target is moved to the link's location instead.
    if (isSingleIndex())
    {
      try
      {
        updateBackupFile(bf.getInBackupJob(), bf);
      }
      catch (BdbException e)
      {
        String message = method + "Failed to remove link target '" + bf.toString(this) + "'";
        throw new LinkException(message);
      }
      item.notifyUpdated(bf);
      
      BackupFile newBf = new BackupFile(tmpBf);
      ArrayList<LinkTarget> tmpAl;
      try
      {
        newBf.setType(bf.getType());
        newBf.setTarget(bf.getTarget());
        // The reverse list is stored without the converted link, so that link does not point at
        // itself.
        String tmpSReverseLink = ReverseLinkHelper.removeLink(bf.getReverseLink(), tmpBf);
        tmpAl = ReverseLinkHelper.parse(tmpSReverseLink);
        newBf.setReverseLink(tmpSReverseLink);
        database.replace(tmpBf, newBf, false);
      }
      catch (BfsException e)
      {
        String message = method + "Failed to convert latest link to file '" + newBf.toString(this) + "'";
        throw new LinkException(message);
      }
      
      // point the remaining links to the converted file
      try
      {
        LinkTarget sameTargetLink = new LinkTarget(newBf.getInBackupJob(), newBf.getBackupJob(), newBf.getFullPath(), newBf.getType(), false);
        for (LinkTarget reverseLink : tmpAl) {
          try
          {
            BackupFile bfForReverseLink = getTargetBackupFile(reverseLink);
            bfForReverseLink.setTarget(sameTargetLink);
            try {
              database.replace(bfForReverseLink, bfForReverseLink, false);
            } catch (IOException e) {
              String tmpMessage = method + "Failed to update backup file link '" + bfForReverseLink + "' to index";
              throw new LinkException(tmpMessage, e);
            }
          }
          catch (LinkLookupException e)
          {
          }
        }
      } catch (BfsException e) {
        String message = method + "Failed to convert latest link to file '" + newBf.toString(this) + "'";
        throw new LinkException(message);
      }
    }
    else
    {
      removeLink(tmpBf, item);
      
      moveLinkTarget(bf, inJob, tmpFullPath, byJob, existAfter, item);
    }
  }

  /**
   * Moves a target to the location of one of its links, keeping the backup job of the original. It
   * then repoints every link in the reverse list to the new location.
   */
  private BackupFile moveLinkTarget(BackupFile orig, String sInBackupJob, String sFullPath, String sByBackupJob, String existAfter, BackupItem item) throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.moveLinkTarget] ";
    
    if (!orig.isLinkTarget())
    {
      String message = method + "Backup file '" + orig.toString(this) + "' is not a link target";
      
      throw new LinkException(message);
    }
    
    BackupFile newBf = new BackupFile(orig);
    newBf.setInBackupJob(sInBackupJob);
    newBf.setFullPath(sFullPath);
    newBf.setCanonicalPath(sFullPath);
    newBf.setExistAfter(existAfter);
    
    // The entry is moved before the links are repointed, so each link names a location that
    // already exists.
    renameBackupFileInternal(orig, newBf, item);
    
    String sReverseLink = orig.getReverseLink();
    ArrayList<LinkTarget> al;
    try { al = ReverseLinkHelper.parse(sReverseLink); } catch (BfsException e) {
      String message = method + "Failed to parse reverse link '" + sReverseLink + "'";
      
      throw new LinkException(message, e);
    }
    
    String newFileByJob = newBf.getBackupJob();
    String newFileFullPath = newBf.getFullPath();
    String newFileType = newBf.getType();
    LinkTarget newTarget = new LinkTarget(sInBackupJob, newFileByJob, newFileFullPath, newFileType, false);
    
    for (LinkTarget reverseLink : al)
    {
      try
      {
        BackupFile bfForReverseLink = getTargetBackupFile(reverseLink);
        bfForReverseLink.setTarget(newTarget);
        
        try
        {
          deleteBackupFileFromJob(bfForReverseLink.getInBackupJob(), bfForReverseLink);
        } catch (ParseRuntimeException e) {
          throw e;
        } catch (IOException e) {
          String tmpMessage = method + "Failed to update backup file link '" + bfForReverseLink + "' to index";
          
          throw new LinkException(tmpMessage, e);
        }
      }
      catch (LinkLookupException e)
      {
      }
    }
    
    return newBf;
  }

  private void removeLink(BackupFile bf, BackupItem item) throws CloudException, CloudIndexException, ParseRuntimeException, LinkLookupException, LinkException
  {
    deleteLink(bf, item, false);
  }

  /**
   * Deletes a link entry and strikes it from its target's reverse list. With force, failures after
   * the link entry is gone are swallowed, so the link is removed even if the target is missing or
   * corrupt.
   */
  private void deleteLink(BackupFile bf, BackupItem item, boolean force) throws CloudException, CloudIndexException, ParseRuntimeException, LinkLookupException, LinkException
  {
    String method = "[CloudFileSystem.deleteLink] ";
    
    if (!bf.isLink())
    {
      String message = method + "Backup file '" + bf.toString(this) + "' is not a link";
      
      throw new LinkException(message);
    }
    
    try
    {
      updateBackupFile(bf.getInBackupJob(), bf);
    }
    catch (BdbException e)
    {
      String message = method + "Failed to delete backup file '" + bf.toString(this) + "'";
      
      throw new CloudException(message, e);
    }
    item.notifyDeleted(bf);
    
    try
    {
      LinkTarget newTarget;
      
      try { newTarget = LinkTarget.parse(bf.getTarget()); } catch (BfsException e) {
        String message = method + "Failed to parse link target for backup file '" + bf.toString(this) + "'";
        
        throw new LinkException(message, e);
      }
      
      BackupFile newBf = getTargetBackupFile(newTarget);
      
      if (newBf == null)
      {
        String message = method + "Failed to obtain link target for backup file '" + bf.toString(this) + "'";
        
        throw new LinkException(message);
      }
      
      String reverseLink = newBf.getReverseLink();
      // An empty reverse list means there is nothing to strike. In that case the target is left
      // unchanged.
      if ("".equals(reverseLink)) {
        return;
      }
      String newReverseLink = "";
      try {
        newReverseLink = ReverseLinkHelper.removeLink(reverseLink, bf);
      } catch (BfsException e) {
        String message = method + "Failed to remove link from reverse link '" + reverseLink + "'";
        
        throw new LinkException(message, e);
      }
      
      try
      {
        newBf.setReverseLink(newReverseLink);
        
        if (isSingleIndex())
        {
          database.replace(newBf, newBf, true);
        }
        else
        {
          deleteBackupFileFromJob(newBf.getInBackupJob(), newBf);
        }
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to update target backup file '" + newBf.toString(this) + "'";
        
        throw new CloudException(message, e);
      }
    }
    catch (ChunkedStreamException e) {
      if (force)
      {
        return;
      }
      throw e;
    }
  }

  private BackupFile moveLink(BackupFile bf, String sInBackupJob, String sFullPath, String sByBackupJob, BackupItem item)
    throws LinkException
  {
    String method = "[CloudFileSystem.moveLink] ";
    
    LinkTarget linkTarget;
    
    try
    {
      linkTarget = LinkTarget.parse(bf.getTarget());
    } catch (BfsException e) {
      String message = method + "Failed to parse link target for backup file '" + bf.toString(this) + "'";
      
      throw new LinkException(message, e);
    }
    
    try
    {
      BackupFile targetBf = getTargetBackupFile(linkTarget);
      
      // The exist-after value is set before the move so the moved target carries the new job.
      bf.setExistAfter(sByBackupJob);
      
      BackupFile newTargetBf = moveTargetWithLink(sInBackupJob, sFullPath, targetBf, sByBackupJob, item, bf);
      
      removeLink(bf, item);
      
      return newTargetBf;
    }
    catch (ChunkedStreamException e) {
      String message = method + "Failed to move link from '" + bf + "' to ' sInBackupJob=" + sInBackupJob + " sFullPath=" + sFullPath + " sBackupByJob=" + sByBackupJob;
      
      throw new LinkException(message, e);
    }
  }

  /**
   * Moves a non-link entry to newBf's location. It relocates physical data first, then updates the
   * index and notifies the item.
   */
  private BackupFile renameBackupFileInternal(BackupFile oldBf, BackupFile newBf, BackupItem item)
    throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.moveNonLinkFile] ";
    
    String orginalInBackupJob = oldBf.getInBackupJob();
    String newInBackupJob = newBf.getInBackupJob();
    
    // Only real data files have physical content to move. Directories and file-system objects go
    // straight to the index update.
    if ((oldBf.isFile()) && (!oldBf.isFileSystemObject())) {
      try {
        // Migrated v6 data is not moved. The new entry records where the old data lives instead,
        // either the stored location or the old path under "Current".
        if (oldBf.isV6Migrated())
        {
          if (!"Current".equals(orginalInBackupJob))
          {
            throw new ChunkedStreamException("This v6 backup file is not in Current folder!");
          }
          V6DataLocation pathOfV6DataNotInHashed = oldBf.getV6DataNotInHashedDir();
          if (pathOfV6DataNotInHashed != null)
          {
            newBf.setPathOfV6DataNotInHashedDir(pathOfV6DataNotInHashed.getFullPath(), pathOfV6DataNotInHashed.getInBackupJob());
          }
          else
          {
            newBf.setPathOfV6DataNotInHashedDir(oldBf.getFullPath(), "Current");
          }
        }
        else {
          movePhysicalFiles(oldBf, newBf);
        }
      }
      catch (ChunkedStreamException e) {
        String message = method + "Cannot move backup file: Error=''{0}''.";
        String msg = MessageFormat.format(message, new Object[] { e.getMessage() });
        // On a move failure the old entry is still updated in the index before the error is
        // raised. The finally block always throws, even when that update succeeds.
        try {
          updateBackupFile(orginalInBackupJob, oldBf);
        } catch (Exception deleteE) {
          msg = msg + " Also failed to delete '" + oldBf.getFullPath() + "' from index.";
        } finally {
          throw new ChunkedStreamException(msg, e);
        }
      }
    }
    
    // The SQLite store renames a file entry in one step. Other stores add the new entry before
    // removing the old one, so a failure between the two leaves both entries present rather than
    // neither.
    if ((oldBf.isFile()) && (database instanceof SqliteBackupDb))
    {
      try
      {
        renameBackupFile(oldBf, newBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to update backup file ''{0}'' to index";
        String msg = MessageFormat.format(message, new Object[] { newBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
    }
    else
    {
      try
      {
        addBackupFile(newInBackupJob, newBf);
        item.notifyUpdated(newBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to update backup file ''{0}'' to index";
        String msg = MessageFormat.format(message, new Object[] { newBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
      
      try
      {
        updateBackupFile(orginalInBackupJob, oldBf);
        item.notifyDeleted(oldBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to remove backup file ''{0}'' from index";
        String msg = MessageFormat.format(message, new Object[] { oldBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
    }
    
    return newBf;
  }

  public BackupFile findFileByType(String job, String path, IConstant.BackupFileType type)
  {
    return findFileByTypeName(job, path, type.getType());
  }

  public BackupFile findFileByTypeName(String sToJob, String path, String type)
  {
    Iterator<BackupFile> iterator = openFile(sToJob, path);
    return selectBackupFile(iterator, type);
  }

  public BackupFile selectBackupFile(Iterator<BackupFile> iterator, String type)
  {
    BackupFile bfNonNull = null;
    try {
      while (iterator.hasNext())
      {
        BackupFile newBf = iterator.next();
        String fileType = newBf.getType();
        String fileInJob = newBf.getBackupJob();
        
        if (BackupFileType.DIR.equals(type))
        {
          if (BackupFileType.DIR.equals(fileType))
          {
            // With a single index, the first matching entry is returned at once. The iterator is
            // still closed by the finally block.
            if (isSingleIndex()) {
              return newBf;
            }
            bfNonNull = newBf;
          }
        }
        else
        {
          // Only plain files, delta increments, delta differentials and links count as a match for
          // a non-directory type. Any other stored entry at the same path is skipped.
          if ((!BackupFileType.FILE.equals(fileType)) && (!BackupFileType.DELTA_INC.equals(fileType)) && (!BackupFileType.DELTA_DIFF.equals(fileType)) && (!BackupFileType.LINK.equals(fileType))) {
            continue;
          }
          
          if (isSingleIndex()) {
            return newBf;
          }
          
          // keep the entry of the latest backup job
          if ((bfNonNull == null) || (bfNonNull.getBackupJob().compareTo(fileInJob) < 0))
          {
            bfNonNull = newBf;
          }
        }
      }
    } finally {
      // The iterator is closed only when it holds a resource. A plain iterator is left as is.
      if ((iterator instanceof AutoCloseableResource))
      {
        ((AutoCloseableResource)iterator).close();
      }
    }
    return bfNonNull;
  }
}
