package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Lists one cloud folder page by page through listFiles. Every object and common prefix becomes an
 * entry that is also inserted into table.
 */
class S3CompatibleFolderIterator
	extends AbstractFileIterator
	implements CloudConfig2
{
	private S3CompatibleManager service;
	private boolean flatListing;

	protected S3CompatibleFolderIterator(S3CompatibleManager service, String path, boolean isFile, boolean isRecursive, boolean isFlatListing)
	{
		super(NO_PREFIX, path, service, isFile, isRecursive, S3CompatibleFileAttribute.class, false);
		this.service = service;
		this.flatListing = isFlatListing;
	}

	private S3CompatibleFolderIterator(S3CompatibleManager service, String pathPrefix, String path, String selectName, Class entryClass, boolean isFile, boolean isRecursive, TemporaryTable temp, RowCursor cursor, boolean sort, boolean isFlatListing)
	{
		super(pathPrefix, path, selectName, service, entryClass, isFile, isRecursive, temp, cursor, sort);
		this.service = service;
		this.flatListing = isFlatListing;
	}

	protected S3CompatibleFolderIterator copyWith(RowCursor cursor)
	{
		// The copy keeps flatListing, so a wrapped cursor resolves paths the same way.
		return new S3CompatibleFolderIterator(service, this.rootPath2, path, relativePath, this.itemClass, this.includeFiles, this.recursive, table, cursor, loaded, this.flatListing);
	}

	@Override
	protected void load() throws CloudException2
	{
		ObjectKey key = new ObjectKey(path);
		final String func = "[S3CompatibleFolderIterator.load] ";
		String bucketName = service.isImmutableEnabled().getBucketName();
		try
		{
			String nextMarker = null;
			String lastPath = null;
			int row = 0;
			String nextKeyMarker = null;
			ListFilesResult result;
			final ProgressListener2 listener = service.getProgressListener();
			do
			{
				// Retrieves files from cloud object storage
				result = service.listFiles(bucketName, key, nextMarker, flatListing, nextKeyMarker);
				// A null result ends loading quietly. Entries from earlier pages stay in the
				// table.
				if (result == null)
				{
					return;
				}

				String prefix = result.getPrefix();
				// Process all file matches found
				List<ObjectSummary> files = result.getFiles();
				if (files != null)
				{
					Iterator it = files.iterator();
					while (it.hasNext())
					{
						ObjectSummary object = (ObjectSummary)it.next();
						String path = object.getKey();

						// skip "path/" matches the prefix of "path/"
						if (path.equals(prefix))
						{
							it.remove();
							continue;
						}

						boolean isDirectory = path.endsWith("/");
						// Directory markers end in "/". That slash is stripped so the last segment
						// becomes the name. A directory's size is always stored as 0.
						String longName = isDirectory ? StringUtil.removeTrailing(path, "/") : path;
						String name = S3CompatibleManager.toRelativeName(S3CompatibleManager.toCloudKey(longName));
						String mtime = object.getLastModified();
						Date modifiedDate = parseDate(mtime);
						// -1 marks a missing or empty timestamp.
						long lastModified = modifiedDate != null ? modifiedDate.getTime() : -1L;
						long size = Long.parseLong(object.getSize());
						FileAttribute entry = new FileAttribute(name, isDirectory ? FileType2.DIRECTORY : FileType2.FILE, lastModified, isDirectory ? 0L : size, 0);
						String pathName = flatListing ? S3CompatibleManager.toFullPath(longName) : service.joinPath(this.path, name);
						S3CompatibleFileAttribute item = new S3CompatibleFileAttribute(pathName, name, entry);
						this.addEntry(item);
						table.insert(item);
						row++;

						// A flat listing returns nested keys without their folders, so entries for
						// the intermediate folders are made here. With prefix "a/" and key
						// "a/b/c/f", realPath is "b/c/f" and folders b and c are added under "a/".
						if (flatListing)
						{
							String realPath = StringUtil.removeLeading(pathName, prefix);
							String[] splitPath = StringUtil.split(realPath, "/");
							String tempPath = prefix;
							for (int i = 0; i < splitPath.length - 1; i++)
							{
								String dirName = splitPath[i];
								String tempDir = service.joinPath(tempPath, dirName);
								tempPath = tempDir + "/";
								// Only the previous key is checked. A folder is skipped only when
								// the key just before it already produced it.
								if (lastPath == null || !lastPath.startsWith(tempDir))
								{
									FileAttribute dirEntry = new FileAttribute(dirName, FileType2.DIRECTORY, 0L, 0L, 0);
									S3CompatibleFileAttribute dirItem = new S3CompatibleFileAttribute(tempDir, dirName, dirEntry);
									this.addEntry(dirItem);
									table.insert(dirItem);
									row++;
								}

							}

							lastPath = pathName;
						}
					}
				}

				// Common prefixes are the subfolders found by a delimited listing. Each one
				// becomes a directory entry with time and size 0.
				List<CommonPrefix> prefixList = result.getCommonPrefixes();
				if (prefixList != null)
				{
					Iterator it = prefixList.iterator();
					while (it.hasNext())
					{
						CommonPrefix dir = (CommonPrefix)it.next();
						String name = S3CompatibleManager.toRelativeName(S3CompatibleManager.toCloudKey(dir.getPrefix()));
						FileAttribute entry = new FileAttribute(name, FileType2.DIRECTORY, 0L, 0L, 0);
						String pathName = service.joinPath(this.path, name);
						S3CompatibleFileAttribute item = new S3CompatibleFileAttribute(pathName, name, entry);
						this.addEntry(item);
						table.insert(item);
						row++;
					}
				}

				if (listener != null)
				{
					// The total is passed as -1 because it is unknown. row counts entries from
					// every page so far.
					listener.onProgress(new ListingProgress(listener, -1, row, 0, path));
				}

				if (result.isTruncated())
				{
					// The next page marker is chosen in order: the key marker, then the next
					// marker. If the next marker is missing or equals the prefix, the last key or
					// last common prefix of this page is used instead.
					nextKeyMarker = result.getNextKeyMarker();
					if (nextKeyMarker == null || "".equals(nextKeyMarker))
					{
						nextMarker = result.getNextMarker();
						if (nextMarker == null || "".equals(nextMarker) || nextMarker.equals(prefix))
						{
							if (files != null && !files.isEmpty())
							{
								nextMarker = files.get(files.size() - 1).getKey();
							}
							else if (prefixList != null && !prefixList.isEmpty())
							{
								nextMarker = prefixList.get(prefixList.size() - 1).getPrefix();
							}
						}
					}
				}
			} while (result.isTruncated());
		}
		catch (CloudException e)
		{
			throw new CloudException2(new StringBuilder().append(func).append("Failed to load ").append("sPath=").append(key.getObjectKey()).append(", ").append("sBucketName=").append(bucketName).toString(), e);
		}
	}

	/**
	 * A null entry is ignored. Outside flat listing, the path is rebuilt from this iterator's
	 * path, and the sort value is always recomputed from the final path.
	 */
	public void addEntry(S3CompatibleFileAttribute s3Attr)
	{
		if (s3Attr == null)
		{
			return;
		}

		String pathName = s3Attr.getPath();
		super.fillMetadata(s3Attr);
		String longName = s3Attr.getPath7();
		if (!this.flatListing)
		{
			longName = service.joinPath(path, pathName);
			s3Attr.setPath4(longName);
		}

		s3Attr.setValue(s3Attr.toSafeString(longName));
	}

	private Date parseDate(String date)
	{
		// A null or empty string gives null. Other strings are parsed with a US locale in
		// gmtTimeZone.
		if (date != null && !"".equals(date))
		{
			return com.ixdaria.afc.util.LogPrefixProvider.parseDate(date, Locale.US, gmtTimeZone);
		}
		return null;
	}

	public S3CompatibleFileAttribute copyEntry(S3CompatibleFileAttribute entry)
	{
		return new S3CompatibleFileAttribute(entry);
	}

	@Override
	public FileAttribute createAttributes(FileAttribute sourceItem)
	{
		return this.copyEntry((S3CompatibleFileAttribute)sourceItem);
	}

	@Override
	public void fillMetadata(FileAttribute sourceItem)
	{
		this.addEntry((S3CompatibleFileAttribute)sourceItem);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor)
	{
		return copyWith(cursor);
	}
}
