/*
 * Holds the record of one shrink file: the new block that relocated chunks are written into, plus
 * one item per relocated chunk, and serializes that record to and from JSON through Jackson. The
 * record is built with the full constructor and then addItem calls; each call either adds a new
 * item or only records one more backup file for a chunk already listed, matching chunks by their
 * old offset. appendItem keeps iFileSize and iOriginalFileSize as running totals of the item
 * lengths. validateItems checks that new offsets are consecutive and match iFileSize, and it runs
 * before every serialization and after every parse, so an inconsistent list is never written or
 * returned.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON document describing a shrink file: the new block it is written to and
 * the list of chunks relocated into it.
 * 
 * Note: 
 * 		- alShrinkFiles is a list of relocated chunk info
 * 		- Offset is recorded for recognizing the segment info in the block
 */
public class ShrinkFileInfoList implements IEntity
{    

	// ----------- JSON ObjectMapper ---------------
	private static final ObjectMapper objectMapper = new ObjectMapper();
	
	// ----------- JSON properties ---------------
	
	@JsonIgnore private static final int SUPPORT_SHRINK_COUNT_VERSION = 1;
	/**
	 * parse rejects any list whose version is below this value, so lists at version 1, or at the
	 * default 0, cannot be read back.
	 */
	@JsonIgnore private static final int SUPPORT_BLOCK_FILE_CHECKSUM = 2;
	@JsonIgnore private static final int LATEST_VERSION = SUPPORT_BLOCK_FILE_CHECKSUM;

	/**
	 * For object version control
	 */
	@JsonProperty("version") private int iVersion = 0;

	/**
	 * Items of the shrink file list; their new offsets must be consecutive
	 */
	@JsonProperty("shrinkFiles") public ArrayList<ShrinkFileInfoList$Item> alShrinkFiles = new ArrayList<ShrinkFileInfoList$Item>();

	/**
	 * Blocks Home
	 */
	@JsonProperty("blocksHome") private String sBlocksHome;
	
	/**
	 * Associated backup job ID
	 */
	@JsonProperty("backupByJob") private String sBackupByJob;
	
	/**
	 * New block sequence no. of the shrink file list
	 */
	@JsonProperty("blockSeq") private int iBlockSeq;

	/**
	 * Running sum of item lengths kept by appendItem; validateItems requires it to equal the end
	 * offset of the last item, and addItem passes its current value when it builds the next item.
	 */
	@JsonProperty("fileSize") private int iFileSize = 0;
	
	/**
	 * Running sum of item raw lengths, kept by appendItem alongside iFileSize and reset by clear.
	 */
	@JsonProperty("originalFileSize") private int iOriginalFileSize = 0;
	
	/**
	 * Destination index of the shrink file list
	 */
	@JsonProperty("destIdx") private short shDestIdx;
	
	/**
	 * Destination ID of the shrink file list
	 */
	@JsonProperty("destID") private long lDestID;
	
	/**
	 * Associated block encryption key
	 */
	@JsonProperty("encryptKey") private String sEncryptKey;

	/**
	 * Associated block sub-index key
	 */
	@JsonProperty("subIndexKey") private String sSubIndexKey;
	
	/**
	 * New chunk no. of the shrink file list
	 */
	@JsonProperty("chunkNo") private int iChunkNo = 0;

	/**
	 * Whether the block is shared; decides where an added item takes its data ID from
	 */
	@JsonProperty("isSharedBlock") private boolean bIsSharedBlock = true;
	
	/**
	 * Shrink count in use before shrink
	 */
	@JsonProperty("oldShrinkCount") private byte byOldShrinkCount = 0;	

	/**
	 * Shrink count of the shrink file list
	 */
	@JsonProperty("shrinkCount") private byte byShrinkCount = 0;	

	/**
	 * Enable decrypt check in the shrink file list
	 */
	@JsonProperty("enableDecryptCheck") private boolean bEnableDecryptCheck = false;
	
	/**
	 * CRC checksum
	 */
	@JsonProperty("crc") private Long lCRC = null;
	
