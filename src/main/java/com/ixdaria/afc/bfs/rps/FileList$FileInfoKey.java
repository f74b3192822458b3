package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.LocalFileUtil;

import java.io.File;

/**
 * <b>FileInfoKey</b> is the key of a <code>FileInfo</code> record in the file list DBs.
 */
public class FileList$FileInfoKey extends IBptree$SimpleKey
{
	public FileList$FileInfoKey()
	{
	}

	public FileList$FileInfoKey(FileList$FileInfoKey key)
	{
		super(key.getKey());
	}

	public FileList$FileInfoKey(FileList$FileInfo info, RpsOption keyFormat)
	{
		// A record's key is its level plus its truncated path. listFiles range queries depend on
		// building keys the same way.
		this(getTruncatedPath(info.path, keyFormat), info.dirLevel);
	}

	public FileList$FileInfoKey(String parentPath, int dirLevel)
	{
		super(buildKey(parentPath, dirLevel));
	}

	/**
	 * Example: level 7 with "a\b" gives "007a\b", and level 42 gives "042a\b". Keys therefore sort
	 * by level first, then by path. Levels of 1000 or more are rejected.
	 */
	private static String buildKey(String parentPath, int dirLevel)
	{
		// make sure dirLevel is at least 3 digit to ensure correct sorting
		if (dirLevel < 10)
			return "00" + dirLevel + parentPath;
		else if (dirLevel < 100)
			return "0" + dirLevel + parentPath;
		else if (dirLevel < 1000)
			return dirLevel + parentPath;
		else
			throw new RuntimeException("[FileList.getKey] iDirLevel=" + dirLevel + " >=1000 not allowed");
	}

	/**
	 * get the last parent path
	 *
	 * @param fullPath full path
	 * @return the last parent directory and file name
	 */
	public static String getTruncatedPath(String fullPath, RpsOption keyFormat)
	{
		// The key uses the parent folder name and the file name. For example "/x/docs/a.txt" gives
		// "docs/a.txt". An empty parent name gives just the file name, and a path with no parent
		// gives "".
		String parentDirectoryPath = LocalFileUtil.getParentPath(fullPath);
		if (parentDirectoryPath == null)
			return "";
		else if (keyFormat.code == 16 && keyFormat.data[0] == 3)
		{
			if (RpsConfig.listRemoteFilesDebug)
				System.out.println("[FileList.getTruncatedPath] Full path = '" + fullPath + "', key = '" + FileList.getRemoteFileListKey(fullPath) + "'");
			return FileList.getRemoteFileListKey(fullPath);
		}
		else
		{
			String parentFolderName = parentDirectoryPath.substring(parentDirectoryPath.lastIndexOf(File.separator) + 1, parentDirectoryPath.length());
			if ("".equals(parentFolderName))
				return LocalFileUtil.getFileName(fullPath);
			else
				return parentFolderName + File.separator + LocalFileUtil.getFileName(fullPath);

		}
	}

	@Override
	public FileList$FileInfoKey copy()
	{
		return clone();
	}

	@Override
	public FileList$FileInfoKey clone()
	{
		return new FileList$FileInfoKey(this);
	}
}
