/*
 * Adapts an iterator of backup files into FileNode entries for a directory walk. Each next call
 * casts the source element to BackupFile, wraps it in a new FileNode and links that node to the
 * given parent. Releasing forwards to the source when the source supports release.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.Releasable;

import java.util.Iterator;

public class BackupItemIterator
  implements Releasable, Iterator
{
  private Iterator source;
  private FileNode parent;
  
  protected BackupItemIterator(Iterator source, FileNode parent)
  {
    this.source = source;
    this.parent = parent;
  }
  
  @Override
  public boolean hasNext()
  {
    return this.source.hasNext();
  }
  
  public FileNode nextEntry()
  {
    BackupFile file = (BackupFile)this.source.next();
    FileNode item = new FileNode(file);
    if (this.parent != null) {
      item.setParent(this.parent);
    }
    return item;
  }
  
  @Override
  public void releaseResources()
  {
    if ((this.source instanceof Releasable)) {
      ((Releasable)this.source).releaseResources();
    }
  }
  
  @Override
  public Object next()
  {
    return nextEntry();
  }
}
