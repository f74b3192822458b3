/*
 * Backs up cloud file storage through the cloudMgr storage object. It takes the destination from
 * the backup set's CloudFileSettings, looks up single objects by path, and lists a folder's
 * children as FileEntry objects. Constructors either take a ready storage or build from a home
 * path or a restore set, with isAcl defaulting to true. Listing wraps the storage's children in a
 * node iterator that joins folder and name into each entry's full path.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;

import java.util.Date;
import java.util.Iterator;

/**
 * CM is a storage that yields attributes of type F, so cloudMgr lookups return F.
 */
public class CloudFileBackupMgr<CM extends CloudStorage<F, ?>, F extends FileAttribute> extends AbstractCloudBackupMgr<CM, F>
{
	protected CloudFileBackupMgr(BackupSet bs, CM cloudMgr)
	{
		super(bs, cloudMgr);
	}

	public CloudFileBackupMgr(BackupSet backupSet, String homePath)
	{
		// Sets isAcl to true.
		this(backupSet, homePath, true);
	}

	public CloudFileBackupMgr(BackupSet backupSet, String homePath, boolean isAcl)
	{
		super(backupSet, homePath, isAcl);
	}

	public CloudFileBackupMgr(RestoreSet rs, RestoreLocation rl, String user, ModelEventDispatcher ed)
	{
		// Sets isAcl to true, as the backup constructor does.
		this(rs, rl, user, ed, true);
	}

	public CloudFileBackupMgr(RestoreSet rs, RestoreLocation rl, String user, ModelEventDispatcher ed, boolean isAcl)
	{
		super(rs, null, rl, user, ed, isAcl);
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		// A null application settings object also fails this instanceof, so it throws as well.
		if (!(backupSet.getApplicationSettings() instanceof CloudFileSettings))
			throw new RuntimeException("[CloudFileBackupMgr.getSourceDestination] Cloud file settings is not available.");
		CloudFileSettings cloudSettings = (CloudFileSettings) backupSet.getApplicationSettings();
		return cloudSettings.getDestination();
	}

	@Override
	public FileEntry getCloudObject(String obj)
	{
		FileAttribute attr = cloudMgr.getAttribute(obj);
		// An object the storage cannot find gives null here instead of an exception; the entry
		// keeps obj exactly as given.
		return (attr != null)
				? FileEntry.create(obj, attr)
				: null;
	}

	/**
	 * Override method to list cloud objects based upon the given path.
	 *
	 * @param path The given path.
	 * @return The matched directory/file attributes.
	 */
	@Override
	public Iterator<FileEntry> listObjects(String path, final String prefix, final String terminator)
	{
		// Uses isTopPathSlash false, so the path is listed untrimmed and no leading slash is added
		// to entries.
		return listObjects(path, prefix, terminator, false);
	}

	@Override
	public Iterator<FileEntry> listObjects(String path, final String prefix, final String delimiter, final boolean isTopPathSlash)
	{
		if (debugEnabled)
			System.out.println("[CloudFileBackupMgr.list] " + path);

		// The storage gets the path without its leading slash, and entries get the slash back
		// below, so "/docs" is listed as "docs" and yields "/docs/a.txt".
		if (isTopPathSlash && path.startsWith("/"))
			path = StringUtil.lTrim(path, "/");

		// listFiles(dir, flag) of the twins (aua.CloudManager) is the storage's listChildren(dir, flag).
		return new AbstractNodeIterator(path, cloudMgr.listChildren(path, isTopPathSlash))
		{
			// Synchronized so that concurrent callers do not interleave reads of the shared
			// inherited iterator; it returns null when there is no iterator or when it yields a
			// null attribute.
			public synchronized FileEntry nextEntry()
			{
				if (iterator == null)
					return null;
				// The inherited iterator is untyped, so each child is cast to FileAttribute.
				FileAttribute attr = (FileAttribute) iterator.next();
				if (attr == null)
					return null;

				if (debugEnabled)
					System.out.println("File attribute: Name = " + attr.getName()
							+ ", FileSystemObjectType = " + attr.getFileSystemObjectType()
							+ ", LastModified = " + new Date(attr.getLastModified())
							+ ", Size = " + attr.getSize()
					);
				String name = attr.getName();
				// An empty or null folder gives the bare name; folder "docs" and name "a.txt" give
				// "docs/a.txt", or "/docs/a.txt" when isTopPathSlash is set; the root folder "/" gives "/a.txt".
				String path = folderPath == null || "".equals(folderPath) ? name : folderPath.endsWith("/") ? folderPath + name : folderPath + "/" + name;
				if (isTopPathSlash && !path.startsWith("/"))
					path = "/" + path;
				return FileEntry.create(path, attr);
			}

			@Override
			public Object next()
			{
				// Returns whatever nextEntry returns, null included, and does not throw at the
				// end.
				return nextEntry();
			}
		};
	}
}
