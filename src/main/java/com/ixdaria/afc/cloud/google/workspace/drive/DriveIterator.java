package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.DriveList;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Iterates over the shared drives page by page and yields a permissions list
 * request for each drive. Every drive seen is recorded in the given map.
 */
class DriveIterator implements Iterator
{
	/**
	 * Lazy iterator: each page of drives is fetched only when the previous page is used up.
	 */
	final GwsDriveManager manager;
	final Map drivesById;
	/**
	 * Null means the current page has not been loaded yet; empty means the current page is used
	 * up.
	 */
	private Queue<String> pendingDriveIds; // ids of Drives who haven't been iterated.
	private String nextPageToken;
	DriveIterator(GwsDriveManager manager, Map drivesById)
	{
		this.manager = manager;
		this.drivesById = drivesById;
		pendingDriveIds = null;
		nextPageToken = null;
	}
	
	/**
	 * Load the next page of Drives when needed and record them in the drive map
	 */
	@Override
	public boolean hasNext()
	{
		// If no more drive in this page, get next page of drives
		if (pendingDriveIds != null && pendingDriveIds.isEmpty()) {
			if (nextPageToken == null) { // no more drive
				return false;
			}
			// Resetting to null forces the next page to load in the block below.
			pendingDriveIds = null;
		}
		
		if (pendingDriveIds == null) {
			try {
				DriveList drives = manager.driveApi.listSharedDrives(manager.workspaceDirectory.isServiceAccount(), nextPageToken);
				pendingDriveIds = new LinkedList<String>();
				List<Drive> driveItems = drives.getDrives();
				// A page with no drives list ends iteration, even if a page token was returned.
				if (driveItems == null) {
					return false;
				}
				for (Drive d: driveItems) {
					String driveId = d.getId();
					pendingDriveIds.add(driveId);
					// Every drive is put in the map before its permission request is made, so the
					// caller's map holds all drives even if no permissions are found for them.
					this.drivesById.put(driveId, d);
				}
				nextPageToken = drives.getNextPageToken();
			} catch (Exception e) {
				// DriveService throws its CloudException undeclared, hence the wide catch.
				// Wrapped because Iterator cannot throw checked exceptions.
				// GwsDriveManager.listSharedDrives unwraps it.
				throw new RuntimeException(e);
			}
		}
			
		return !pendingDriveIds.isEmpty();
	}
	/**
	 * Must follow a true hasNext. Otherwise poll returns null and the request is built with a null
	 * drive id.
	 */
	public com.google.api.services.drive.Drive.Permissions.List nextPermissionsRequest()
	{
		try {
			return manager.driveApi.newListPermissionsRequest(pendingDriveIds.poll(), manager.workspaceDirectory.isServiceAccount(), null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public Object next()
	{
		return nextPermissionsRequest();
	}
}