	/**
	 * Validation checksum
	 */
	@JsonProperty("validationChecksum") private String sValidationChecksum = null;
	
	// ----------- JSON properties end ---------------
	
	/**
	 * Backup files referencing each chunk, keyed by the chunk's old offset
	 */
	@JsonIgnore private Map<String, ArrayList<BackupFile>> mBackupFile = new HashMap<String, ArrayList<BackupFile>>();
	
	/**
	 * Associated block ID; positive if the block exists in the block file table
	 */
	@JsonIgnore private long lBlockID = -1;
		
	/**
	 * Flag to indicate if the block support dedup or not
	 */
	@JsonIgnore private boolean bIsSupportDedupe = true;
	
	/**
	 * Flag to indicate that if we can revert a shrink file list
	 */
	@JsonIgnore public boolean bIsRevertable = true;
	
	/**
	 * Not serialized; only held here for callers through its getter and setter.
	 */
	@JsonIgnore private boolean bGenerateValidationChecksum = false;
	
 	/**
 	 * No-argument creator for Jackson; it leaves the version at 0, so only the JSON "version"
 	 * property can make a parsed list pass the version check.
 	 */
 	@JsonCreator(mode=JsonCreator.Mode.PROPERTIES) 
	public ShrinkFileInfoList()
	{

	}
	
	/**
	 * Builds a new list at LATEST_VERSION with no items; destID, the item list and the backup-file
	 * map all start empty or default.
	 */
	public ShrinkFileInfoList(String sBlocksHome, String sBackupByJob, int iBlockSeq, int iChunkNo, boolean bIsSharedBlock, byte byOldShrinkCount, byte byShrinkCount, long lBlockID, boolean bIsSupportDedupe, boolean bEnableDecryptCheck, Long lCRC, String sValidationChecksum, String sEncryptKey, String sSubIndexKey)
	{
		// Stamping the latest version lets lists built here pass the version check in parse.
		this.iVersion = LATEST_VERSION;
		this.sBlocksHome = sBlocksHome;
		this.sBackupByJob = sBackupByJob;
		this.iBlockSeq = iBlockSeq;
		this.iChunkNo = iChunkNo;
		this.bIsSharedBlock = bIsSharedBlock;
		this.byOldShrinkCount = byOldShrinkCount;
		this.byShrinkCount = byShrinkCount;
		this.lBlockID = lBlockID;
		this.bIsSupportDedupe = bIsSupportDedupe;
		this.bEnableDecryptCheck = bEnableDecryptCheck;
		this.lCRC = lCRC;
		this.sValidationChecksum = sValidationChecksum;
		this.shDestIdx = 0; // Shrink file taking only the first destination
		this.sEncryptKey = sEncryptKey;
		this.sSubIndexKey = sSubIndexKey;
	}

	public int getVersion() {
		return iVersion;
	}
	public void setVersion(int iVersion) {
		this.iVersion = iVersion;
	}
	
	public String getBlocksHome() {
		return sBlocksHome;
	}
	public void setBlocksHome(String sBlocksHome) {
		this.sBlocksHome = sBlocksHome;
	}
	
    /**
     * Backup job as the numeric form from BackupFile.encodeBackupJob; addItem compares this same
     * encoding against each chunk's job.
     */
    @JsonIgnore
    public long getLongBackupByJob() {
		return BackupFile.encodeBackupJob(sBackupByJob);
	}
	public String getBackupByJob() {
		return sBackupByJob;
	}
	public void setBackupByJob(String sBackupByJob) {
		this.sBackupByJob = sBackupByJob;
	}
	
	public int getBlockSeq() {
		return iBlockSeq;
	}
	public void setBlockSeq(int iBlockSeq) {
		this.iBlockSeq = iBlockSeq;
	}
	
	public int getFileSize() {
		return iFileSize;
	}
	public void setFileSize(int iFileSize) {
		this.iFileSize = iFileSize;
	}
	
	public int getOriginalFileSize() {
		return iOriginalFileSize;
	}
	public void setOriginalFileSize(int iOriginalFileSize) {
		this.iOriginalFileSize = iOriginalFileSize;
	}	
	
