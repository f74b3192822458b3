package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileTypeHelper;
import com.ixdaria.afc.bfs.BakFileObject;
import com.ixdaria.afc.bfs.ChunkLocation;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.FileChunkIterator;
import com.ixdaria.afc.bfs.cloud.ChunkBlockSeqCalculator;
import com.ixdaria.afc.bfs.cloud.CloudBasicDestination;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.bfs.cloud.InterruptException;
import com.ixdaria.afc.cloud.ChunkInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudFileException;
import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.cloudbacko.ChecksumUtil;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.lang.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class IntegrityCheck
{
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".debug")); // Specify the system argument to see debug info.

	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".shrinkBlock.disable")); // Specify the system argument to disable the shrink block feature.
	public static final String shrinkBlockRatio = System.getProperty(IntegrityCheck.class.getName() + ".shrinkBlock.ratio"); // Specify the system argument to customize the shrink block ratio.

	public static final boolean decryptCheckEnabled = "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".shrinkBlock.decryptCheck.enable")); // Specify the system argument to enable raw data checksum checking for shrink block.

	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".fixIncorrectV2ChunkOffset")); // Specify the system argument to fix incorrect V2 chunk offsets.

	public static final boolean showShrinkInfo = debugEnabled || "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".showShrinkInfo")); // Specify the system argument to always show shrink block info.

	public static final boolean pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty(IntegrityCheck.class.getName() + ".pdic.skipVacuum")); // Specify the system argument to skip vacuum of PDIC.

	/**
	 * Block file names are 8 hex digits, an optional underscore and 6 hex digits, then ".bak" or
	 * ".b" and two digits.
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	static final Pattern digitsPattern = Pattern.compile("\\d+");

	private TemporaryTable<ChunkResult> chunkResultTable = null;

	private Map<Integer, String> pathByIndex = null;

	static final Comparator<BakFileInfo> bakFileComparator;
	private static final Comparator<BakFileInfo> blockOrderComparator;
	private static final Comparator<ChunkResult> chunkResultComparator;
	private static final List<String> knownFileNames;

	RecordList<BakFileInfo> blockList = new RecordList<BakFileInfo>(new BakFileInfo());

	CloudBasicSetting backupContext;

	private boolean initialized;

	RemoteBDB$Cloud remoteCloud;

	ProgressNotifier event;

	static boolean globalCheckEnabled;

	private static boolean blockCheckEnabled;

	private ArrayList<String> blockPaths = new ArrayList<String>();

	private TreeMap<String, Integer> blockSeqByJob = null;

	private long blockDataSize = 0L;

	private boolean forceRecheck = false;

	public boolean isRunShrinkBlock(BackupJobInfo pBackupJobInfo)
	{
		// check if this feature is disabled
		if(shrinkBlockDisabled)
		{
			return false; // the feature is disabled by the system argument setting, do not do shrink block check.
		}

		// A forced recheck or a disabled shrink setting skips shrinking.
		if(forceRecheck || !backupContext.isShrinkBlockEnabled())
			return false;

		// Shrinking rewrites and deletes block files, so it runs only when the destination, or its
		// cloud access, is not immutable; otherwise the skip is logged.
		AbstractDestination dest = remoteCloud.getDestination();
		if(!dest.isImmutable())
			return true;

		CloudStorage cloudAccess = remoteCloud.getDest2Cloud().getByDestId(Long.parseLong(dest.getID()));
		if(cloudAccess != null && !cloudAccess.isImmutable())
			return true;

		BackupSet backupSet = remoteCloud.getBackupSet();
		String backupSetDisplayName = IntegrityCheckManager.getBackupSetDisplayName(backupSet) + " - " + IntegrityCheckManager.getDestinationDisplayName(dest);
		String immutableError = Messages.getMessage("DESTINATION_IS_IMMUTABLE", pBackupJobInfo.getLocale());
		event.logEvent("IntegrityCheck.isRunShrinkBlock", Messages.getMessage("INT_CHECK_SKIPPED_SHRINK_BLOCK", backupSetDisplayName, immutableError));
		return false;
	}

	/**
	 * The own cloud is processed first, then each child cloud.
	 */
	public void runShrinkBlock(BackupJobInfo pBackupJobInfo, DestinationResult pDestinationResult) throws InterruptException
	{
		// include itself
		runShrinkBlock(pBackupJobInfo, remoteCloud, pDestinationResult);

		// include all child remoteCloud(s)
		for(Map.Entry<String, RemoteBDB$Cloud> entry : remoteCloud.getAllChildList().entrySet())
		{
			// Interrupts are honoured between child clouds as well.
			checkInterrupt();
			runShrinkBlock(pBackupJobInfo, entry.getValue(), pDestinationResult);
		}
	}

	public void runShrinkBlock(BackupJobInfo pBackupJobInfo, RemoteBDB$Cloud pCloud, DestinationResult pDestinationResult)
	{
		if(!isRunShrinkBlock(pBackupJobInfo))
			return;

		final boolean debug = debugEnabled;
		final String pKey = pCloud.getCloudBasic().getCloudKey();
		final RecordList<BakFileInfo> blockToShrinkList = new RecordList<BakFileInfo>(new BakFileInfo());
		// Iterate over a copy because postShrinkBlock adds the new shrunk entry to blockList and
		// re-sorts it while this loop runs; new entries are not revisited in this pass.
		for(Iterator<BakFileInfo> itr = this.blockList.iterator(); itr.hasNext();)
		{
			BakFileInfo bakFile = itr.next();
			blockToShrinkList.add(bakFile);
		}

		final String progressMsg = Messages.getMessage("INT_CHECK_SEARCH_BLOCK_FILES");
		final String skipMsg = "Shrink block will NOT be generated for this block file.";
		// Without a given cloud, each block file finds its own related cloud below.
		final boolean noPreLoadSearch = pCloud == null;
		long total = blockToShrinkList.size();
		long count = 0;
		// The data size is recounted on each run.
		blockDataSize = 0;
		logProgress(progressMsg, 0, total, event);
		try
		{
			for(BakFileInfo bakFile : blockToShrinkList)
			{
				// increase the progress
				if(((++count) & 0xFFF) == 0)
				{
					logProgress(progressMsg, count, total, event);
				}

				checkInterrupt();
				ShrinkFileInfoList fileList = null;
				try
				{
					if(!bakFile.isValid() || bakFile.isShrunk())
						continue;

					// Blocks of this fixed backup job are never shrunk.
					if("1970-01-02-00-00-00".equals(bakFile.backupJob))
						continue;

					if(noPreLoadSearch)
					{
						// look up the related cloud for each block file
						pCloud = getRemoteBDBRelatedToBAKFile(bakFile);
						if(pCloud == null)
							continue;
					}
					else if(!isBAKFileRelatedToThisIndexKey(bakFile, pCloud.getIndexKey()))
						continue;

					DestToCloudMapping dest2Cloud = pCloud.getDest2Cloud();
					CloudBasicDestination cloud = pCloud.getCloudBasic();
					final String bakPath = bakFile.getPath("", dest2Cloud);

					// 99 is the highest shrink count a block file can carry.
					if(bakFile.shrinkCount >= 99)
					{
						// shrink count limit reached
						if(debug)
							event.fireHideInfoEvent(skipMsg + " Path=" + bakPath + " Reason=Current shrink count " + bakFile.shrinkCount + " exceeded maximum shrink count " + 99);
						continue;
					}

					// skip if file size < 1MB
					if(bakFile.fileSize < 1048576L)
					{
						if(debug)
							event.fireHideInfoEvent(skipMsg + " Path=" + bakPath + " Reason=Block file size " + SizeFormat.format((long)bakFile.fileSize) + " < minimal file size " + SizeFormat.format(1048576L));
						continue;
					}

					double refRatio = calculateReferenceBlockRatio(bakFile.referencedSize, bakFile.fileSize);
					final String ratioMsg = "Block file " + bakPath + " has " + String.format("%.2f", refRatio * 100) + "% (" + bakFile.referencedSize + "/" + bakFile.fileSize + ") of data being referenced.";
					if(!isIncludedInShrinkBlock(refRatio))
					{
						if(debug)
						{
							event.fireHideInfoEvent(ratioMsg);
							event.fireHideInfoEvent(skipMsg);
						}
						continue;
					}
					event.fireHideInfoEvent(ratioMsg);
					if(showShrinkInfo)
						event.fireHideInfoEvent("Shrink block will be generated for this block file.");

					// original cloud path of the block file
					String origCloudPath = blockPaths.get(bakFile.getBlockPathIndex());
					// Blocks whose original cloud path is unknown are skipped.
					if(origCloudPath == null)
						continue;

					// block group of the block file
					short newMaxBlkNo = (short)ChunkBlockSeqCalculator.getBlockGroup(bakFile.blockSeq, bakFile.chunkNo, true);
					// find the next unused shrink count for the new block file
					int newShrinkCount = 1;
					byte newNumL;
					while(true)
					{
						checkInterrupt();
						// Candidate shrink count is the current count plus the step, e.g. current
						// 3 tries 4, then 5, until no block with that key is in blockList. The
						// value never exceeds 100, so the byte cast cannot wrap.
						newNumL = (byte)(bakFile.shrinkCount + newShrinkCount);
						if(newNumL > 99)
							break;

						BakFileInfo tmpKey = new BakFileInfo(bakFile.backupJob, // backup job
															 bakFile.blockSeq, // block seq
															 bakFile.fileSize, // file size
															 bakFile.destIdx, // destination index
															 bakFile.chunkNo, // chunk no
															 newMaxBlkNo, // block group
															 newNumL); // num of shrinks done on this block (blockseq)
						// A negative index means no existing block has this key, so the shrink
						// count is free for the new block file.
						int idx = blockList.search(tmpKey, blockOrderComparator);
						if(idx < 0)
						{
							// there is no existing block with this key, we can use this new blockseq for our new block file
							break;
						}
						newShrinkCount++;
					}
					if(newNumL > 99)
					{
						// no new block seq available
						event.fireHideInfoEvent(skipMsg + " Reason=Next shrink count of " + bakFile.shrinkCount + " exceeded maximum shrink count " + 99);
					}
					else
					{
						checkInterrupt();
						long initialPos = 0;
						initialPos = cloud.getInitialPosition(BackupFile.encodeBackupJob(bakFile.backupJob), //
							bakFile.blockSeq,                   //
							bakFile.chunkNo);

						boolean isShared = bakFile.sharedBlock;
						// A shared block has shrinkable group info only when its initial position
						// is past 0; for a non-shared block the value from each listed file
						// replaces this one.
						boolean isGroupInfoShrinkable = !isShared || initialPos > 0;
						fileList = new ShrinkFileInfoList(pKey,                      //
							bakFile.backupJob,           //
							bakFile.blockSeq,            //
							bakFile.chunkNo,             //
							isShared,                    //
							bakFile.shrinkCount,         // old shrink sequence
							newNumL,                     // new shrink sequence
							initialPos,                  //
							isGroupInfoShrinkable,       // Indicate if group info is shrinkable
							decryptCheckEnabled,         // Flag to indicate if need raw data checksum checking
							null,                        //
							null,                        //
							pCloud.getBackupSet().getPlainTextEncryptionKey(), // Backup set encryption key
							origCloudPath);
						BackupFileTypeHelper bakFileIter = cloud.listBakFiles(null, //
							BackupFile.encodeBackupJob(bakFile.backupJob), //
							bakFile.blockSeq,                    //
							bakFile.chunkNo,                     //
							isShared,                            //
							isGroupInfoShrinkable,               //
							false);
						try
						{
							while(bakFileIter.hasNext())
							{
								checkInterrupt();
								BakFileObject bakFileObj = bakFileIter.nextFile();
								// For a non-shared block the first file without shrinkable group
								// info ends the scan, leaving the flag false so the block is
								// skipped below.
								if(!isShared)
								{
									isGroupInfoShrinkable = bakFileObj.isGroupInfoShrinkable();

									if(!isGroupInfoShrinkable)
									{
										// a non-shared block without shrinkable group info cannot be shrunk
										break;
									}
								}
								FileChunkIterator blockIter = cloud.listFileChunks(null, bakFileObj, false);
								try
								{
									while(blockIter.hasNext())
									{
										checkInterrupt();
										FileChunk chunkFile = blockIter.nextChunk();
										BackupFile chunk = cloud.getBackupFile((String)null, chunkFile.getFileKey(), false);
										ChunkInfo chunkInfo = chunkFile.getChunkInfo();
										// The chunk's destination ID is mapped to the destination
										// index used in the list.
										fileList.addItem(chunkInfo, bakFileObj, chunk, getDestIdx(pCloud, chunkInfo.getDestId()));
									}
								}
								finally
								{
									blockIter.close();
								}
							}
						}
						finally
						{
							bakFileIter.close();
						}

						if(!isShared && !isGroupInfoShrinkable)
						{
							event.fireHideInfoEvent(skipMsg + " Reason=IFDv2 non-shared block cannot be shrunk");
							continue; // unsupported file
						}
						else if(fileList.getSize() <= 0)
						{
							event.fireHideInfoEvent(skipMsg + " Reason=No known chunk in block file");
							continue; // unknown file
						}
						else
						{
							long fileSizeDiff = bakFile.fileSize - fileList.getFileSize();

							// check for consistency between historical and unpacked data.
							if(fileList.getFileSize() != bakFile.referencedSize || fileSizeDiff < 0)
							{
								event.fireHideInfoEvent(skipMsg + " Reason=Shrink block file size unexpected. Expected=" + bakFile.referencedSize + " Actual=" + fileList.getFileSize() + " Original=" + bakFile.fileSize);
								continue;
							}

							// The full per-chunk log is printed only on request.
							if(showShrinkInfo && event != null)
							{
								for(String line : fileList.getFullLog())
									event.fireHideInfoEvent(line);
							}

							// Copy taken before the shrink; postShrinkBlock uses it as the
							// expected checksums and lengths, matched per chunk ID, for the items
							// of the shrunk list.
							ShrinkFileInfoList fileList2 = fileList.clone();

							// do the shrink now!
							shrinkBlock(fileList, dest2Cloud);

							// do post shrink processing
							postShrinkBlock(pCloud, pBackupJobInfo, pDestinationResult, fileList, fileList2, bakFile, dest2Cloud);

							// Adds the old size and the new, smaller size to the destination's
							// totals.
							pDestinationResult.addShrinkResult(bakFile.fileSize, fileList.getFileSize());
						}
					}
				}
				catch (Throwable pe)
				{
					event.fireHideInfoEvent("Failed to generate shrink block. Error = " + ErrorUtil.describe(pe, true));
				}
				finally
				{
					if(fileList != null)
					{
						fileList.clear();
					}
				}
			}
		}
		catch (Throwable pe)
		{
			event.fireHideInfoEvent("Failed to generate shrink block. Error = " + ErrorUtil.describe(pe, true));
		}
	}

	private void postShrinkBlock(RemoteBDB$Cloud pCloud, BackupJobInfo pBackupJobInfo, DestinationResult pDestinationResult, ShrinkFileInfoList pFileList, ShrinkFileInfoList pFileList2, BakFileInfo pOldBakKey,
		DestToCloudMapping pDest2Cloud) throws IOException
	{
		// Binary search; blockList must be sorted by bakFileComparator, which line 501 restores
		// after each insert.
		int idx = blockList.search(pOldBakKey, bakFileComparator);
		if(idx < 0)
			return;

		// Check if all chunks handled in shrink block destination side have
		// correct checksum
		for(ShrinkFileInfoList.Item chunk : pFileList.getList())
		{
			int chunkID = chunk.getID();
			String path = chunk.getOldCloudPath();
			String info = " Path=" + path + " Offset=" + chunk.getOldOffset() + " Length=" + chunk.getLength();

			if(!chunk.isValid())
			{
				throw new IOException("Chunk checksum is not included in shrink block." + info);
			}

			// Chunk IDs are used as positions in the copied list.
			ShrinkFileInfoList.Item anotherChunk = pFileList2.getList().get(chunkID);
			CryptoSettings crypto = new CryptoSettings();
			crypto.load(Long.toString(chunk.getCrypto()));
			// Encrypted but uncompressed chunks are compared by raw checksum and raw length; all
			// others by the checksum of the stored bytes.
			if(crypto.isEncrypted() && crypto.isUncompressed())
			{
				// Check raw data for encrypted non-compressed files
				if(!ChecksumUtil.isChecksumMatch(chunk.getRawChecksumInstance(), anotherChunk.getRawChecksumInstance()))
				{
					throw new IOException("Chunk raw checksum incorrect. Expected=" + anotherChunk.getRawChecksumInstance() + " Actual=" + chunk.getRawChecksumInstance() + info);
				}
				else if(chunk.getRawLength() != anotherChunk.getRawLength())
				{
					throw new IOException("Chunk raw length incorrect. Expected=" + anotherChunk.getRawLength() + " Actual=" + chunk.getRawLength() + info);
				}
			}
			else
			{
				// Check processed (compressed/encrypted) file
				if(!ChecksumUtil.isChecksumMatch(chunk.getChecksumInstance(), anotherChunk.getChecksumInstance()))
				{
					throw new IOException("Chunk checksum incorrect. Expected=" + anotherChunk.getChecksumInstance() + " Actual=" + chunk.getChecksumInstance() + info);
				}
			}
		}

		if(showShrinkInfo)
			event.fireHideInfoEvent("All chunks in block file shrunk has correct checksum. Path=" + pFileList.getCloudPath());

		CloudBasicDestination cIter = pCloud.getCloudBasic();
		String pBlocksHome = pFileList.getBlocksHome();
		Long pCRCValue = pFileList.getCRC();
		String pSHA256Value = pFileList.getValidationChecksum();

		boolean entryInsertedToBlockFileTable = false;
		for(ShrinkFileInfoList.Item chunk : pFileList.getList())
		{
			if(pFileList.isExistsInBlockFileTable())
			{
				FileChunk bakFileObj = chunk.getNewFileChunk(pBlocksHome);

				// The block file row is inserted once, for the first chunk; from then on the
				// database has changed, so the shrink is marked as not revertable.
				if(!entryInsertedToBlockFileTable)
				{
					cIter.insertBlockFile(bakFileObj.getBackupJob(), //
						bakFileObj.getBlockSeq(),      //
						bakFileObj.getChunkNo(),       //
						bakFileObj.getDestId(),        //
						bakFileObj.getBlockSize(),     //
						bakFileObj.getShrinkCount(),   //
						bakFileObj.getBlockGroup(),    //
						bakFileObj.getBlocksHome(),    //
						bakFileObj.getCreateTime(),    //
						pCRCValue,                     //
						pSHA256Value,                  //
						null);
					entryInsertedToBlockFileTable = true;
					pFileList.bIsRevertable = false;
				}

				// append this bakFileObj to the new file
				if(pFileList.getIsSharedBlock())
				{
					cIter.addFileChunk(bakFileObj);
				}
				else
				{
					cIter.updateChunk(bakFileObj.getChunkId(), bakFileObj.getOffset());
				}
			}

			// update the index files pointing to these block files
			List<ChunkLocation> chunks = new ArrayList<ChunkLocation>(1);
			chunks.add(new ChunkLocation(pFileList.getDestID(), pFileList.getFileSize(), pFileList.getShrinkCount()));
			List<BackupFile> idxFileArray = pFileList.getBackupFiles(chunk);
			for(BackupFile file : idxFileArray)
			{
				file.setBlockSeq(pFileList.getBlockSeq());
				file.setBlockStart(chunk.getNewOffset());
				file.setChunks(chunks);
				file.resetSharedBlockInfos();
				cIter.updateBackupFile(file, false);
			}
		}
		// Also covers the case where no block file table row was written.
		pFileList.bIsRevertable = false;
		if(blockSeqByJob != null)
		{
			// Records the latest block seq for the job.
			blockSeqByJob.put(pFileList.getBackupByJob(), pFileList.getBlockSeq());
		}
		BakFileInfo newBakKey = new BakFileInfo(pFileList.getBackupByJob(),     // backup job
			pFileList.getBlockSeq(),         // block seq
			pFileList.getFileSize(),         // file size
			pFileList.getDestIdx(),          // destination index
			pFileList.getChunkNo(),          // chunk no
			pFileList.getBlockGroup(),       // block group
			pFileList.getShrinkCount());  // num of shrinks done on this block (blockseq)
		// use the new block info for display purpose
		String newPath = newBakKey.getPath("", pDest2Cloud);

		// register and save result to backup set
		setBlockSeqFilesReferenced(newBakKey, pFileList.getFileSize(), pFileList.getIsSharedBlock(), pFileList.getSubIndexKey());
		// register the new shrunk file into the internal list
		this.blockList.add(newBakKey);
		this.blockList.sort(bakFileComparator);

		// mark the key as corresponding block file been shrunk
		String oldPathStr = "";
		String oldPath = pOldBakKey.getPath("", pDest2Cloud);
		oldPathStr = oldPathStr + (!oldPathStr.isEmpty() ? ", " : "") + oldPath;
		// A shrunk block is skipped by the check at the top of the shrink loop.
		pOldBakKey.setShrunk(true);

		// The old block file is deleted only when block checking is enabled; a delete failure is
		// logged and the shrink still stands.
		if(blockCheckEnabled)
		{
			// delete original block file
			try
			{
				String msg;
				if(showShrinkInfo)
				{
					msg = "Delete shared block at path=\"" + oldPathStr + "\" for new block created at path=\"" + newPath + "\"";
					event.fireHideInfoEvent(msg);
				}
				if(deletePhysicalFile(pBackupJobInfo, pDest2Cloud, pCloud, pDestinationResult, pOldBakKey, true, false, false))
				{
					// only mark deleted when it exists
					pOldBakKey.setDeleted(true);
				}
			}
			catch (CloudFileException pe)
			{
				String msg = "Failed to delete old shared block at path=\"" + oldPathStr + "\"";
				event.fireHideInfoEvent(msg);
			}
		}

		blockList.replace(idx, pOldBakKey);

		// Calculation of statistics.
		int totalSaved = pOldBakKey.fileSize - newBakKey.fileSize;
		double totalSavedPercentage = pOldBakKey.fileSize > 0 ? totalSaved * 100.0 / pOldBakKey.fileSize : 0;

		// print output for shrink block information
		String msg = Messages.getMessage("SHRINK_BLOCK_SUCCESS", pBackupJobInfo.getLocale(), new Object[] { oldPathStr, newPath, getDisplaySize(pOldBakKey.fileSize), getDisplaySize(newBakKey.fileSize), getDisplaySize(totalSaved), totalSavedPercentage });
		event.fireInfoEvent(msg);
		event.writeLog(msg);
	}

	public static short shrinkBlock(ShrinkFileInfoList pFileList, DestToCloudMapping pDest2Cloud) throws IOException
	{
		Throwable tr = null;
		CloudStorage cxt = null;
		String expectedPath = pFileList.getCloudPath();
		// the target path must not exist on any destination yet
		int idx = 0;
		for(; ; idx++)
		{
			try
			{
				cxt = pDest2Cloud.getByIndex((short)idx);
			}
			catch (java.lang.IndexOutOfBoundsException e)
			{
				break;
			}

			if(cxt.exists(expectedPath))
			{
				throw new IOException("Failed to shrink block" + " because target path \"" + expectedPath + "\"" + " exists on destination \"" + cxt.getCloudSetting().getCloudName() + "\" already");
			}
		}

		// try the destinations in turn until one succeeds
		for(int cnt = 0; ; cnt++)
		{
			try
			{
				cxt = pDest2Cloud.getByIndex((short)cnt);
			}
			catch (java.lang.IndexOutOfBoundsException e)
			{
				if(tr != null)
					throw new IOException("No CloudManager found for shrink block. LastErr=" + ErrorUtil.describe(tr, true));
			}

			try
			{
				pFileList.setDestIdx((short)cnt);
				if(pDest2Cloud.isSingleDestination())
				{
					pFileList.setDestID(0);
				}
				else
				{
					pFileList.setDestID(pDest2Cloud.getDestId((short)cnt));
				}
				shrinkBlock(pFileList, new Dest2CloudChunkSource(pDest2Cloud), cxt);
				return (short)cnt;
			}
			catch (Throwable t)
			{
				if(pDest2Cloud.isSingleDestination())
				{
					throw t;
				}
				tr = t;
			}
		}
	}
}
