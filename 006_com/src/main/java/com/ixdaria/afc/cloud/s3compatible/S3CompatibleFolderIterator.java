/*
 * Lists one folder of an S3-compatible bucket lazily. The first hasNext pages through listBucket
 * results by next marker and stores each file key and common prefix as an
 * S3CompatibleFileAttribute. The store is a temporary BlockDb keyed by a running integer, and
 * iteration then reads from it. Files become FILE entries, or whatever parseZipName yields when
 * gzip is set, and prefixes become DIRECTORY entries; both get full paths joined from the folder
 * path. close flushes the store and remove is unsupported.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree;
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

class S3CompatibleFolderIterator extends FolderIterator<FileAttribute> implements IConstant 
{
	private S3CompatibleManager oS3CompatibleCloud = null;
	private File oTempDir = null;
	private String sTempFileName = null;
	private String sBucket = null;
	private String sPath = null;
	private BlockDb2 listCache = null;
	private Iterator<FileAttribute> entries = null;
	/**
	 * Running key for the temporary store; it increments across all pages, so every stored entry
	 * gets a distinct key.
	 */
	private int index = 0;
	/**
	 * When true, file names go through parseZipName before falling back to a plain attribute.
	 */
	private boolean gzip = false; 
	private boolean encrypt = false; 
	
	protected S3CompatibleFolderIterator(S3CompatibleManager oS3CompatibleCloud, File oTempDir, String sBucket, String sPath, boolean gzip, boolean encrypt)
	{
		this.oS3CompatibleCloud = oS3CompatibleCloud;
		this.oTempDir = oTempDir;
		this.sBucket = sBucket;
		this.sPath = sPath;
		this.gzip = gzip;
		this.encrypt = encrypt;
	}
	
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("S3CompatibleFolderIterator.remove");
	}
	
	@Override
	public boolean hasNext()
	{
		final String sMethodName = "[S3CompatibleFolderIterator.hasNext] ";
		
		// listCache doubles as the already-listed flag: the whole listing runs once, on the first
		// hasNext, and later calls only query entries.
		if (listCache == null)
		{
	        CRC32 oCRC32 = new CRC32();
	        oCRC32.update(sPath.getBytes());
			
			// The temp file name comes from the CRC32 of the path, so a given path always maps to
			// the same name.
			sTempFileName = "dest-listcache-" + oCRC32.getValue();
		
			try
			{
				// the whole listing is cached in a temporary BlockDB, one page of results at a time
				listCache = BlockDb.openTypedRange(oTempDir, sTempFileName, IBptree$IntegerKey.class, S3CompatibleFileAttribute.class, true, true, 5000, 500);

				// A null marker requests the first page; each later page starts at the previous
				// result's next marker.
				String sMarker = null;
				ListBucketResult result = null;
				do
				{
					result = oS3CompatibleCloud.listBucket(sBucket, sPath, sMarker);
					if (result == null)
					{
						// A null result ends paging, and the entries stored so far are still
						// iterated.
						break;
					}
					
					List<?> contentList = result.getContents();
					if (contentList != null) 
					{
						String sResultPrefix = result.getPrefix();
						for(Object contentObj : contentList) 
						{
							ListBucketResult.Contents content = (ListBucketResult.Contents)contentObj;
							String sKey = content.getKey();
							// Skips the key equal to the result's prefix, so the folder object
							// itself is not listed as its own child.
							if (sKey.equals(sResultPrefix))
							{
								continue;
							}
							
							String sName = PlatformFileUtil.getLastPathComponent(sKey);
		
							Date oLastModified = DateUtil.parseDate(content.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, DEFAULT_TIME_ZONE);
							// Long.parseLong throws on a non-numeric size, and any exception in
							// this loop is rethrown below as a RuntimeException.
							long lSize = Long.parseLong(content.getSize());
							
							FileAttribute oFileAttribute = null;
							if (gzip)
							{
								try
								{
									oFileAttribute = oS3CompatibleCloud.parseZipName(sName);
								}
								catch (CloudException cex)
								{
									// A name that fails zip parsing is logged and falls back to a
									// plain FILE attribute with CRC 0 and the listing's size and
									// time.
									String sMsg = "[S3CompatibleFolderIterator$Iterator.next] Failed to parseZipName, " + sName + ", in " + sPath + ". Treating it file as not gzipped ...";
									oS3CompatibleCloud.getLog().warn(sMsg);
								}
							}
							
							if (oFileAttribute == null)
							{
								oFileAttribute = new FileAttribute(sName, FileSystemObjectType.FILE, oLastModified.getTime(), lSize, 0);
							}

							String sFullPath = oS3CompatibleCloud.joinPath(sPath, sName);
							S3CompatibleFileAttribute oS3CompatibleFileAttribute = new S3CompatibleFileAttribute(sFullPath, sName, oFileAttribute);
							IBptree$IntegerKey key = new IBptree$IntegerKey(index++);
							listCache.put(key, oS3CompatibleFileAttribute);
						}
					}
		        
					List<?> prefixList = result.getCommonPrefixes();
					if (prefixList != null)
					{
						for(Object prefixObj : prefixList) 
						{
							ListBucketResult.CommonPrefixes prefixes = (ListBucketResult.CommonPrefixes)prefixObj;
							
							String sPrefix = prefixes.getPrefix();
							// Common prefixes end in a slash, so it is trimmed before taking the
							// last component; for example, a/b/ gives b. Directories get zero
							// time, size and CRC.
							String sName = PlatformFileUtil.getLastPathComponent(StringUtil.rTrim(sPrefix, "/"));
							
							FileAttribute oFileAttribute = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
									
							String sFullPath = oS3CompatibleCloud.joinPath(sPath, sName);
							S3CompatibleFileAttribute oS3CompatibleFileAttribute = new S3CompatibleFileAttribute(sFullPath, sName, oFileAttribute);
							IBptree$IntegerKey key = new IBptree$IntegerKey(index++);
							listCache.put(key, oS3CompatibleFileAttribute);
						}
					}
					
					listCache.begin();
					
					sMarker = result.getNextMarker();
				}
				while(result.isTruncated());
			}
			catch(Exception ex)
			{
				// Any failure while listing becomes an unchecked exception naming the bucket, path
				// and temp file, since hasNext declares no checked exceptions.
				MessageFormat fmt = new MessageFormat("{0} Failed to list bucket={1} path={2} temp=''{3}''");
				String sMsg = fmt.format(new Object [] {sMethodName, sBucket, sPath, new File(oTempDir, sTempFileName).getPath()});
				
				throw new RuntimeException(sMsg, ex);
			}
			
			// Iteration reads back from the store rather than from the network pages.
			entries = listCache.iterateAll();
		}
	        
		return entries.hasNext();
	}
	
	public FileAttribute nextAttribute()
	{
		// Returns null if hasNext was never called, since only the first hasNext sets entries.
		return (entries == null) ? null: entries.next();
	}
	
	@Override
	public void close()
	{
		final String sMethodName = "[S3CompatibleFolderIterator.close] ";
		
		try
		{
			// Nothing is flushed if hasNext was never called, because the store is only opened
			// there.
			if (listCache != null)
			{
				listCache.flush();
			}
		}
		catch (BdbException ex)
		{
			MessageFormat fmt = new MessageFormat(sMethodName + "Failed to delete BlockDB temporary files ''{0}''");
			String sMsg = fmt.format(new Object[]{new File(oTempDir, sTempFileName).getPath()});

			throw new RuntimeException(sMsg, ex);
		}
	}

	@Override
	public Object next()
	{
		// Returns the same as nextAttribute, including null before the first hasNext.
		return nextAttribute();
	}
}
