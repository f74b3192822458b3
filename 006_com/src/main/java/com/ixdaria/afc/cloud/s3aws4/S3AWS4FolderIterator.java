/*
 * Lists one S3 folder lazily: the first hasNext call pages through the bucket listing with a
 * marker and stores each file and subfolder as an S3AWS4FileAttribute in a temporary BlockDb2
 * under the cache directory, then iterates that database. Later hasNext and next calls only read
 * the stored iterator. If listing fails, the database is flushed and dropped, so a following
 * hasNext starts the listing over; close flushes whatever database was opened. Only hasNext
 * triggers the listing, so next called before hasNext returns null.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.s3aws4.entity.ListBucketResult;
import com.ixdaria.afc.cloud.s3aws4.entity.ListBucketResult$CommonPrefixes;
import com.ixdaria.afc.cloud.s3aws4.entity.ListBucketResult$Contents;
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

class S3AWS4FolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	// attribute declaration
	private S3AWS4Manager cloudService;
	/**
	 * Assigned only after a full listing succeeds, so it stays null until then.
	 */
	private Iterator<FileAttribute> attributeIterator = null;
	private File cacheDir;
	private String bucketName ; 
	private String path;
	/**
	 * Source of distinct integer keys for stored entries; it is never reset, so a retried listing
	 * continues numbering where the failed one stopped.
	 */
	private int keySequence = 0;
	/**
	 * Seen from outside hasNext, non-null means a listing has completed and hasNext only needs to
	 * consult the stored iterator.
	 */
	private BlockDb2 cacheDb = null;
	private String tempName = null;
	private boolean gzipped ;
	private boolean encrypted ;

	protected S3AWS4FolderIterator(S3AWS4Manager cloudService, File cacheDir, String bucketName, String path, boolean gzipped, boolean encrypted)
	{
		this.cloudService = cloudService ;
		this.cacheDir = cacheDir;
		this.bucketName = bucketName;
		this.path = path;
		this.gzipped = gzipped;
		this.encrypted = encrypted;
	}

	@Override
	public boolean hasNext()
	{
		final String ROUTINE_NAME = "[S3AWS4FolderIterator.hasNext] ";
		if(cacheDb != null) return attributeIterator.hasNext();
		
		CRC32 crc = new CRC32();
		crc.update( path.getBytes() );
		// The name depends only on the CRC32 of the path bytes, so the same path always maps to
		// the same temporary name within a cache directory.
		tempName = "dest-listcache-" + crc.getValue() ;
		
		try
		{
			cacheDb = BlockDb.openTypedRange(cacheDir, tempName, IBptree$IntegerKey.class, S3AWS4FileAttribute.class, true, true, 5000, 500);
			
			String marker = null ;
			while (true)
			{
				// marker is null for the first page and afterwards the previous page's next
				// marker; the loop ends on a null page or one that is not truncated.
				ListBucketResult listBucketResult = cloudService.listFiles(bucketName, path, marker);
				
				// Check the result
				if (listBucketResult == null) break ;

				List<ListBucketResult$Contents> contentsList = listBucketResult.getContents();
				if (contentsList != null)
				{
					// Extract the directory name
					String directoryName = listBucketResult.getPrefix();
					
					// Extract the file name
					for (ListBucketResult$Contents obj : contentsList)
					{
						String name = obj.getKey();
						// The object whose key equals the listed prefix is not reported as a child
						// of that folder.
						if (name.equals(directoryName)) continue;

						String fileName = PlatformFileUtil.getLastPathComponent(name);
						// Listing dates are parsed with milliseconds and a literal Z, using the US
						// locale and timeZone.
						Date date = DateUtil.parseDate(obj.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, timeZone);
						
						// A non-numeric size throws NumberFormatException, which the outer catch
						// turns into a RuntimeException.
						long size = Long.parseLong(obj.getSize());
						
						// Now check if it is gzipped file and contain encoded filename, parse it
						FileAttribute fileAttribute = null;
						if (gzipped)
						{
							try
							{
								// On success the decoded attribute supplies type, time, size, CRC
								// and flags, while the name and joined path below still use the
								// raw last path component.
								fileAttribute = cloudService.parseZipName(fileName);
							}
							catch (CloudException ex)
							{
								// failed to parse zip file name, continue creating the file attribute but log the error message first ...
								String msg = "[S3AWS4FolderIterator$Iterator.next] Failed to parseZipName, " + fileName + ", in " + path + ". Treating it file as not gzipped ...";
								cloudService.getLog().warn(msg);
							}
						}

						// create a new file attribute object if cannot parse it from zip file
						if (fileAttribute == null)
						{
							// Plain entries carry a CRC of 0.
							fileAttribute = new FileAttribute(fileName, FileSystemObjectType.FILE, date.getTime(), size, 0);
						}
						String joinedPath = cloudService.joinPath(path, fileName);
						FileAttribute fileAttributeCache = new S3AWS4FileAttribute(joinedPath, fileName, fileAttribute);
						IBptree$IntegerKey key = new IBptree$IntegerKey(this.keySequence++);
						cacheDb.put(key, fileAttributeCache);
					}
				}

				// Check folder
				List<ListBucketResult$CommonPrefixes> commonPrefixesList = listBucketResult.getCommonPrefixes();
				if(commonPrefixesList != null)
				{
					for(ListBucketResult$CommonPrefixes commonPrefixe : commonPrefixesList)
					{
						String dir = commonPrefixe.getPrefix();
						// Want to remove trailing slash if present.
						String name = PlatformFileUtil.getLastPathComponent(StringUtil.rTrim(dir, "/"));
						FileAttribute fileAttribute = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
						String joinedPath = cloudService.joinPath(path, name);
						FileAttribute fileAttributeCache = new S3AWS4FileAttribute(joinedPath, name, fileAttribute);
						IBptree$IntegerKey key = new IBptree$IntegerKey(this.keySequence++);
						cacheDb.put(key, fileAttributeCache);
					}
				}
				
				cacheDb.begin() ;
				
				marker = listBucketResult.getNextMarker() ;
				if (!listBucketResult.isTruncated()) break ;
			}
		}
		catch(Exception ex)
		{
			String msg = "{0} Failed to list bucket={1} path={2} temp=''{3}''" ;
			String msg2 = MessageFormat.format(msg, ROUTINE_NAME, bucketName, path, new File(cacheDir, tempName).getPath()) ;
			// Flush errors are ignored so the caller sees the listing failure; clearing cacheDb
			// makes the next hasNext rebuild the listing.
			try { if (cacheDb != null) cacheDb.flush(); } catch (Exception ignore) { }
			cacheDb = null;
			throw new RuntimeException(msg2, ex) ;
		}

		this.attributeIterator = cacheDb.iterateAll();
		return this.attributeIterator.hasNext();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("S3AWS4FolderIterator.remove");
	}

	@Override
	public Object next()
	{
		return nextAttribute() ;
	}

	public FileAttribute nextAttribute()
	{
		if (this.attributeIterator == null) return null;
		
		return this.attributeIterator.next();
	}
	
	@Override
	public void close()
	{
		final String ROUTINE_NAME = "[S3AWS4FolderIterator.close] ";
		try
		{
			// Nothing is flushed when hasNext was never called or the last listing failed.
			if (cacheDb != null) cacheDb.flush();
		}
		catch (BdbException ex)
		{
			String msg = ROUTINE_NAME + "Failed to delete BlockDB temporary files ''{0}''" ;
			String msg2 = MessageFormat.format(msg, new File(cacheDir, tempName).getPath()) ;
			throw new RuntimeException(msg2, ex) ;
		}
	}
}
