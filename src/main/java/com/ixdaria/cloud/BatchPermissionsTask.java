/*
 * Sends permission-list requests in batches and writes each answer into the matching Drive file
 * model held in files, keyed by file id. Failed requests are added to failures as FailedRequest
 * records instead of being thrown, so one failure does not stop the rest of the run.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.Drive.Permissions;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.PermissionList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BatchPermissionsTask extends BatchRequestExecutor
{
  final Map files;
  final List failures;
  final DriveApi driveService;
  
  BatchPermissionsTask(DriveApi driveService, Iterator requestIterator, int batchSize, RetryController waitingForTaskController, RateLimitRetryHandler callback, Map files, List failures)
  {
    super(requestIterator, batchSize, waitingForTaskController, callback);

    this.driveService = driveService;
    this.files = files;
    this.failures = failures;
  }

  @Override
  protected BatchRequest newBatch()
  {
    return driveService.drive.batch();
  }

  protected void applyPermissions(Permissions.List request, PermissionList permissionList, HttpHeaders responseHeaders)
  {
    // Every requested file id must be a key in files; a missing id gives null here and the next
    // line fails.
    com.google.api.services.drive.model.File file = (com.google.api.services.drive.model.File)files.get(request.getFileId());
    file.setPermissions(permissionList.getPermissions());
  }
  
  protected void recordFailure(Permissions.List request, Exception e)
  {
    failures.add(new FailedRequest(request, e));
  }

  /**
   * Both generic hooks cast to Permissions.List and PermissionList, so the request iterator must
   * yield only permission-list requests.
   */
  @Override
  protected void handleFailure(AbstractGoogleJsonClientRequest request, Exception e)
  {
    recordFailure((Permissions.List)request, e);
  }

  @Override
  protected void handleSuccess(AbstractGoogleJsonClientRequest request, Object response, HttpHeaders responseHeaders)
  {
    applyPermissions((Permissions.List)request, (PermissionList)response, responseHeaders);
  }
  
}
