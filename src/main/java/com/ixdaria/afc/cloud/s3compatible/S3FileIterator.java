/*
 * Fills the inherited entry store by calling service.listFiles repeatedly until a page is not
 * truncated. Objects and common prefixes from each page become S3CompatibleFileAttribute entries,
 * which addEntry prepares and then pushes. In flat listing mode, object keys keep their full path,
 * and the folders those keys imply are added as directory entries. createIterator builds iterators
 * over a given cursor that share the same service and flat listing flag.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult.CommonPrefixes;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult.Contents;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists one cloud folder page by page through listFiles. Every object and common prefix becomes an
 * entry of the listing.
 */
class S3FileIterator
	extends FileAttributeIterator<S3CompatibleFileAttribute, S3FileIterator>
	implements IConstant
{
	private S3CompatibleManager service;
	/**
	 * When true, an object's path is its key with any trailing slash removed, rather than this
	 * folder joined with the base name, and implied parent folders are synthesized.
	 */
	private boolean flatListing;

	protected S3FileIterator(S3CompatibleManager service, String path, boolean isFile, boolean isRecursive, boolean isFlatListing)
	{
		super(NO_FILE_ID, path, service, isFile, isRecursive, S3CompatibleFileAttribute.class, false);
		this.service = service;
		this.flatListing = isFlatListing;
	}

	private S3FileIterator(S3CompatibleManager service, String fileId, String path, String selectName, Class<S3CompatibleFileAttribute> entryClass, boolean isFile, boolean isRecursive, TemporaryTable temp, RowIterator<S3CompatibleFileAttribute> cursor, boolean sort, boolean isFlatListing)
	{
		super(fileId, path, selectName, service, entryClass, isFile, isRecursive, temp, cursor, sort);
		this.service = service;
		this.flatListing = isFlatListing;
	}

	@Override
	protected S3FileIterator createIterator(RowIterator<S3CompatibleFileAttribute> cursor)
	{
		// Passes flatListing on, so iterators created over a cursor list entries the same way.
		return new S3FileIterator(service, fileId, path, filter, attributeClass, gzip, encrypt, table, cursor, cached, this.flatListing);
	}

	@Override
	protected void load() throws CloudException
	{
		// The same cursor built from path goes to every page request; only the marker changes
		// between pages.
		BackupFileCursor key = new BackupFileCursor(path);
		final String func = "[S3CompatibleFolderIterator.load] ";
		String bucketName = service.getAccessInfo().getTopDir();
		try
		{
			String nextMarker = null;
			// Previous flat-listing object path, checked so that folders it already implied are
			// not added again.
			String lastPath = null;
			int row = 0;
			ListBucketResult result;
			do
			{
				// Retrieves files from cloud object storage
				result = service.listFiles(bucketName, key, nextMarker, flatListing, null);
				// A null result ends loading quietly. Entries from earlier pages stay in the
				// listing.
				if (result == null)
				{
					return;
				}

				String prefix = result.getPrefix();
				// Process all file matches found
				List<Contents> files = result.getContents();
				if (files != null)
				{
					Iterator<Contents> it = files.iterator();
					while (it.hasNext())
					{
						Contents object = it.next();
						String path = object.getKey();

						// skip "path/" matches the prefix of "path/"
						if (path.equals(prefix))
						{
							continue;
						}

						// Keys ending in "/" are folder markers: the slash is removed before
						// taking the base name, and their size is recorded as 0.
						boolean isDirectory = path.endsWith("/");
						String longName = isDirectory ? StringUtil.removeTrailing(path, "/") : path;
						String name = FileUtil.getName(longName);
						String mtime = object.getLastModified();
						Date modifiedDate = parseDate(mtime);
						// A missing or empty LastModified gives lastModified -1.
						long lastModified = modifiedDate != null ? modifiedDate.getTime() : -1L;
						long size = Long.parseLong(object.getSize());
						FileAttribute entry = new FileAttribute(name, isDirectory ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, lastModified, isDirectory ? 0L : size, 0);
						String pathName = flatListing ? longName : service.joinPath(this.path, name);
						S3CompatibleFileAttribute item = new S3CompatibleFileAttribute(pathName, name, entry);
						this.addEntry(item);
						row++;

						if (flatListing)
						{
							// Example: prefix "a/" and key "a/x/y/f1" give realPath "x/y/f1",
							// which splits into three parts. The loop visits only "x" and "y",
							// because the last part is the object itself.
							String realPath = StringUtil.removeLeading(pathName, prefix);
							String[] splitPath = StringUtil.split(realPath, "/");
							String tempPath = prefix;
							for (int i = 0; i < splitPath.length - 1; i++)
							{
								String dirName = splitPath[i];
								String tempDir = service.joinPath(tempPath, dirName);
								// The trailing slash makes the next join land under this folder.
								tempPath = tempDir + "/";
								// A folder is added only when the previous object's path does not
								// start with it, so consecutive keys under the same folders add
								// each folder once.
								if (lastPath == null || !lastPath.startsWith(tempDir))
								{
									FileAttribute dirEntry = new FileAttribute(dirName, FileSystemObjectType.DIRECTORY, 0L, 0L, 0);
									S3CompatibleFileAttribute dirItem = new S3CompatibleFileAttribute(tempDir, dirName, dirEntry);
									this.addEntry(dirItem);
									row++;
								}

							}

							lastPath = pathName;
						}
					}
				}

				List<CommonPrefixes> prefixList = result.getCommonPrefixes();
				if (prefixList != null)
				{
					Iterator<CommonPrefixes> it = prefixList.iterator();
					while (it.hasNext())
					{
						CommonPrefixes dir = it.next();
						// Common prefixes always become directories with zero size and time, and
						// their path is joined from this folder even in flat listing mode.
						String name = FileUtil.getName(StringUtil.removeTrailing(dir.getPrefix(), "/"));
						FileAttribute entry = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0L, 0L, 0);
						String pathName = service.joinPath(this.path, name);
						S3CompatibleFileAttribute item = new S3CompatibleFileAttribute(pathName, name, entry);
						this.addEntry(item);
						row++;
					}
				}

				if (result.isTruncated())
				{
					// The next page starts at the next marker. If it is missing or equals the
					// prefix, the last key or last common prefix of this page is used instead.
					nextMarker = result.getNextMarker();
					// Example: a truncated page whose last key is "a/m" and whose NextMarker is
					// empty requests the next page with marker "a/m". If both lists are empty, the
					// returned marker is used unchanged.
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
			} while (result.isTruncated());
		}
		catch (RestClientException e)
		{
			// Only RestClientException is wrapped with the path and bucket; other exceptions
			// propagate as they are.
			throw new CloudException(new StringBuilder().append(func).append("Failed to load ").append("sPath=").append(key.getFullPath()).append(", ").append("sBucketName=").append(bucketName).toString(), e);
		}
	}

	/**
	 * A null entry is ignored.
	 */
	public void addEntry(S3CompatibleFileAttribute s3Attr)
	{
		if (s3Attr == null)
		{
			return;
		}

		prepareAttribute(s3Attr);
		push(s3Attr);
	}

	private Date parseDate(String date)
	{
		if (date != null && !"".equals(date))
		{
			// Expects UTC timestamps with milliseconds and a literal Z, parsed in the GMT zone
			// with the US locale.
			return DateUtil.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, gmtTimeZone);
		}
		return null;
	}

	@Override
	public S3CompatibleFileAttribute copyAttribute(S3CompatibleFileAttribute entry)
	{
		// Copies use the copy constructor, so path and reference count are kept.
		return new S3CompatibleFileAttribute(entry);
	}
}
