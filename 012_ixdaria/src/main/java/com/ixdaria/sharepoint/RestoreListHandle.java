/*
 * Asynchronous handle returned by startListing: a BackupFileCache that reads cancellation from its
 * RestoreJobList and, when stopped, stops the cache and then releases the list's walk.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

class RestoreListHandle
  extends BackupFileCache
{
  final RestoreJobList owner;
  
  RestoreListHandle(RestoreJobList owner, BackupDestination destination, CloudBasic reader)
  {
    this.owner = owner;
    super(destination, reader);
  }
  
  @Override
  protected boolean isCancelled()
  {
    return this.owner.isCancelled();
  }
  
  @Override
  public void stop()
  {
    super.stop();
    this.owner.release();
  }
}
