/*
 * Batch callback for the permission list requests handed out by DriveIterator. Each successful
 * page is reduced to delegate user ids and appended under its drive id in the map that
 * GwsDriveManager.listSharedDrives reads afterwards. A page with a next token queues its follow-up
 * request on the same batch. Any failure is wrapped in RuntimeException, which listSharedDrives
 * unwraps.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.model.PermissionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PermissionFetcher extends BatchExecutor<PermissionList, com.google.api.services.drive.Drive.Permissions.List>
{
	final Map permissionsById;
	final GwsDriveManager manager;
	PermissionFetcher(GwsDriveManager manager, GoogleServiceBase jsonClient, Iterator iterator, Map permissionsById)
	{
		super(jsonClient, iterator);
		this.manager = manager;
		this.permissionsById = permissionsById;
	}
	@Override
	protected void onSuccess(com.google.api.services.drive.Drive.Permissions.List request, PermissionList response, HttpHeaders responseHeaders)
	{
		try {
			final String driveId = request.getFileId();
			final List<String> delegateUsers = manager.resolveDelegateUsers(driveId, response.getPermissions());
			if (delegateUsers != null) {
				// The first page of a drive creates its list; later pages of the same drive append
				// to it.
				List<String> users = (List<String>)permissionsById.computeIfAbsent(driveId, k -> new ArrayList<String>());
				users.addAll(delegateUsers);
			}
			
			String nextPageToken = response.getNextPageToken();
			if (nextPageToken != null && !nextPageToken.isEmpty()) {
				// The follow-up request keeps the admin access flag of the request it continues.
				enqueue(manager.driveApi.newListPermissionsRequest(driveId, request.isUseDomainAdminAccess(), nextPageToken));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected void onFailure(com.google.api.services.drive.Drive.Permissions.List e, Exception exception) {
		throw new RuntimeException(exception);
	}
}
