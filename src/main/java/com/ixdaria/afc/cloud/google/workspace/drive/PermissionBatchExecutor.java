/*
 * Receives the per-request results of a batched permission listing. Each success stores the
 * returned permissions on the File named by the request's file ID. Each failure is added to the
 * shared list, so batchListPermissions can throw once at the end.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.PermissionList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PermissionBatchExecutor extends BatchExecutor<PermissionList, Drive.Permissions.List>
{
   final Map<String, File> fileMap;
   final List<FailedRequest> failures;
   
   PermissionBatchExecutor(DriveService drive, GoogleServiceBase<Drive> google, Iterator<Drive.Permissions.List> reqIt,
      Map<String, File> fileIdMap, List<FailedRequest> failedRequests
   )
   {
      super(google, reqIt);
      fileMap = fileIdMap;
      failures = failedRequests;
   }
   
   @Override
   protected void onSuccess(Drive.Permissions.List request, PermissionList r, HttpHeaders headers)
   {
      // The lookup uses the request's file ID, which batchListPermissions put into the map for
      // every request it built.
      fileMap.get(request.getFileId()).setPermissions(r.getPermissions());
   }

   @Override
   protected void onFailure(Drive.Permissions.List request, Exception ex)
   {   
      failures.add(new FailedRequest(request, ex));
   }
}