	public short getDestIdx() {
		return shDestIdx;
	}
	public void setDestIdx(short shDestIdx) {
		this.shDestIdx = shDestIdx;
	}	
	
	public long getDestID() {
		return lDestID;
	}
	public void setDestID(long lDestID) {
		this.lDestID = lDestID;
	}
	
	//Get Decrypt Key
	public String getEncryptKey() {
		return sEncryptKey;
	}
	public void setEncryptKey(String sEncryptKey) {
		this.sEncryptKey = sEncryptKey;
	}	
	
	public String getSubIndexKey() {
		return sSubIndexKey;
	}
	public void setSubIndexKey(String sSubIndexKey) {
		this.sSubIndexKey = sSubIndexKey;
	}
	
	/**
	 * Hash directory number of the new block, computed from block seq and chunk no. with the new
	 * block-group layout (isNewBlockGroup is true) and narrowed to short.
	 */
	@JsonIgnore
	public short getBlockGroup()
	{
		return (short) CloudFileSystem.getHashDirNumber(iBlockSeq, iChunkNo, isNewBlockGroup());
	}
	
	public int getChunkNo()
	{
		return iChunkNo;
	}
	public void setChunkNo(int iChunkNo)
	{
		this.iChunkNo = iChunkNo;
	}

	public boolean getIsSharedBlock()
	{
		return bIsSharedBlock;
	}
	public void setIsSharedBlock(boolean bIsSharedBlock)
	{
		this.bIsSharedBlock = bIsSharedBlock;	
	}
	
	public byte getOldShrinkCount()
	{
		return byOldShrinkCount;
	}
	public void setOldShrinkCount(byte byOldShrinkCount)
	{
		this.byOldShrinkCount = byOldShrinkCount;	
	}	
	
	public byte getShrinkCount()
	{
		return byShrinkCount;
	}
	public void setShrinkCount(byte byShrinkCount)
	{
		this.byShrinkCount = byShrinkCount;	
	}

	public boolean getEnableDecryptCheck()
	{
		return bEnableDecryptCheck;
	}
	public void setEnableDecryptCheck(boolean bEnableDecryptCheck)
	{
		this.bEnableDecryptCheck = bEnableDecryptCheck;
	}	
	
	@JsonIgnore
	public boolean isSupportDedupe()
	{
		return bIsSupportDedupe;
	}
	
	public Long getCRC() {
		return lCRC;
	}
	public void setCRC(Long lCRC) {
		this.lCRC = lCRC;
	}
	
	public String getValidationChecksum() {
		return sValidationChecksum;
	}
	public void setValidationChecksum(String sValidationChecksum) {
		this.sValidationChecksum = sValidationChecksum;
	}

	@JsonIgnore public boolean isGenerateValidationChecksum()
	{
		return bGenerateValidationChecksum;
	}
	
	@JsonIgnore public void setIsGenerateValidationChecksum(boolean bGenerateValidationChecksum)
	{
		this.bGenerateValidationChecksum = bGenerateValidationChecksum;
	}

	@JsonIgnore
	public List<ShrinkFileInfoList$Item> getList()
	{
		return alShrinkFiles;
	}
	
	/**
	 * Physical location of the shrink file, built from blocks home, job, block seq, chunk no. and
	 * the current shrink count, always with the new block-group layout.
	 */
	@JsonIgnore
    public String getCloudPath()
    {
		return CloudFileSystem.buildPhysicalPath(sBlocksHome, sBackupByJob, iBlockSeq, iChunkNo, false, isNewBlockGroup(), byShrinkCount);
	}

	/**
	 * Writes the output and raw checksums and raw length of an item that has already been added,
	 * then marks it valid; an index at or past the size throws RuntimeException, while a negative
	 * index fails inside ArrayList.get.
	 */
	@JsonIgnore
    public void updateOutputChecksum(int index, ChunkChecksum checksum, ChunkChecksum rawChecksum, int rawLength)
    {
		if (index >= alShrinkFiles.size())
		{
			throw new RuntimeException("Cannot update the item with ID " + index);
		}
		ShrinkFileInfoList$Item item = alShrinkFiles.get(index);
		item.setChecksum(checksum.getChecksum());
		item.setChecksumType(checksum.getType().getTypeCode());
		item.setRawChecksum(rawChecksum.getChecksum());
		item.setRawChecksumType(rawChecksum.getType().getTypeCode());
		item.setRawLength(rawLength);
		item.setIsValid(true);
	}

