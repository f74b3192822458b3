package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.cloud.CloudBasicDestination;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant.ChecksumType;
import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.cloud.ShrinkFileInfoList.Item;
import com.ixdaria.afc.cloud.BlockStoreContext;
import com.ixdaria.afc.cloud.CipherContext;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ChecksumCapture;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cloudbacko.ChecksumUtil;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class IntegrityCheck
{
	/**
	 * Eight hex digits, an optional underscore with six more hex digits, then ".bak" or ".b"
	 * followed by two digits, e.g. "0a1b2c3d_abcdef.b01".
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	/**
	 * Matches year-month-day-hour-minute-second joined by hyphens, with a four-digit year not
	 * starting with 0.
	 */
	private static final Pattern timestampPattern      = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
	
	RecordList<BakFileInfo> blockList = new RecordList<BakFileInfo>(new BakFileInfo());
	ProgressNotifier event;
	private TreeMap<String, Integer> blockSeqByJob = null;
	
	public static void shrinkBlock(ShrinkFileInfoList list, BlockStoreContext context, CloudStorage cloudAccess) throws IOException
	{
		File destDir = context.getDestination(0).getTempDir();
		File dbFile = new File(destDir, "DICsqlite.tmp");
		com.ixdaria.afc.db.tmp.TempStore db = null;
		try
		{
			db = com.ixdaria.afc.db.tmp.TempStoreFactory.create(dbFile);
		}
		catch (SQLException e1)
		{
			throw new IOException("Cannot create temp store " + dbFile.getAbsolutePath());
		}
		String encryptKey = list.getEncryptKey();
		new CipherContext(encryptKey);
		byte buf[] = new byte[65536];

		try
		{
			if (cloudAccess instanceof com.ixdaria.afc.cloud.obs.ObsCloudAccess)
			{
				com.ixdaria.afc.cloud.obs.ObsCloudAccess obsAccess = (com.ixdaria.afc.cloud.obs.ObsCloudAccess) cloudAccess;
				String metaData = list.toJSONString();
				InputStream is = null;
				
				try
				{
					is = obsAccess.shrinkBlocks(metaData, list.getBlocksHome(), 33554432, 67108864, new TreeMap());
					String oldCloudPath = null;
					ShrinkFileInfoList newInfo = ShrinkFileInfoList.parse(is);
					
					// Here the CRC and validation checksum come from the server's reply, not from
					// bytes read locally.
					list.setCRC(newInfo.getCRC());
					list.setValidationChecksum(newInfo.getValidationChecksum());
					
					for (Item item : newInfo.getList())
					{
					    // Invalid items are skipped, so their output checksums are left unchanged.
					    if (item.isValid())
					    {
					    	list.updateOutputChecksum(
					    			item.getID(),
					    			item.getChecksumInstance(),
					    			item.getRawChecksumInstance(),
					    			item.getRawLength());
			                // Only the first valid item's old cloud path is kept; its cached
			                // attributes serve as the template for the new file's cache entry.
			                if (oldCloudPath == null)
			                	oldCloudPath = item.getOldCloudPath();
					    }
					}

					// Register the shrunk file in the cache using the attributes of an old block
					if (oldCloudPath != null)
					{
						com.ixdaria.afc.cloud.cache.FileCache cache = cloudAccess.getFileCache();
						String cloudPath = list.getCloudPath();
						
						FileAttribute fa = cache.getAttribute(oldCloudPath).copy();
						fa.setName(FileUtil.getName(cloudPath));
						fa.setSize(list.getFileSize());
						cache.putAttribute(FileUtil.getParent(cloudPath), fa);
					}
				}
				catch (IOException e)
				{
					// On failure the cached listing of the target's parent folder is dropped, so
					// later lookups read the destination instead of a cache that may not match
					// what the failed shrink left behind.
					cloudAccess.getFileCache().invalidate(FileUtil.getParent(list.getCloudPath()));
					throw e;
				}
			}
			else
			{
				String cloudPath = list.getCloudPath();
	
				// An existing target is never overwritten; the shrink stops before anything is
				// written.
				if (cloudAccess.exists(cloudPath))
					throw new IOException("Failed to shrink block because target path \"" + cloudPath + "\" exists on destination \"" + cloudAccess.getDestinationInfo().getCloudName() + "\" already");
				
				CRC32 crc = new CRC32();
				ChecksumCapture dataChecksumCapture = new ChecksumCapture();
				
				// The capture is registered before the output stream is opened so that the
				// checksum produced during the write is recorded for this path.
				cloudAccess.setChecksumCapture(cloudPath, dataChecksumCapture);
				OutputStream os = cloudAccess.openOutputStream(cloudPath);	
				try
				{
					InputStream is = ShrinkStreamFactory.open(list, context);
					InputStream quot = new com.ixdaria.afc.io.ChecksumInputStream(is, crc);
					try
					{
						while (true)
						{
							int r = StreamUtil.read(quot, buf, 0, buf.length);
							if (r < 0)
								break;
							os.write(buf, 0, r);
						}
					}
					finally
					{
						quot.close();
						// This runs even when reading fails, so the CRC stored then covers only
						// the bytes read before the error.
						list.setCRC(crc.getValue());
					}
				}
				finally
				{
					// The stream is closed before completeWrite, and both run even if copying
					// failed.
					os.close();
					cloudAccess.completeWrite(cloudPath);
					
					String dataChecksum = dataChecksumCapture.getChecksum();
					
					// Generate data checksum if it is not available but is required
					if (dataChecksum == null 
					 && list.isGenerateValidationChecksum())
					{
						dataChecksumCapture.setChecksum(1, Long.toString(list.getCRC()), ChecksumType.CRC32, list.getFileSize());
						dataChecksum = dataChecksumCapture.getChecksum();
					}
					
					// This stays null when the destination gave no checksum and the list does not
					// ask for one to be generated.
					list.setValidationChecksum(dataChecksum);
				}
			}
		}
		finally
		{
			if (db != null)
			{
				// Close connection and delete tmp file.
				try
				{
					db.close(true);
				}
				catch (SQLException e)
				{
					throw new IOException("Cannot close temp store " + dbFile.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Builds one stream over the old segments of every item, in the list's order.
	 */
	private static com.ixdaria.afc.cloud.ConcatenatedSegmentStream getConcatenatedStream(CipherContext cipherContext, BlockStoreContext context, ShrinkFileInfoList list, boolean doDecryption, com.ixdaria.afc.db.tmp.TempStore db)
	{
		List<Item> infoList = list.getList();
		
		// A collection storing old segment info list for merging segment into one file.
		List segmentInfoList = new ArrayList();
		
		for (Item info : infoList)
		{
			segmentInfoList.add(info.getOldSegmentInfo());
		}
		
		Iterator it = segmentInfoList.iterator();
		
		return com.ixdaria.afc.cloud.ConcatenatedSegmentStream.create(
				context,
				list.getBlocksHome(),
				cipherContext,
				it, 
				doDecryption,
				db,
				33554432,
				67108864);
	}
	
	/**
	 * A chunk counts as valid only if both checks pass; the raw check is not run when the first
	 * one fails.
	 */
	private static boolean isValidChunk(CipherContext cipherContext, Item info, byte[] data, int offset, int length)
	{
		// Both the stored data and its raw form must match their checksums
	    return isValidData(info.getChecksumInstance(), data, offset, length) 
    	    && isValidRawData(cipherContext, info.getRawChecksumInstance(), info.getCrypto(), data, offset, length);
	}
	
	private static boolean isValidData(ChunkChecksum chunkChecksum, byte[] data, int offset, int length)
	{
		return ChecksumUtil.isChecksumMatch(data, offset, length, chunkChecksum);
	}
	
	private static boolean isValidRawData(CipherContext cipherContext, ChunkChecksum chunkChecksum, long rawBlockSize, byte[] data, int offset, int length)
	{
		CryptoSettings crypto = new CryptoSettings();
		
		crypto.f(Long.toString(rawBlockSize));
		
		// 67108864 bytes (64 MiB), so a decoded chunk must fit in this size.
		byte tempBuffer[] = com.ixdaria.afc.io.buffer.BufferPool.borrow(67108864);
		
		try
		{
			// Decode into the temporary buffer when needed, otherwise check the data as given
			if (cipherContext.needsDecoding(crypto))
			{
				length = cipherContext.decode(
						crypto, 
						data, 
						offset, 
						length,
						tempBuffer, 
						0, 
						false);
				data   = tempBuffer;
			}
			
			return ChecksumUtil.isChecksumMatch(data, 0, length, chunkChecksum);
		}
		catch (IOException e)
		{
			// A decode error is reported as a mismatch rather than thrown.
			return false;
		}
		finally
		{
			// Return the buffer to the pool
			com.ixdaria.afc.io.buffer.BufferPool.release(tempBuffer);
		}
	}

	public static String getDisplaySize(int len)
	{
		return len + " (" + SizeUtil.formatSize(len, 1) + ")";
	}
	
	public static String getDisplaySize(long len)
	{
		return len + " (" + SizeUtil.formatSize(len, 1) + ")";
	}

    public long deleteInvalidIFDv3MigratedFiles(RemoteBDB$Cloud index) throws com.ixdaria.afc.bfs.cloud.CloudBfsException
    {
    	return deleteInvalidIFDv3MigratedFiles(index, this.event);
    }

    /**
     * To delete invalid IFDv3 migrated file record(s)/file(s)
     * 
     * @param index Index whose invalid migrations are removed
     * @param event Event listener
     * @return Number of removed migrations
     * @throws com.ixdaria.afc.bfs.cloud.CloudBfsException is thrown if error occurred. 
     */
    public static long deleteInvalidIFDv3MigratedFiles(RemoteBDB$Cloud index, GeneralEvent event) throws com.ixdaria.afc.bfs.cloud.CloudBfsException
    {
    	// A null index removes nothing and fires no events.
    	if (index == null)
    		return 0;
    	
    	String logMessage = index.isChild() ? (" (subindex: " + index.getIndexKey() + ")") : "";
    	CloudBasicDestination cloud = index.getCloudBasic();
    	
    	ResultSetIterator it = cloud.listInvalidIFDv3Migrations();
    	long totalInvalidMigratedRecord = 0;
    	
    	event.fireHideInfoEvent("Start removing invalid migration" + logMessage);
    	
    	try
    	{
    		while (it.hasNext())
    		{
    			ResultSet rs = it.nextRow();
    			
    			try
    			{
    				// Column order must match the rows returned by listInvalidIFDv3Migrations.
    				final long lastUID            = rs.getLong(1);
    				final long relinkUID          = rs.getLong(2);
    				final String refPath          = rs.getString(3);
    				final long refBackupJobID     = rs.getLong(4);
    				final String relinkedPath     = rs.getString(5);
    				final long relinkedJobID      = rs.getLong(6);
    				final boolean v6Migrated      = rs.getBoolean(7);
    				final boolean v6MigratedToV7  = rs.getBoolean(8);
    				final boolean inartiumConvert = rs.getBoolean(9);
    				
    				final String refInfo       = refPath + "(id" + lastUID + ",uploadJob=" + BackupFile.decodeBackupJob(refBackupJobID) + ")";
    				final String relinkedInfo  = relinkedPath + "(id" + relinkUID + ",uploadJob=" + BackupFile.decodeBackupJob(relinkedJobID) + ",v6mig=" + v6Migrated + ",v6migV7Data=" + v6MigratedToV7 + ",inMigDummyJob=" + inartiumConvert + ")";
    				
    				event.fireHideInfoEvent("Removing invalid migration \"" + refInfo +  "\" to \"" + relinkedInfo + "\"" + logMessage);
    				
    				cloud.removeMigratedFile(lastUID);
    				// Counted only after the removal returns without error.
    				totalInvalidMigratedRecord++;
    			}
    			catch (SQLException e)
    			{
    				// One bad row stops the whole run; migrations already removed stay removed,
    				// and the iterator is still closed.
    				throw new com.ixdaria.afc.bfs.cloud.CloudBfsException("Cannot list invalid IFDv3 migration. Error=" + ErrorUtil.describe(e));
    			}
    		}
    	}
    	finally
    	{
    		it.close();
    	}
    	
    	// The end event fires only when every row was processed.
    	event.fireHideInfoEvent("End removing invalid migration" + logMessage + " total removed migration=" + totalInvalidMigratedRecord);
    	
    	return totalInvalidMigratedRecord;
    }
}
