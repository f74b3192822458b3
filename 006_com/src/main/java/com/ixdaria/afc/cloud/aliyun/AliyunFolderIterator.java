package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult.Contents;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree$IntegerKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Lists one folder lazily: the first hasNext call pages the whole listing into a temporary block
 * database, then iterates from it.
 */
class AliyunFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	private Iterator<FileAttribute> attributes = null;
	private int nextKey = 0;
	private BlockDb2 db = null;
	private File tempDir;
	private String tempName = null;
	private String path;
	private String location;
	private String bucket;
	private AliyunManager cloud;
	private boolean gzipped;
	private boolean encrypted;

	protected AliyunFolderIterator(AliyunManager cloud, File tempDir, String location, String bucket, String path, boolean gzipped, boolean encrypted)
	{
		this.cloud = cloud;
		this.tempDir = tempDir;
		this.location = location;
		this.bucket = bucket;
		this.path = path;
		this.gzipped = gzipped;
		this.encrypted = encrypted;
	}

	public void remove()
	{
		throw new UnsupportedOperationException("AliyunFolderIterator.remove");
	}

	public boolean hasNext()
	{
		final String PREFIX = "[AliyunFolderIterator.hasNext] ";

		// The listing runs only once; later calls reuse the cached iterator.
		if (db == null)
		{
			CRC32 crc = new CRC32();
			crc.update(path.getBytes());
			// The cache name is derived from a CRC32 of the path, so the same path always maps to
			// the same temp database name.
			tempName = "dest-listcache-"+crc.getValue();

			try
			{
				db = BlockDb.openTypedRange(tempDir, tempName, IBptree$IntegerKey.class, AliyunFileAttribute.class, true, true, 5000, 500);
				
				FileAttribute attr;
				String sName;
				AliyunFileAttribute aattr;
				String sNextMarker = null;

				// Pages through the listing with the next marker until the result is no longer
				// truncated or the service returns null.
				do
				{
					ListBucketResult r = cloud.listBucketObjects(bucket, location, path, sNextMarker);

					if (r == null)
					{
						break;
					}

					List<Contents> contents = r.getContents();

					if (contents != null)
					{
						String sPrefix = r.getPrefix();

						for (Contents c : contents)
						{
							String sKey = c.getKey();

							// Skips the entry whose key equals the listing prefix, the folder's
							// own placeholder object.
							if (sKey.equals(sPrefix))
							{
								continue;
							}

							sName = PlatformFileUtil.getLastPathComponent(sKey);

							Date dt = DateUtil.parse(c.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, timeZone);
							long lSize = Long.parseLong(c.getSize());

							attr = null;

							// When zip parsing fails, the object is kept as a plain file using its
							// listed time and size.
							if (gzipped)
							{
								try
								{
									attr = cloud.parseZipName(sName);
								}
								catch (CloudException e)
								{
									String m = "[AliyunFolderIterator$Iterator.next] Failed to parseZipName, "+sName+", in "+path+". Treating it file as not gzipped ...";
									cloud.getLog().warn(m);
								}
							}

							if (attr == null)
							{
								attr = new FileAttribute(sName, FileSystemObjectType.FILE, dt.getTime(), lSize, 0);
							}

							String sPath = cloud.joinPath(path, sName);
							aattr = new AliyunFileAttribute(sPath, sName, attr);
							// Keys increase in listing order, so iteration returns entries in the
							// order they arrived.
							db.put(new IBptree$IntegerKey(nextKey++), aattr);
						}
					}

					List<ListBucketResult.CommonPrefixes> prefixes = r.getCommonPrefixes();

					if (prefixes != null)
					{
						for (ListBucketResult.CommonPrefixes prefix : prefixes)
						{
							// A common prefix ends with "/", which is trimmed so the last
							// component is the folder name. Folders get zero time and size.
							sName = PlatformFileUtil.getLastPathComponent(StringUtil.rTrim(prefix.getPrefix(), "/"));
							attr = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
							String sPath = cloud.joinPath(path, sName);
							aattr = new AliyunFileAttribute(sPath, sName, attr);
							db.put(new IBptree$IntegerKey(nextKey++), aattr);
						}
					}

					// Called once per page of listing results.
					db.begin();
					sNextMarker = r.getNextMarker();

					if (!r.isTruncated())
					{
						break;
					}
				}
				while (true);
			}
			catch (Exception e)
			{
				String FAILED = "{0} Failed to list bucket={1} location={2} path={3} temp=''{4}''";
				// Any failure while listing becomes unchecked, since hasNext cannot throw checked
				// exceptions.
				throw new RuntimeException(MessageFormat.format(FAILED, PREFIX, bucket, location, path, new File(tempDir, tempName).getPath()), e);
			}

			attributes = db.iterateAll();
		}

		return attributes.hasNext();
	}

	public FileAttribute nextAttribute()
	{
		// Returns null if hasNext was never called.
		if (attributes == null)
		{
			return null;
		}

		return (FileAttribute) attributes.next();
	}

	public void close()
	{
		try
		{
			if (db != null)
			{
				db.flush();
			}
		}
		catch (BdbException e)
		{
			final String FAILED = "[AliyunFolderIterator.close] Failed to delete BlockDB temporary files ''{0}''";
			throw new RuntimeException(MessageFormat.format(FAILED, new File(tempDir, tempName).getPath()), e);
		}
	}

	public FileAttribute next()
	{
		return nextAttribute();
	}
}