	/**
	 * Passed into both getBlockGroup and getCloudPath, so those two always use the same layout.
	 */
	@JsonIgnore
    public boolean isNewBlockGroup()
    {
		return true; //Always true
	}

    /**
     * Validates first, so a list whose offsets do not line up throws IOException (through
     * SneakyThrows) and produces no JSON; the shared static mapper is used.
     */
    public String toJSONString() throws JsonProcessingException
    {
        validateItems();

        return objectMapper.writeValueAsString(this);
    }

    /**
     * Same validation as toJSONString, but streams through the caller's mapper, so any mapper
     * settings the caller chose apply.
     */
    public void writeJSON(ObjectMapper mapper, OutputStream os) throws IOException
    {
		validateItems();
		mapper.writeValue(os, this);
	}

    /**
     * Reads with the shared mapper, then links each item back to this list before the version
     * check and validation. Declared IOExceptions escape unchecked through SneakyThrows.
     */
    @SneakyThrows
    public static ShrinkFileInfoList parse(String sJSON) throws JsonProcessingException
    {
        ShrinkFileInfoList oJSON = objectMapper.readValue(sJSON, ShrinkFileInfoList.class);

        for (ShrinkFileInfoList$Item item: oJSON.getList())
        {
			item.list = oJSON;
		}
        
        // With LATEST_VERSION at 2, a list stored at version 1 is rejected here before its items
        // are validated.
        if (oJSON.getVersion() < SUPPORT_BLOCK_FILE_CHECKSUM)
        {
           throw new IOException("Incompatible shrink file info list version: " + oJSON.getVersion());
        }        
        
        oJSON.validateItems();
        
        return oJSON;
    }

    /**
     * Stream form of parse with the same steps in the same order: read, link items back, check the
     * version, validate.
     */
    @SneakyThrows
    public static ShrinkFileInfoList parse(InputStream is)
    {
        ShrinkFileInfoList oJSON = objectMapper.readValue(is, ShrinkFileInfoList.class);
                
        for (ShrinkFileInfoList$Item item: oJSON.getList())
        {
			item.list = oJSON;
		}
        
        if (oJSON.getVersion() < SUPPORT_BLOCK_FILE_CHECKSUM)
        {
           throw new IOException("Incompatible shrink file info list version: " + oJSON.getVersion());
        }
        
        oJSON.validateItems();
        
        return oJSON;
    }
	

	/**
	 * Chunks are matched by their old offset as a decimal string, so two chunks at the same offset
	 * in this job share one map entry.
	 */
	@JsonIgnore public String getKey(BlockInfo chunk)
	{
		return keyFromOffset(chunk.getOffset());
	}
	
	/**
	 * Uses the item's old offset, so it yields the same key that getKey(BlockInfo) gave when the
	 * chunk was added.
	 */
	@JsonIgnore public String getKey(ShrinkFileInfoList$Item item)
	{
		return keyFromOffset(item.getOldOffset());
	}
	
	@JsonIgnore private String keyFromOffset(long l) 
	{
		return Long.toString(l);
	}
	
	/**
	 * Returns null for an item with no entry, which is the case for every item after parse, since
	 * the map is not serialized.
	 */
	@JsonIgnore public synchronized List<BackupFile> getBackupFiles(ShrinkFileInfoList$Item item)
	{
		return mBackupFile.get(getKey(item));
	}

