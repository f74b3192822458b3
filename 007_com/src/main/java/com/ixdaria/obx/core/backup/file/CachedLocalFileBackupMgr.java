/*
 * Backs up files from the local disk by building lazy file entries from attributes read through
 * the LocalDiskManager held in cloudMgr. Directory listings are wrapped in an iterator that joins
 * each row's name onto the folder path and turns it into an entry. convertToBackupFile turns an
 * entry into a BackupFileLocal record, fills in link, EFS and type details, and hands it to the
 * event listeners. A prefix-to-type map, filled by callers through its getter, decides the
 * acl_supported value of each record.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CachedLocalFileBackupMgr extends AbstractCloudBackupMgr<LocalDiskManager, FileAttribute>
{
	public static final String fileSeparator = File.separator;

	private ShadowCopyManager cache;

	/**
	 * Path prefixes mapped to a type number that becomes the record's acl_supported value.
	 */
	private HashMap<String, Integer> prefixToType = new HashMap<String, Integer>();

	@Override
	public AbstractDestination findDestination(BackupSet set)
	{
		// Only file settings are accepted; the local destination always gets an empty top
		// directory.
		if (false == (set.getApplicationSettings() instanceof FileSettings))
		{
			throw new RuntimeException("[CachedLocalBackupMgr.getSourceDestination] File settings is not available.");
		}

		AbstractDestination sd = new LocalDestination();
		sd.setTopDir("");
		return sd;
	}

	@Override
	public FileEntry getCloudObject(String path)
	{
		return getBackupFile(path, true);
	}

	/**
	 * Returns null when the disk manager has no attribute for the path.
	 */
	public FileEntry getBackupFile(String path, boolean recursive)
	{
		FileAttribute attr = cloudMgr.getFileAttribute(path);

		if (attr == null)
		{
			return null;
		}
		else
		{
			return createBackupFile(path, attr, recursive);
		}
	}

	public FileEntry createBackupFile(String path, FileAttribute attr, boolean recursive)
	{
		// Whether the backup set counts this path (as file or directory) as backupable is fixed
		// into the entry at creation.
		boolean directShadow = backupSet.isPathBackupable(path, attr.getFileSystemObjectType().isDir());

		return new LazyNativeFileObject(path, attr, recursive, directShadow);
	}

	@Override
	public AbstractNodeIterator<FileEntry, FileAttribute> list(String lowerpath, String upperpath, String contentMetaExt)
	{
		// The content meta extension is ignored and entries are created recursive.
		return list(lowerpath, upperpath, true);
	}

	@Override
	public AbstractNodeIterator<FileEntry, FileAttribute> list(String lowerpath, String upperpath, String contentMetaExt, boolean isOpen4Backup)
	{
		return list(lowerpath, upperpath, isOpen4Backup);
	}

	public AbstractNodeIterator<FileEntry, FileAttribute> list(String lowerpath, String upperpath, boolean isOpen4Backup)
	{
		if (debugEnabled)
		{
			System.out.println("[CachedLocalBackupMgr.list] " + lowerpath);
		}

		// With no disk manager there is nothing to list, so callers must handle null.
		if (cloudMgr == null)
		{
			return null;
		}

		// Only lowerpath is listed; upperpath plays no part here.
		return createIterator(lowerpath, cloudMgr.createFileList(lowerpath, false, false, false, "", null), isOpen4Backup);
	}

	/**
	 * @param folderPath The current path that we are iterating
	 * @param rit The row iterator
	 * @param isOpen4Backup passed on as the recursive flag of each created file
	 * @return Node iterator
	 */
	private AbstractNodeIterator<FileEntry, FileAttribute> createIterator(String folderPath, final RowIterator<FileAttribute> rit, final boolean isOpen4Backup)
	{
		AbstractNodeIterator<FileEntry, FileAttribute> iter = new AbstractNodeIterator<FileEntry, FileAttribute>(folderPath, rit)
		{
			final boolean recursive = isOpen4Backup;
			
			// Synchronized so concurrent callers never take the same row; returns null when there
			// is no iterator or the rows are exhausted.
			public synchronized FileEntry nextBackupFile()
			{
				if (iterator == null)
				{
					return null;
				}
				final FileAttribute attr = iterator.next();
				if (attr == null)
				{
					return null;
				}

				if (AbstractCloudBackupMgr.debugEnabled)
				{
					System.out.println("File attribute: Name = " + attr.getName() + ", FileSystemObjectType = " + attr.getFileSystemObjectType() + ", LastModified = " + new Date(attr.getLastModified()) + ", Size = " + attr.getSize());
				}

				String filename = attr.getName();
				// With an empty folder the bare name is used, else File joins them, e.g. folder
				// "C:\data" and name "a.txt" give "C:\data\a.txt" on Windows.
				String fullPath = ((folderPath == null) || "".equals(folderPath))? filename : new File(folderPath, filename).getPath();

				return createBackupFile(fullPath, attr, recursive);
			}
			
			@Override
			public Object next()
			{
				return nextBackupFile();
			}
		};
		return iter;
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry f, String case_id, String remoteHomeDir, BackupSetEventDispatcher eventListeners)
	{
		// "T" marks a directory, "F" anything else.
		String t = "F";
		if (f.isDir())
		{
			t = "T";
		}
		// ** Strip a trailing separator from the remote path, except from a drive root or UNC prefix
		String dest_path = remoteHomeDir;

		if (SystemInfo.IS_WINDOWS)
		{
			// "C:\data\" becomes "C:\data", while a drive root "C:\" or a bare "\\" keeps its
			// trailing separator.
			if (dest_path.endsWith("\\") && !dest_path.endsWith(":\\") && !dest_path.endsWith("\\\\"))
			{
				dest_path = dest_path.substring(0, dest_path.length() - 1);
			}
		}

		String inode = "";
		long mtime = f.getLastModified();
		String file_owner_group = "";
		long files = -1;
		boolean isLatest = true;
		String local_path = dest_path;
		String real_file_size = "0";
		// The entry's size serves as the encrypted size, the original size and its string copy.
		long encrypted_size = f.getSize();
		long org_file_size = encrypted_size;
		String file_link = "";
		int unix_acl_header_length = -1;
		int unix_acl_mode_number = -1;
		String mac_acl = "";
		String mac_acl_header = "";
		String vmdk = "";
		String disk_size = "";
		String flag = "";
		
		// Where Mac support is detected the value is "MAC_FORK_FILE"; otherwise a lookupType
		// result of 0 ends up as "".
		String acl_supported = MacUtil.IS_SUPPORTED ? "MAC_FORK_FILE" : Integer.toString(lookupType(local_path));
		if ("0".equals(acl_supported))
			acl_supported = "";
		String org_file_size_back = Long.toString(org_file_size);

		BackupFileLocal backup_file = new BackupFileLocal(t,
																								inode,
																								dest_path,
																								Long.toString(mtime),
																								files,
																								file_owner_group,
																								isLatest,
																								"",
																								encrypted_size,
																								org_file_size,
																								file_link,
																								unix_acl_header_length,
																								unix_acl_mode_number,
																								mac_acl,
																								mac_acl_header,
																								vmdk,
																								disk_size,
																								flag,
																								"",
																								"",
																								"",
																								"",
																								"",
																								real_file_size,
																								acl_supported,
																								org_file_size_back,
																								"",
																								"",
										                                                        f.getPath(),
										                                                        "");
		backup_file.setChangeTime(f.getChangeTime());
		// Drive roots get an empty permission string.
		if (local_path.endsWith(":\\"))
			backup_file.setFilePermission("");

		byte fileSystemObjectType = 0;
		
		// The UNC root and directories get 0, links their own link type, and every other file 2.
		if ("\\\\".equals(local_path))
			fileSystemObjectType = 0;
		else if (f.isLink())
			fileSystemObjectType = f.getLinkType();
		else if (f.isDir())
			fileSystemObjectType = 0;
		else
			fileSystemObjectType = 2;

		backup_file.setFileSystemObjectType(fileSystemObjectType);

		if (f.isLink())
		{
			byte fileSystemObjectTargetType = FileUtil.getTargetPathType(f.getLinkTarget());

			if (SystemInfo.IS_WINDOWS)
			{
				// On Windows a link's actual original size is reported as "0".
				backup_file.setActualOrgFileSize("0");
			}

			backup_file.setFileSystemObjectTargetType(fileSystemObjectTargetType);

			String fileSystemObjectTargetPath = f.FileSystemObjectTargetPath();
			backup_file.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);

			// The link target is resolved against the record's path and then made canonical. If
			// that throws FileNotFoundException, the resolved but uncanonicalised path is kept.
			String fileSystemObjectTargetCanonicalPath = UploadContext.resolvePath(local_path, fileSystemObjectTargetPath);

			try
			{
				fileSystemObjectTargetCanonicalPath = FileUtil.getActualPath(fileSystemObjectTargetCanonicalPath);
			}
			catch (FileNotFoundException fnfe)
			{
			}

			backup_file.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
		}	
		else if (backupSet.isEnableBackupEFSFile() && f.isEfs())
		{
			// ** The file is encrypted by encrypting file system (EFS) and the file is backupable
			backup_file.setFileSystemObjectType((byte) 19);
		}

		// Listeners see the finished record before it is returned.
		eventListeners.dispatch(backup_file);
		return backup_file;
	}

	public ShadowCopyManager getCache()
	{
		return cache;
	}

	/**
	 * Matches in either direction, so for "C:\data\x" a prefix "C:\data" matches, and for "C:" a
	 * prefix "C:\data" matches too. HashMap order is unspecified, so with overlapping prefixes any
	 * match may win. Returns 0 when nothing matches.
	 */
	private int lookupType(String localPath)
	{
		for (Map.Entry<String, Integer> e : prefixToType.entrySet())
		{
			String prefix = e.getKey();
			int type = e.getValue();
			if (localPath.startsWith(prefix) || prefix.startsWith(localPath))
				return type;
		}
		return 0;
	}

	/**
	 * Hands out the live map, so callers' changes take effect in lookupType.
	 */
	public HashMap<String, Integer> getPrefixToType()
	{
		return prefixToType;
	}
}
