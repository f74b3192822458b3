/*
 * Wraps a cloud FileAttribute as a FileEntry2. The path is held by the entry, while name, type,
 * size, times and the link and EFS flags are read from the attribute. Pipes, sockets and devices
 * are always reported false, and the permission string is empty. The create factory picks a
 * Dropbox or Google Workspace entry from the attribute's class and falls back to a plain entry.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode;

public class CloudFileEntry extends FileEntry2 implements IConstant {
	protected FileAttribute attribute;

	public CloudFileEntry(String path, String name, boolean isDir) {
		// Builds a bare attribute that carries only the name and a directory or file type.
		this(path, new FileAttribute(name,
				isDir ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE));
	}

	protected CloudFileEntry(String path, FileAttribute attribute) {
		super(path);
		this.attribute = attribute;
	}

	public static CloudFileEntry create(String path, FileAttribute attribute) {
		return create(path, path, attribute);
	}

	/**
	 * path is the entry's own path and fullPath is passed only to Google Workspace nodes; the
	 * single-path create passes the same value for both.
	 */
	public static CloudFileEntry create(String path, String fullPath, FileAttribute attribute) {
		if (attribute instanceof DropboxFileAttribute) {
			return new DropboxFileEntry(path, (DropboxFileAttribute) attribute);
		} else {
			return attribute instanceof GwsFileAttribute
					? new GoogleWorkspaceFileNode(path, fullPath, (GwsFileAttribute) attribute)
					: new CloudFileEntry(path, attribute);
		}
	}

	@Override
	public boolean isSupported() {
		// Only attributes that report themselves backupable are supported.
		return this.attribute.isBackupable();
	}

	@Override
	public String getPath() {
		return this.path;
	}

	public FileAttribute getFileAttribute() {
		return this.attribute;
	}

	@Override
	public String getName() {
		return this.attribute.getName();
	}

	public String getDisplayName() {
		return this.getName();
	}

	public String getTypeName() {
		return this.attribute.getFileSystemObjectType().name();
	}

	@Override
	public String getExtType() {
		return this.getTypeName();
	}

	@Override
	public boolean isDir() {
		return this.attribute.getFileSystemObjectType().isDir();
	}

	@Override
	public boolean isFile() {
		return this.attribute.getFileSystemObjectType().isFile();
	}

	@Override
	public String getFilePermission() {
		return "";
	}

	@Override
	public long getSize() {
		return this.attribute.getSize();
	}

	@Override
	public long getLastModified() {
		return this.attribute.getLastModified();
	}

	@Override
	public long getActualFileSize() {
		// Returns the same attribute size as getSize.
		return this.attribute.getSize();
	}

	@Override
	public String getCanonicalPath() {
		return this.getPath();
	}

	@Override
	public boolean isLink() {
		return this.attribute.isLink();
	}

	@Override
	public boolean isNamedPipe() {
		return false;
	}

	@Override
	public boolean isSocket() {
		return false;
	}

	@Override
	public boolean isBlockDev() {
		return false;
	}

	@Override
	public boolean isCharDev() {
		return false;
	}

	@Override
	public byte getLinkType() {
		return 2;
	}

	@Override
	public String FileSystemObjectTargetPath() {
		return "";
	}

	@Override
	public boolean isEfs() {
		return this.attribute.isEfs();
	}

	public long getChangeTime() {
		return this.attribute.getChangeTime();
	}

	/**
	 * No parent link is kept, so callers always get null.
	 */
	public FileEntry2 getParentEntry() {
		return null;
	}

	@Override
	public boolean equals(Object other) {
		// Equality compares paths only and ignores the attribute, so two entries for the same path
		// are equal even when their sizes or times differ.
		if (!(other instanceof CloudFileEntry)) {
			return false;
		} else {
			CloudFileEntry entry = (CloudFileEntry) other;
			return StringUtil.isEqual(this.getPath(), entry.getPath());
		}
	}
}