    /**
     * Returns true only when the chunk is new to this list and an item was appended; a chunk
     * already seen only gains one more referencing BackupFile and returns false. Chunks from
     * another backup job throw IllegalArgumentException.
     */
    @JsonIgnore
    public synchronized boolean addItem(SegmentInfo si, BlockInfo prevChunkInfo, BackupFile bf, short shDestIdx)
    {
		// Both sides are compared in the numeric form given by encodeBackupJob.
		if (BackupFile.encodeBackupJob(this.sBackupByJob) != prevChunkInfo.getBackupByJob())
		{
			throw new IllegalArgumentException("Chunk cannot be added to shrink file list of job " + this.sBackupByJob + ". Chunk:" + prevChunkInfo);
		}

		boolean isFirstCopy = false;
		
		String key = getKey(prevChunkInfo);
		ArrayList<BackupFile> refFile = mBackupFile.get(key);
		
		// Repeat offset: for example, a second call with a chunk at old offset 10 finds key "10",
		// appends bf to that entry and adds no item.
		if (refFile != null)
		{
			refFile.add(bf);
			isFirstCopy = false;
		}
		else
		{
			refFile = new ArrayList<BackupFile>();
			refFile.add(bf);
			mBackupFile.put(key, refFile);

			// A shared block takes the data ID from the backup file, using -1 when it has none; an
			// unshared block uses the previous chunk's ID instead.
			long lDataID = -1;
			if (getIsSharedBlock())
			{
				Long lDataIDInBF = bf.getDataID();				
				lDataID = lDataIDInBF != null ? lDataIDInBF.longValue() : -1;
			}
			else
			{
				lDataID = prevChunkInfo.getChunkID();
			}
			
			// The current iFileSize is passed in before appendItem grows it, so each new item
			// starts where the previous item ended, which is what validateItems checks.
			appendItem(new ShrinkFileInfoList$Item(
					this, 
					getBlockSeq(), 
					si.getBlockOffset(), 
					this.iFileSize,
					si.getLength(),
					si.getActualLength(),
					shDestIdx,
					si.getChecksum(),
					si.getChecksumType(),
					si.getRawChecksum(),
					si.getRawChecksumType(),
					si.getPackedOffset(),
					lDataID,
					bf));
			
			isFirstCopy = true;
		}
		return isFirstCopy;
	}
	
    /**
     * Every item must enter through here so that the two size totals stay equal to the sums over
     * alShrinkFiles.
     */
    private void appendItem(ShrinkFileInfoList$Item item)
    {
		alShrinkFiles.add(item);
		this.iFileSize += item.getLength();
		this.iOriginalFileSize += item.getRawLength();
	}
    
    /**
     * For example, items of length 100 and 50 must have new offsets 0 and 100, and iFileSize must
     * then be 150; any gap, overlap or wrong total throws IOException. An empty list passes only
     * while iFileSize is 0.
     */
    @SneakyThrows
    private void validateItems()
    {
		int prevChunkLastOffset = 0;
    	for (ShrinkFileInfoList$Item item: alShrinkFiles)
		{
			// The first item must start at 0, because prevChunkLastOffset begins there.
			if (prevChunkLastOffset != item.getNewOffset())
			{
				throw new IOException("Chunk in shrink file info list are NOT consecutive. current offset=" + item.getNewOffset() + ", last chunk offset + length" + prevChunkLastOffset + ", current item: " + item);
			}
			prevChunkLastOffset = item.getNewOffset() + item.getLength();
		}

		// This catches a size total that has drifted from the items, such as a fileSize in JSON
		// that disagrees with the shrinkFiles entries.
		if (this.iFileSize != prevChunkLastOffset)
		{
			throw new IOException("Total chunk size in shrink file info list NOT match with file size. Total Chunk Size=" + prevChunkLastOffset + ", expeted file size=" + this.iFileSize);
		}
    }
	
	@JsonIgnore public int getSize()
	{
		return alShrinkFiles.size();
	}
	
	/**
	 * Both the default of -1 and an ID of 0 count as not present in the table.
	 */
	@JsonIgnore public boolean isExistsInBlockFileTable()
	{
		return lBlockID > 0;
	}
	
	/**
	 * Resets items, references, both size totals and both checksums, but keeps the block identity,
	 * keys and shrink counts.
	 */
	public void clear()
	{
		this.alShrinkFiles.clear();
		this.mBackupFile.clear();
		this.iFileSize = 0;
		this.iOriginalFileSize = 0;
		this.lCRC = null;
		this.sValidationChecksum = null;
	}
	
