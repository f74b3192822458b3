/*
 * Receives the batched permission-list responses for shared drives and turns each into a directory
 * entry for the listing and the cache. Requests come from SharedDriveIterator, which fills
 * drivesById before issuing them. Each response removes its drive from that map, so a drive is
 * emitted at most once. Any failure is thrown as a RuntimeException, which
 * GwsManager2.listSharedDrives unwraps.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.TaskController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.Drive.Permissions;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.PermissionList;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

class SharedDriveBatchCallback extends BatchRequestExecutor
{
  final Map drivesById;
  final DirectoryListing listener;
  /**
   * Holds the cache argument; the constructor's callback parameter is the rate-limit handler
   * handed to the base class, not this field.
   */
  final CacheConfig callback;
  final GwsManager2 owner;

  SharedDriveBatchCallback(GwsManager2 owner, Iterator requestIterator, int batchSize, TaskController waitingForTaskController, RateLimitRetryHandler callback, Map drivesById, DirectoryListing listener, CacheConfig cache)
  {
    super(requestIterator, batchSize, waitingForTaskController, callback);
    this.owner = owner;
    this.drivesById = drivesById;
    this.listener = listener;
    this.callback = cache;
  }

  @Override
  protected BatchRequest newBatch()
  {
    return owner.api.newBatch();
  }

  protected void onPermissionsLoaded(Permissions.List request, PermissionList response, HttpHeaders responseHeaders)
  {
    // Removing rather than reading means a second response for the same id finds nothing and is
    // skipped.
    Drive drive = (Drive)drivesById.remove(request.getFileId());
    if (drive == null)
      return;
    try
    {
      DriveNode entry = owner.toSharedDriveEntry(drive, owner.findOwnerId(response.getPermissions()));
      // The entry reaches the listing before the cache; a cache failure after that is still thrown
      // and ends the whole run.
      listener.addItem(entry);
      callback.put(entry);
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    catch (CloudException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  protected void onRequestError(Permissions.List request, Exception e)
  {
    // One failed request ends the whole listing instead of being collected.
    throw new RuntimeException(e);
  }

  @Override
  protected void onRequestError(AbstractGoogleJsonClientRequest request, Exception e)
  {
    onRequestError((Permissions.List)request, e);
  }

  @Override
  protected void onPermissionsLoaded(AbstractGoogleJsonClientRequest request, Object response, HttpHeaders responseHeaders)
  {
    onPermissionsLoaded((Permissions.List)request, (PermissionList)response, responseHeaders);
  }
}
