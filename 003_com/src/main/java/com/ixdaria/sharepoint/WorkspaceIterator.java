/*
 * Presents a fixed virtual folder tree for a Workspace account to the shared file iterator. load
 * looks at the current path and inserts folder entries into the inherited table; the base class
 * then reads them back through its cursor. The empty path holds one workspace folder, which holds
 * Users, Shared Drives and Chats. The users folder holds one entry per user, and a user folder
 * holds one entry per entry of workspaceFolders.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.directory.model.User;

import lombok.SneakyThrows;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class WorkspaceIterator extends AbstractFileIterator implements CloudConfig2, BackupCacheable {
	
	public WorkspaceIterator(String path, CloudSession2 service) {
		super(path, service, false, false, WorkspaceFolderEntry.class);
	}

	private WorkspaceIterator(CloudSession2 service, String root, String storedPrefix, String readPrefix, 
			Class itemClass, boolean addTempFiles, boolean addTempFolders, TemporaryTable table, RowCursor rowCursor,
			boolean completed) {
		super(root, storedPrefix, readPrefix, service, itemClass, addTempFiles, addTempFolders, table, rowCursor, completed);
	}
	
	protected WorkspaceIterator copyWith(RowCursor rowCursor) {
		return new WorkspaceIterator(getService(), rootPath2, path, relativePath, itemClass, includeFiles, recursive,
				table, rowCursor, loaded);
	}
	
	public CloudSession2 getService() {
		return (CloudSession2)cloudManager;
	}
	
	/**
	 * SneakyThrows lets the checked CloudException2 for an unrecognised path escape even though
	 * load declares no exceptions.
	 */
	@Override
	@SneakyThrows
	protected void load() {
		CloudSession2 service = getService();
		if (path.isEmpty()) {
			addEntry(new WorkspaceFolderEntry("Google Workspace", "Google Workspace", "GWS"));
		} else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isWorkspaceRoot(path)) {
			addEntry(new WorkspaceFolderEntry("Users", "Users", "USERS"));
			addEntry(new WorkspaceFolderEntry("Shared Drives", "Shared Drives", "SHARED_DRIVES"));
			addEntry(new WorkspaceFolderEntry("Chats", "Chats", "CHAT_CHATS"));
		} else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUsersFolder(path)) {
			for (User user : (Collection<User>) service.getUsers()) {
				// Each user appears with its id as the path, its display name, and the code
				// "USER".
				addEntry(new WorkspaceFolderEntry(user.getId(), CloudSession2.getUserDisplayName(user), "USER"));
			}
		} else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserFolder(path)) {
			// Keys of workspaceFolders become both the path and the display name, and values
			// become the entry code.
			for (Map.Entry drive : (Set<Map.Entry>) workspaceFolders.entrySet()) {
				String name = (String) drive.getKey();
				String firstVersion = (String) drive.getValue();
				addEntry(new WorkspaceFolderEntry(name, name, firstVersion));
			}
		} else {
			throw new CloudException2("Invalid path: " + path);
		}
	}
	
	/**
	 * Metadata is filled before the row is inserted, so the stored row carries it.
	 */
	private void addEntry(WorkspaceFolderEntry entry) {
		fillMetadata(entry);
		table.insert(entry);
	}
	
	public WorkspaceFolderEntry duplicateEntry(WorkspaceFolderEntry entry) {
		return entry.duplicate();
	}
	
	// Abstract implementations
	
	@Override
	public FileAttribute createAttributes(FileAttribute att) {
		return duplicateEntry((WorkspaceFolderEntry)att);
	}

	@Override
	public CloudManager getCloudManager() {
		return getService();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
		return copyWith(cursor);
	}
}
