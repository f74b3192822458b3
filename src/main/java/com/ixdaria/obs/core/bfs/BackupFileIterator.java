package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.Iterator;

/** 
 *  Follows the BackupFile Iterator and releases the backup set from the
 *    store when done.
 *
 *  @see BackupFile 
 */
public class BackupFileIterator
  implements Iterator
{
  final BackupFileManager store;
  private BackupSetBfs manager;
  private Iterator<BackupFile> files;

  public BackupFileIterator(BackupFileManager store,
                            BackupSetBfs manager,
                            Iterator files)
  {
    this.store = store;
    this.manager = manager;
    this.files = files;
  }

  /** Call this method when done with the iteration.
   */
  public void release()
  {
    // Must be called when iteration ends so the store can release the backup set; reaching the end
    // of the files does not do this.
    store.releaseBFS(manager);
  }
    
  public boolean hasNext()
  {
    return files.hasNext();
  }
    
  public BackupFile nextFile()
  {
    return files.next();
  }

  public void remove()
  {
    files.remove();
  }

  @Override
  public Object next() {
      return nextFile();
  }
}
