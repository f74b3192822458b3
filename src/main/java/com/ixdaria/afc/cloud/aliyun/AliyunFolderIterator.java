/*
 * Builds a folder listing from paged bucket results. load requests pages by marker, turns each
 * object key into a file attribute and each common prefix into a directory attribute, and pushes
 * them into the base iterator. Each attribute's full path joins the folder path with the last
 * component of its key. Any exception during loading, including date or size parsing, surfaces as
 * one CloudException that names the bucket, location and path.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult.Contents;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists one folder lazily: the first hasNext call pages the whole listing into the engine's
 * temporary listing table, then iterates from it.
 */
class AliyunFolderIterator extends FileAttributeIterator<AliyunFileAttribute, AliyunFolderIterator> implements IConstant
{
	private String location;
	private String bucket;
	private AliyunManager cloud;

	protected AliyunFolderIterator(AliyunManager cloud, String location, String bucket, String path, boolean gzipped, boolean encrypted)
	{
		super(NO_FILE_ID, path, cloud, gzipped, encrypted, AliyunFileAttribute.class, false);
		this.cloud = cloud;
		this.location = location;
		this.bucket = bucket;
	}

	/**
	 * createIterator uses this constructor to build iterators over other row sets that share this
	 * listing's bucket, location, table and flags.
	 */
	private AliyunFolderIterator(AliyunManager cloud, String location, String bucket, String fileId, String path, String filter, boolean gzipped, boolean encrypted,
		TemporaryTable table, RowIterator<AliyunFileAttribute> rows, boolean cached)
	{
		super(fileId, path, filter, cloud, AliyunFileAttribute.class, gzipped, encrypted, table, rows, cached);
		this.cloud = cloud;
		this.location = location;
		this.bucket = bucket;
	}

	@Override
	protected AliyunFolderIterator createIterator(RowIterator<AliyunFileAttribute> rows)
	{
		return new AliyunFolderIterator(cloud, location, bucket, fileId, path, filter, gzip, encrypt, table, rows, cached);
	}

	@Override
	public AliyunFileAttribute copyAttribute(AliyunFileAttribute fa)
	{
		return new AliyunFileAttribute(fa);
	}

	public void remove()
	{
		throw new UnsupportedOperationException("AliyunFolderIterator.remove");
	}

	@Override
	protected void load() throws CloudException
	{
		final String PREFIX = "[AliyunFolderIterator.load] ";

		try
		{
			FileAttribute attr;
			String sName;
			AliyunFileAttribute aattr;
			String sNextMarker = null;

			do
			{
				// A null marker requests the first page; later rounds pass the marker returned by
				// the previous page.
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

						// An object whose key equals the listing prefix stands for the folder
						// itself, so it is skipped.
						if (sKey.equals(sPrefix))
						{
							continue;
						}

						sName = PlatformFileUtil.getLastPathComponent(sKey);

						// The last-modified text is parsed as a UTC timestamp with milliseconds,
						// and the size text as a long.
						Date dt = DateUtil.parse(c.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, gmtTimeZone);
						long lSize = Long.parseLong(c.getSize());

						attr = null;

						// For gzipped folders the name is decoded by parseZipName. A name that
						// fails is logged as a warning and gets a plain file attribute with the
						// listed time and size and a zero CRC.
						if (gzip)
						{
							try
							{
								attr = cloud.parseZipName(sName);
							}
							catch (CloudException e)
							{
								String m = "[AliyunFolderIterator$Iterator.next] Failed to parseZipName, "+sName+", in "+path+". Treating it file as not gzipped ...";
								cloud.logWarning("AliyunFolderIterator.load", m);
							}
						}

						if (attr == null)
						{
							attr = new FileAttribute(sName, FileSystemObjectType.FILE, dt.getTime(), lSize, 0);
						}

						String sPath = cloud.joinPath(path, sName);
						aattr = new AliyunFileAttribute(sPath, sName, attr);
						push(aattr);
					}
				}

				List<ListBucketResult.CommonPrefixes> prefixes = r.getCommonPrefixes();

				if (prefixes != null)
				{
					for (ListBucketResult.CommonPrefixes prefix : prefixes)
					{
						// Trailing slashes are trimmed before the last component is taken, so a
						// prefix a/b/ gives the name b; directories get zero time, size and CRC.
						sName = PlatformFileUtil.getLastPathComponent(StringUtil.rTrim(prefix.getPrefix(), "/"));
						attr = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
						String sPath = cloud.joinPath(path, sName);
						aattr = new AliyunFileAttribute(sPath, sName, attr);
						push(aattr);
					}
				}

				sNextMarker = r.getNextMarker();

				// Paging stops when a page is not truncated or when the manager returns no result.
				if (!r.isTruncated())
				{
					break;
				}
			}
			while (true);
		}
		catch (Exception e)
		{
			String FAILED = "{0} Failed to list bucket={1} location={2} path={3}";
			throw new CloudException(MessageFormat.format(FAILED, PREFIX, bucket, location, path), e);
		}
	}
}
