/*
 * Receives per-request results from BatchRequestExecutor during DriveService.batchListPermissions.
 * On success, the returned permissions are stored on the File that the caller's map holds for the
 * request's file id. On failure, a BatchRequestError is appended to the caller's list. The caller
 * reads that list after the batch.
 */
package com.ixdaria.gsuite;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.PermissionList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PermissionBatchCallback extends BatchRequestExecutor {

    final Map fileById;
    final List errors;

    PermissionBatchCallback(DriveService drives, BaseDirectoryService directory,
                            Iterator it, Map fileById, List errors)
    {
        super(directory, it);
        this.fileById = fileById;
        this.errors = errors;
    }

    protected void applyPermissions(Drive.Permissions.List request, PermissionList permissions,
                                    HttpHeaders responseHeaders)
    {
        // Looks up the File by the id the request was built with, so each request's result lands
        // on the File it was built for.
        File file = (File) fileById.get(request.getFileId());
        file.setPermissions(permissions.getPermissions());
    }

    protected void recordFailure(Drive.Permissions.List request, Exception e)
    {
        errors.add(new BatchRequestError(request, e));
    }

    @Override
    protected void onFailure(AbstractGoogleJsonClientRequest request, Exception e)
    {
        recordFailure((Drive.Permissions.List) request, e);
    }

    @Override
    protected void onSuccess(AbstractGoogleJsonClientRequest request, Object response, HttpHeaders responseHeaders)
    {
        applyPermissions((Drive.Permissions.List) request, (PermissionList) response, responseHeaders);
    }
}
