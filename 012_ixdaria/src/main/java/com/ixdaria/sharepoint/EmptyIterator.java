/*
 * Child iterator with no elements, returned once a walk reaches its depth limit; next returns null
 * rather than throwing, and remove does nothing.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class EmptyIterator
  implements Iterator
{
  final RestoreJobList owner;
  
  EmptyIterator(RestoreJobList owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean hasNext()
  {
    return false;
  }
  
  public FileNode nextEntry()
  {
    return null;
  }
  
  @Override
  public void remove() {}
  
  @Override
  public Object next()
  {
    return nextEntry();
  }
}