	@Override
	public ShrinkFileInfoList clone()
	{
		// Goes through the full constructor, so the copy is stamped at LATEST_VERSION with
		// destination index 0. destID, bIsRevertable, the backup-file map and
		// bGenerateValidationChecksum are not copied over.
		ShrinkFileInfoList sfList = new ShrinkFileInfoList(this.sBlocksHome, this.sBackupByJob, this.iBlockSeq, this.iChunkNo, this.bIsSharedBlock, this.byOldShrinkCount, this.byShrinkCount, this.lBlockID, this.bIsSupportDedupe, this.bEnableDecryptCheck, this.lCRC, this.sValidationChecksum, this.sEncryptKey, this.sSubIndexKey);

		for (ShrinkFileInfoList$Item item: this.alShrinkFiles)
		{
			ShrinkFileInfoList$Item newitem = item.clone(sfList);
			// Re-adding each cloned item through appendItem rebuilds both size totals from 0
			// instead of copying them.
			sfList.appendItem(newitem);
		}
		return sfList;
	}
	
	/**
	 * One-line summary that shows the item count but not the items; getFullLog adds the items.
	 */
	@Override
	public String toString()
	{
        return "[ShrinkFileInfoList]"
        		+ "[iVersion=" + this.iVersion + "]"
        		+ "[sBlocksHome=" + this.sBlocksHome + "]"
        		+ "[sBackupByJob=" + this.sBackupByJob + "]"
        		+ "[iNewBlockSeq=" + this.iBlockSeq + "]"
        		+ "[iFileSize=" + this.iFileSize + "]"
        		+ "[iOriginalFileSize=" + this.iOriginalFileSize + "]"
        		+ "[shDestIdx=" + this.shDestIdx + "]"
        		+ "[lDestID=" + this.lDestID + "]"
        		+ "[subIndexKey=" + this.sSubIndexKey + "]" 
        		+ "[byShrinkCount=" + this.byShrinkCount + "]"
        		+ "[#item=" + this.alShrinkFiles.size() + "]";
    }
	
	/**
	 * Log lines framed by separator rows: the summary, then each item followed by the backup files
	 * recorded for it. Items with no map entry get only their own line.
	 */
	@JsonIgnore
	public List<String> getFullLog()
	{
		List<String> logList = new ArrayList<String>();
		
		logList.add("==================================================================");
		
		logList.add(toString());
		for (ShrinkFileInfoList$Item item : alShrinkFiles)
		{
			logList.add("Data Segment: " + item.toString());
			
			// add the file name using the data segment
			List<BackupFile> foundBf = mBackupFile.get(getKey(item));
			
			// After parse, or for items added by clone, no entry exists, so the backup-file lines
			// are left out.
			if(foundBf != null)
			{
				for (BackupFile bf : foundBf)
				{
					logList.add(">> BackupFile inside: " + getSimpleLogForBackupFile(bf));
				}
			}
		}
		
		logList.add("==================================================================");
		
		return logList;
	}
	
	/**
	 * Builds a one-line description of a backup file from its identity, path, job and size fields,
	 * for use in getFullLog.
	 */
	@JsonIgnore
	public String getSimpleLogForBackupFile(BackupFile bf)
	{
		String sLog = "";
		sLog += "[BackupFile]";
		sLog += "[IFDv3=" + bf.isIFDv3() + "]";
		sLog += "[ID=" + bf.getFileID() + "]";
		sLog += "[Path=" + bf.getFullPath() + "]";
		sLog += "[ExtType=" + bf.getExtType() + "]";
		sLog += "[InBackupJob=" + bf.getInBackupJob() + "]";
		sLog += "[BackupByJob=" + bf.getBackupJob() + "]";
		sLog += "[FileSize=" + bf.getFileSize() + "]";
		sLog += "[OriginalFileSize=" + bf.getOriginalFileSize() + "]";
		sLog += "[ActualOrgFileSize=" + bf.getActualOrgFileSize() + "]";
		sLog += "[lDataID=" + bf.getDataID() + "]";
		
		return sLog;
		
	}
	
