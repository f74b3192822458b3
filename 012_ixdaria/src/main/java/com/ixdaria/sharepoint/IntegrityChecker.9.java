package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import com.ixdaria.afc.io.CrcInputStream;
import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FormatUtil;
import com.ixdaria.obx.core.backup.file.BackupFile;

public class IntegrityChecker
{
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));

	public static final boolean showShrinkInfo = IntegrityChecker.CBT_DISABLED
			|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));

	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	static final Comparator blockComparator;

	BlockIndex2 blockIndex = new BlockIndex2(new BlockFile2());

	JobLog logger;

	private static boolean deleteSharedBlocks;

	private TreeMap pathMap = null;

	private void shrinkBlock(BackupFile backupFile, BackupFolder backupFolder, IntegrityStats stats, ShrinkFileInfoList sourceInfo, ShrinkFileInfoList targetInfo, BlockFile2 srcBlock, DestCloudMap destMap) throws IOException
	{
		//Lookup block in index
		int srcIndex = blockIndex.indexOf(srcBlock, blockComparator);
		// A negative indexOf result means the block is absent from the sorted index; nothing is
		// validated or written in that case.
		if (srcIndex < 0)
		{
			//srcBlock is not in the index, do nothing
			return;
		}

		//Validate item list
		for (ShrinkFileItem item : (List<ShrinkFileItem>)sourceInfo.getItems())
		{
			String path = item.getKey();
			String pathInfo = " Path=" + path + " Offset=" + item.getOldBlockSeq() + " Length=" + item.getNewOffset();
			// Every source item must be selected; one unselected item aborts the whole shrink
			// before any database row is written.
			if (item.isSelected() == false)
			{
				throw new IOException("Chunk checksum is not included in shrink block." + pathInfo);
			}
			ShrinkFileItem targetItem = (ShrinkFileItem)targetInfo.getItems().get(item.getItemId());
			//Validate chunk checksum
			KeyProvider keyProvider = new KeyProvider();
			keyProvider.setKeyId(Long.toString(item.getFileOffset()));
			// Raw checksum and raw length are compared when the key is present and valid;
			// otherwise only the stored checksum pair is compared.
			if (keyProvider.isKeyPresent() && keyProvider.isKeyValid())
			{
				//Validate chunk content checksum
				if (Checksums.equal(item.getRawChecksumPair(), targetItem.getRawChecksumPair()) == false)
				{
					throw new IOException("Chunk raw checksum incorrect. Expected=" + targetItem.getRawChecksumPair() + " Actual=" + item.getRawChecksumPair() + pathInfo);
				}
				if (item.getRawLength() != targetItem.getRawLength())
				{
					throw new IOException("Chunk raw length incorrect. Expected=" + targetItem.getRawLength() + " Actual=" + item.getRawLength() + pathInfo);
				}
			}
			else
			{
				//Validate chunk content checksum
				if (Checksums.equal(item.getChecksumPair(), targetItem.getChecksumPair()) == false)
				{
					throw new IOException("Chunk checksum incorrect. Expected=" + targetItem.getChecksumPair() + " Actual=" + item.getChecksumPair() + pathInfo);
				}
			}
		}
		if (showShrinkInfo)
		{
			logger.info("All chunks in block file shrunk has correct checksum. Path=" + sourceInfo.getFileKey());
		}

		BackupFileReader reader = backupFile.getReader();

		//Get source block information
		String blockPath = sourceInfo.getBlocksHome();
		Long dataId = sourceInfo.getDataId();
		String extra = sourceInfo.getExtra();

		//Insert block into database
		boolean blockRowInserted = false;
		for (ShrinkFileItem item : (List<ShrinkFileItem>)sourceInfo.getItems())
		{
			//Add block index entry
			if (sourceInfo.hasMaxSize())
			{
				BlockKey blockKey = item.toSegmentInfo(blockPath);

				// The block row goes in once per shrink, from the first item's segment info; later
				// items only add or remove keys.
				if (blockRowInserted == false)
				{
					reader.addBlockRow(blockKey.getKeyHash(), blockKey.getKeySeq(), blockKey.getKeyOffset(), blockKey.getKeyLength(), blockKey.getKeyDate(),
							blockKey.getKeyOwner(), blockKey.getKeyFlag(), blockKey.getKeyTime(), blockKey.getKeySize(), dataId, extra, null);
					blockRowInserted = true;//Only insert once
					//disable delete shared block flag
					sourceInfo.enabled = false;
				}
				if (sourceInfo.isShrinkAllowed())
				{
					reader.insertKey(blockKey);
				}
				else
				{
					reader.removeBlock(blockKey.getIndexKey(), blockKey.getSubIndexKey());
				}
			}
			//Add file index entry
			List chunkInfolist = new ArrayList(1);
			// All file entries of this item share one single-element chunk list instance.
			chunkInfolist.add(new ChunkInfo(sourceInfo.getDestID(), sourceInfo.getFileSize(), sourceInfo.getByShrinkCount()));
			//For each file referencing this chunk, update chunk info
			for (BackupFileEntry bf : (List<BackupFileEntry>)sourceInfo.getChunkList(item))
			{
				//Update block info
				bf.setBlockSeq(sourceInfo.getNewBlockSeq());
				bf.setOffset(item.getOldOffset());
				//Update chunk info
				bf.setChunks(chunkInfolist);
				bf.finish();
				//Insert file index entry
				reader.insertFile(bf, false);
			}
		}
		// Cleared again after the loop so the flag is off even when hasMaxSize is false and no
		// block row was inserted.
		sourceInfo.enabled=false;

		//Update path map
		if (pathMap != null)
		{
			pathMap.put(sourceInfo.getBackupByJob(), sourceInfo.getNewBlockSeq());
		}

		//Insert block into block index
		BlockFile2 newBlock = new BlockFile2(sourceInfo.getBackupByJob(), sourceInfo.getNewBlockSeq(), sourceInfo.getFileSize(), sourceInfo.getDestIdx(), sourceInfo.getBlockCount(), sourceInfo.computeDestIdx(), sourceInfo.getByShrinkCount());
		String newPath = newBlock.buildPath("", destMap);

		// The index must be re-sorted after add, because the indexOf lookup at the top relies on
		// blockComparator order.
		updateBlockIndex(newBlock, sourceInfo.getFileSize(), sourceInfo.isShrinkAllowed(), sourceInfo.getSubIndexKey());
		blockIndex.add(newBlock);
		blockIndex.sort(blockComparator);

		// mark the old shared block as deleted
		String oldPaths = "";
		String oldPath = srcBlock.buildPath("", destMap);
		// oldPaths starts empty, so no separator is added and it holds only oldPath.
		oldPaths += oldPaths.isEmpty() ? "" : ", ";
		oldPaths += oldPath;
		// The source block is marked deleted whether or not physical deletion is enabled or
		// succeeds; markRemoved is only set when checkPhysicalBlockFile returns true.
		srcBlock.markDeleted(true);
		if (deleteSharedBlocks)
		{
			try
			{
				if (showShrinkInfo)
				{
					String deleteMessage = "Delete shared block at path=\"" + oldPaths + "\" for new block created at path=\"" + newPath + "\"";
					logger.info(deleteMessage);
				}
				if (checkPhysicalBlockFile(backupFolder, destMap, backupFile, stats, srcBlock, true, false, false))
				{
					//mark block as removed
					srcBlock.markRemoved(true);
				}
			}
			catch (BackupException e)
			{
				String failMessage = "Failed to delete old shared block at path=\"" + oldPaths + "\"";
				logger.info(failMessage);
			}
		}

		//Update old block in index
		blockIndex.set(srcIndex, srcBlock);

		//Display status
		int saved = srcBlock.size - newBlock.size;
		// Guards division by zero for an empty source block. Example: 1000 old bytes and 400 new
		// bytes save 600, which is 60.0 percent. saved can be negative if the new block is larger.
		double percent = (srcBlock.size > 0)? (saved * 100.0)/srcBlock.size: 0.0;
		String message = Messages2.bundle.getMessage("SHRINK_BLOCK_SUCCESS",
				backupFolder.getName(),
				new Object[] {
					oldPaths,
					newPath,
					formatCount(srcBlock.size),
					formatCount(newBlock.size),
					formatCount(saved),
					Double.valueOf(percent)});
		logger.status(message);
		logger.detail(message);
	}

	/**
	 * Check that the shrunk block path does not exist on any destination, then write the shrunk block
	 * to the first destination that accepts it.
	 * @param info Shrink information of the block
	 * @param cloudMap Destinations to check and write to
	 * @return Index of the destination the shrunk block was written to
	 * @throws IOException If the path already exists on a destination, or the block cannot be written to any destination
	 */
	public static short findTargetIndex(ShrinkFileInfoList info, DestCloudMap cloudMap) throws IOException
	{
		Throwable lastErr = null;
		CloudManager cm = null;
		String path = info.getFileKey();
		// Infinite loop ends only by an exception or by returning. First every destination is
		// probed for an existing path; the first index whose getCloudManager throws
		// IndexOutOfBoundsException is taken as past the end of the destinations.
		for (short destIndex = 0; true; destIndex++)
		{
			try
			{
				cm = cloudMap.getCloudManager(destIndex);
			}
			catch (IndexOutOfBoundsException e)
			{
				//All destinations checked, try writing to each in turn
				for (short targetIndex = 0; true; targetIndex++)
				{
					try
					{
						cm = cloudMap.getCloudManager(targetIndex);
					}
					catch (IndexOutOfBoundsException e2)
					{
						// If no write has failed yet, cm keeps whatever it held from the previous
						// pass, or the last manager found by the path check, and a write is still
						// attempted with the out-of-range targetIndex. Only after at least one
						// failure does running off the end raise an IOException that carries the
						// last error.
						if (lastErr != null)
						{
							throw new IOException("No CloudManager found for shrink block. LastErr=" + ExceptionUtil.getStackMessages(lastErr, true));
						}
					}
					try
					{
						// Destination index and ID are set before the write, so a failed attempt
						// leaves them pointing at that destination until the next attempt
						// overwrites them.
						info.setDestIdx(targetIndex);
						if (cloudMap.isEmpty())
						{
							info.setDestID(0L);
						}
						else
						{
							info.setDestID(cloudMap.getDestId(targetIndex));
						}
						//Write the shrunk block to this destination
						SegmentSource segments = new RecordListAdapter(cloudMap);
						writeShrunkBlock(info, segments, cm);
						return targetIndex;
					}
					catch (Throwable t)
					{
						// With no destinations there is nothing to fall back to, so the first
						// failure is rethrown unchanged instead of being wrapped as a later "No
						// CloudManager" error.
						if (cloudMap.isEmpty())
						{
							throw t;//Throw original exception
						}
						//Go to next destination
						lastErr = t;
					}
				}
			}
			//Check if the path exists at the destination
			if (cm.pathExists(path))
			{
				throw new IOException("Failed to shrink block because target path \"" + path + "\" exists on destination \"" + cm.getDestination().getId() + "\" already");
			}
		}
	}

	/**
	 * Read data from segments in ShrinkFileInfo and write to shrink block.
	 * @param info ShrinkFileInfoList containing list of information used to write shrink block file into cloud
	 * @param segmentSource SegmentSource containing directory of cached folder
	 * @param cacheDir Cloud manager used for cloud destination
	 * @throws IOException If there is any IO error
	 */
	public static void writeShrunkBlock(ShrinkFileInfoList info, SegmentSource segmentSource, CloudManager cacheDir) throws IOException
	{
		File srcCacheDir = segmentSource.getSegment(0).getDirectory();
		// The temp store sits in the first segment's directory under a fixed name and is closed in
		// the finally block below whatever path is taken.
		File tmpDbFile = new File(srcCacheDir, "DICsqlite.tmp");
		BackupDestination tmpDb;
		try
		{
			tmpDb = CacheFileFactory.create(tmpDbFile);
		}
		catch (SQLException t)
		{
			throw new IOException("Cannot create temp store " + tmpDbFile.getAbsolutePath());
		}
		String keyName = info.getIndexKey();
		new DataTransformer(keyName);
		byte[] buff = new byte[65536];
		try
		{
			// Object storage builds the shrunk block on the server side; any other destination
			// streams it locally through a CRC32.
			if (cacheDir instanceof ObsManager)
			{
				ObsManager obsBlockDir = (ObsManager)cacheDir;
				String jobName = info.getJobName();

				TreeMap blockList = new TreeMap();

				InputStream is = null;
				try
				{
					//Construct shrunk block at server
					is = obsBlockDir.shrinkBlockFile(jobName, info.getBlocksHome(), 33554432, 67108864, blockList);
					String sourceBlockDataId = null;

					//Read the server's shrink result
					ShrinkFileInfoList infoFromServerCall = ShrinkFileInfoList.readFrom(is);
					//Copy new metadata to ShrinkFileInfo
					info.setDataId(infoFromServerCall.getDataId());
					info.setExtra(infoFromServerCall.getExtra());

					for (ShrinkFileItem oSFItem : (List<ShrinkFileItem>)infoFromServerCall.getItems())
					{
						// Unselected items in the server reply are skipped, and info keeps its
						// previous checksums for them.
						if (!oSFItem.isSelected())
						{
							continue;
						}
						info.updateItem(oSFItem.getItemId(), oSFItem.getChecksumPair(), oSFItem.getRawChecksumPair(), oSFItem.getRawLength());
						if (sourceBlockDataId == null)
						{
							// The cache entry for the new file is copied from the first selected
							// item's cached file, with its path and size replaced.
							sourceBlockDataId = oSFItem.getKey();
						}
					}

					if (sourceBlockDataId != null)
					{
						//Add a cache entry for the new shrunk file, copied from the first item's file
						CloudCache cCache = cacheDir.getCache();
						String destKey = info.getFileKey();
						RemoteFile destFile = cCache.getFile(sourceBlockDataId).copy3();
						String fileNameOnly = FileUtil.getFileName(destKey);
						destFile.setPath(fileNameOnly);
						destFile.setSize(info.getFileSize());
						cCache.putFile(FileUtil.toCacheKey(destKey), destFile);
					}
				}
				catch (IOException e)
				{//Cleanup on exception
					CloudCache cCache = cacheDir.getCache();
					cCache.removeFile(FileUtil.toCacheKey(info.getFileKey()));
					throw e;
				}
			}
			else
			{
				String destKey = info.getFileKey();
				// Refuses to overwrite an existing block at the target path.
				if (cacheDir.pathExists(destKey))
				{
					throw new IOException("Failed to shrink block because target path \"" + destKey + "\" exists on destination \"" + cacheDir.getDestination().getId() + "\" already");
				}
				CRC32 checksumer = new CRC32();
				PartListBuilder builder = new PartListBuilder();
				//Collect block file parts, for use by shrunk block file
				cacheDir.collectParts(destKey, builder);
				OutputStream out = cacheDir.openOutput(destKey);
				try
				{
					// shrink input stream -> CRC checksumer -> output stream
					InputStream rawIn = ShrinkFileInputStream.openShrinkFile(info, segmentSource);
					rawIn = new CrcInputStream(rawIn, checksumer);
					try
					{
						int len;
						// Loops until StreamUtil.read returns a negative count, which ends the
						// stream.
						while ((len = StreamUtil.read(rawIn, buff, 0, buff.length)) >= 0)
						{
							out.write(buff, 0, len);
						}
					}
					finally
					{
						// The data ID is set from the CRC even if the copy fails partway, so it
						// then reflects only the bytes read so far.
						rawIn.close();
						long checksum = checksumer.getValue();
						info.setDataId(Long.valueOf(checksum));
					}
				}
				finally
				{
					out.close();
					// finishFile runs even after a write failure, once the output stream is
					// closed.
					cacheDir.finishFile(destKey);
					String extra = builder.toJson();
					// No parts collected: describe the block as a single CRC32 part
					if (extra == null && info.isDirty())
					{
						// Example: a 5000-byte block whose CRC32 is 123 is described as part 1
						// with ID "123", algorithm CRC32, size 5000.
						builder.addPart(1, Long.toString(info.getDataId().longValue()), ChecksumAlgorithm.CRC32, info.getFileSize());
						extra = builder.toJson();
					}
					info.setExtra(extra);
				}
			}
		}
		finally
		{
			try
			{
				// Always true here, because a failed create has already thrown before this point.
				if (tmpDb != null)
				{
					tmpDb.close(true);
				}
			}
			catch (SQLException t)
			{
				throw new IOException("Cannot close temp store " + tmpDbFile.getAbsolutePath());
			}
		}
	}

	public static String formatCount(int count)
	{
		// Example: 2048 is shown as the raw count followed by FormatUtil's one-decimal form in
		// parentheses.
		return count + " (" + FormatUtil.format(count, 1) + ")";
	}

	public static String formatCount(long count)
	{
		return count + " (" + FormatUtil.format(count, 1) + ")";
	}

	/**
	 * Remove all migrations listed as invalid by the backup file's reader.
	 * @return Number of invalid migration removed
	 * @throws BackupFileException If the invalid migrations cannot be listed
	 */
	public long removeInvalidMigrations(BackupFile backupFile) throws BackupFileException
	{
		return removeInvalidMigrations(backupFile, logger);
	}

	/**
	 * Remove all migrations listed as invalid by the backup file's reader.
	 * @return Number of invalid migration removed
	 * @throws BackupFileException If the invalid migrations cannot be listed
	 */
	public static long removeInvalidMigrations(BackupFile backupFile, BackupSession logger) throws BackupFileException
	{
		// A null backup file counts as zero removals instead of failing.
		if (backupFile == null)
		{
			return 0;
		}

		String subIndexMsgPart = backupFile.isSubIndex() ? " (subindex: " + backupFile.getSubIndexName() + ")" : "";

		BackupFileReader reader = backupFile.getReader();
		ResultSetIterator rsi = reader.listInvalidMigrations();
		long totalRemoved = 0;
		logger.info("Start removing invalid migration" + subIndexMsgPart);

		try
		{
			while (rsi.hasNext())
			{
				ResultSet rs = rsi.nextResult();

				try
				{
					// Columns 1 to 9 must keep the order of the listInvalidMigrations query; only
					// srcId drives the removal, and the rest are used for logging.
					long srcId = rs.getLong(1);
					long dstId = rs.getLong(2);
					String srcFileName = rs.getString(3);
					long srcUploadJobId = rs.getLong(4);
					String dstFileName = rs.getString(5);
					long dstUploadJobId = rs.getLong(6);
					boolean isDstVersion6Migrated = rs.getBoolean(7);
					boolean isDstVersion6MigratedV7Data = rs.getBoolean(8);
					boolean isDstInV6MigrateDummyJob = rs.getBoolean(9);

					String src = srcFileName + "(id" + srcId + ",uploadJob=" + BackupFileEntry.formatUploadJob(srcUploadJobId) + ")";
					String dst = dstFileName + "(id" + dstId + ",uploadJob=" + BackupFileEntry.formatUploadJob(dstUploadJobId) + ","
							+ "v6mig=" + isDstVersion6Migrated + ",v6migV7Data=" + isDstVersion6MigratedV7Data + ","
							+ "inMigDummyJob=" + isDstInV6MigrateDummyJob + ")";

					logger.info("Removing invalid migration \"" + src + "\" to \"" + dst + "\"" + subIndexMsgPart);

					// Only the source row of each migration is removed by ID.
					reader.removeById(srcId);
					totalRemoved++;
				}
				catch (SQLException e)
				{
					// One unreadable row stops the whole pass; rows already removed stay removed,
					// and the iterator is still closed.
					throw new BackupFileException("Cannot list invalid IFDv3 migration. Error=" + ExceptionUtil.getStackMessages(e));
				}
			}
		}
		finally
		{
			rsi.close();
		}

		logger.info("End removing invalid migration" + subIndexMsgPart + " total removed migration=" + totalRemoved);
		return totalRemoved;
	}
}
