/*
 * Yields one permissions-list request per shared drive, loading drive pages lazily as the pending
 * ids run out. Each loaded drive is stored in drivesById under its id before its request is handed
 * out, so SharedDriveBatchCallback can find it when the answer arrives.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.drive.Drive.Permissions;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.DriveList;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

class SharedDriveIterator implements Iterator
{
  /**
   * Null means no page is loaded yet; empty together with a null nextPageToken means every page
   * has been consumed.
   */
  private Queue pendingIds;
  private String nextPageToken;
  final Map drivesById;
  final GwsManager2 owner;

  SharedDriveIterator(GwsManager2 owner, Map drivesById)
  {
    this.owner = owner;
    this.drivesById = drivesById;
    this.pendingIds = null;
    this.nextPageToken = null;
  }

  public boolean hasNext()
  {
    // Example: a first page of three drives with token t queues three ids; after three next calls
    // the queue is empty and t is non-null, so the queue is reset and the page for t is fetched.
    if (pendingIds != null && pendingIds.size() == 0)
    {
      if (nextPageToken == null)
        return false;

      pendingIds = null;
    }

    // load the next page of shared drives once the current one is used up
    if (pendingIds == null)
    {
      try
      {
        DriveList driveList = owner.api.listSharedDrives(owner.directory.isOrgScope(), nextPageToken);
        pendingIds = new LinkedList();
        List<Drive> drives = driveList.getDrives();
        Iterator<Drive> iterator = drives.iterator();
        while (iterator.hasNext())
        {
          Drive drive = iterator.next();
          final String driveId = drive.getId();
          pendingIds.add(driveId);
          drivesById.put(driveId, drive);
        }
        this.nextPageToken = driveList.getNextPageToken();
      }
      catch (CloudException e)
      {
        throw new RuntimeException(e);
      }
    }

    return pendingIds.size() > 0;
  }

  /**
   * Call hasNext first: pendingIds is null until a page loads, and poll gives null when the queue
   * is empty.
   */
  public Permissions.List nextPermissionsRequest()
  {
    try
    {
      return owner.api.permissionsList((String)pendingIds.poll(), owner.directory.isOrgScope());
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  public Object next()
  {
    return nextPermissionsRequest();
  }
  
}