	/**
	 * Sample round trip: builds a list, adds the same chunk twice, prints the JSON and parses it
	 * back.
	 */
	@SneakyThrows
	public static void main(String[] args)
	{
		
		int iNewBlockSeq = 1;
		int iNewBlockChunk = 2;
		byte byShrinkCount = 3;
		
		ShrinkFileInfoList sfList = new ShrinkFileInfoList(
			"a",
			"2021-01-02-03-04-05",
			iNewBlockSeq,
			iNewBlockChunk,
			true,
			byShrinkCount,
			(byte)(byShrinkCount + 1),
			-1l,
			true,
			false,
			null,
			null,
			"c",
			"Office 365/Public Folder"
			);
		
		byte[] abyContainerKey = new byte[] {0, 1, 2};
		byte[] abyMagic = new byte[]{(byte)0, (byte)2};

		// The segment's block seq is one below the list's, so it stands for a chunk that came from
		// an earlier block of the same job.
		SegmentInfo testsi = SegmentInfo.create(3L, 5, 7, 
		sfList.getBackupByJob(), 
		sfList.getBlockSeq() - 1, 
		sfList.getChunkNo(), 
		10L, 
		abyContainerKey, 
		(byte)0, //mode
		abyMagic,
		(byte)0, //source type
		33554432, 
		0L, 
		0L, 
		33554432L, 
		true,
		byShrinkCount
		); 
		
		BlockInfo bi = new BlockInfo(
			1L,
			BackupFile.encodeBackupJob(testsi.backupJobId),
			testsi.getBlockSeq(),
			testsi.getChunkNo(),
			testsi.getBlockOffset(),
			testsi.getLength(),
			testsi.getActualLength(),
			testsi.getType(),
			testsi.getRawChecksum(),
			testsi.getRawChecksumType(),
			testsi.getChecksum(),
			testsi.getChecksumType(),
			true,
			testsi.getPackedOffset(),
			1L,
			byShrinkCount,
			IRestoreDrillConstants.Status.UNKNOWN,
			IRestoreDrillConstants.StatusReason.UNKNOWN,
			0L,
			true,
			sfList.getBlocksHome(),
			true
			);
		// First add: old offset not seen yet, so one item is appended and iFileSize grows by the
		// segment length.
		sfList.addItem(testsi, bi, new BackupFile(), (short)0);

		bi = new BlockInfo(
			1L,
			BackupFile.encodeBackupJob(testsi.backupJobId),
			testsi.getBlockSeq(),
			testsi.getChunkNo(),
			testsi.getBlockOffset(),
			testsi.getLength(),
			testsi.getActualLength(),
			testsi.getType(),
			testsi.getRawChecksum(),
			testsi.getRawChecksumType(),
			testsi.getChecksum(),
			testsi.getChecksumType(),
			true,
			testsi.getPackedOffset(),
			1L,
			byShrinkCount,
			IRestoreDrillConstants.Status.UNKNOWN,
			IRestoreDrillConstants.StatusReason.UNKNOWN,
			0L,
			true,
			sfList.getBlocksHome(),
			true 
			);
		// Same offset as the first add, so this returns false and only the new BackupFile is
		// recorded; the JSON still holds one item.
		sfList.addItem(testsi, bi, new BackupFile(), (short)0);
		
		String sJSON = sfList.toJSONString();
		System.out.println(sJSON);
		
		try
		{
	        // Succeeds because the constructor stamped the latest version and the single item
	        // starts at offset 0.
	        ShrinkFileInfoList oJSON = ShrinkFileInfoList.parse(sJSON);
	        
			for (ShrinkFileInfoList$Item item: oJSON.getList())
			{
				System.out.println(item.getOldSegmentInfo());
			}
		}
		catch (JsonProcessingException e)
		{
        	throw new ParseRuntimeException("Encountered an issue while parsing JSON of ShrinkFileInfoList. " + e.getMessage());
		}
	}

}
