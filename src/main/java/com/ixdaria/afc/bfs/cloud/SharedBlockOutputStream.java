/*
 * Packs the data of several backup files one after another into the current chunk of a
 * ChunkedOutputStream, so the files share one stored block. Each file writes its bytes and then
 * calls close, which records where its piece starts and commits the written range. addPendingFile
 * records the files in the same order. flushBuffer then checks that the recorded starts and the
 * files' block starts and lengths line up without gaps, and finally closes the parent stream.
 * ShareBlockMonitor uses markActive and isActive to decide when an idle stream is sent.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.SeekableFileOutputStream;
import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 A chunked stream that stores the data of several backup files one after another in a shared block.
 */
public class SharedBlockOutputStream extends ChunkedOutputStream
{
	/**
	 * An optional system property that overrides the inactive window, in milliseconds.
	 */
	private static final String INACTIVE_TIME_PROP = System.getProperty("com.ixdaria.afc.bfs.cloud.SharedBlockOutputStream.inactive.time");	
	/**
	 * Defaults to 60 000 ms; being static, one value holds for every stream in the JVM.
	 */
	private static long inactiveTime = 60 * 1000L;
	
	/**
	 * These two lists grow in step, one entry per file placed in the block; flushBuffer requires
	 * equal sizes and alignment at every index.
	 */
	private final List<PendingFile> pendingFiles = Collections.synchronizedList(new ArrayList<PendingFile>(256));
	private final List<SharedBlockInfo> sharedBlockInfos = Collections.synchronizedList(new ArrayList<SharedBlockInfo>(256));
	
	/**
	 * Bytes written for the current file since its last close; close resets it to 0 once the piece
	 * is finished.
	 */
	private volatile int thisBlockWritten = 0;
	private volatile long thisBlockStartOffset = 0;
	/**
	 * Starts at construction time, so a new stream counts as active for its first inactive window.
	 */
	private volatile long lastActiveTime = System.currentTimeMillis();
	
	static {
		if (INACTIVE_TIME_PROP != null)
		{
			try
			{
				// Only a positive int replaces the default. For example, "30000" gives 30 seconds,
				// while "0", "-5" or "abc" leave 60 000 ms.
				int time = Integer.parseInt(INACTIVE_TIME_PROP);
				if (time > 0)
					inactiveTime = time;				
			}
			catch (NumberFormatException e) 
			{
				if (DEBUG)
				{
					e.printStackTrace();
				}
			}
		}		
		
		if (DEBUG)
		{
			System.out.println("[SharedBlockOutputStream] INACTIVE_TIME: " + inactiveTime);
		}
	}

	public SharedBlockOutputStream(AbstractCloudFileSystem storage,
			CloudDestinations destinations,
			BackupFile file,
			int maxChunkSize, byte[] buf, Runnable věcLàm)
					throws ChunkedStreamException
	{
		super(storage, destinations, file, maxChunkSize, buf, věcLàm);
	}
	
	@Override
	public void write(byte[] data, int offset, int length) throws IOException
	{
		// A write larger than the room left in the chunk is refused as a whole. For example, with
		// chunkSize 1 048 576 and 1 048 000 buffered, 576 bytes remain, so a 600-byte write fails
		// before any byte is passed on.
		int chunkRemain = (chunkSize - bufferedLength);
		if (chunkRemain < length)
		{
			throw new IOException("[SharedBlockOutputStream.write] File cannot use SharedBlockOutputStream, chunk wrote size = " + bufferedLength + ", chunk remain = " + chunkRemain + ", current offset = " + offset + ", length = " + length + ", MAX_CHUNK_SIZE = " + chunkSize + ", iThisBlockWritten = " + thisBlockWritten + ", lThisBlockStartOffset = " + thisBlockStartOffset);
		}
		
		super.write(data, offset, length);
		// Counted only after the parent accepted the bytes, so a failed write leaves the per-file
		// count unchanged.
		thisBlockWritten += length;
	}
	
    @Override
    public void close() throws IOException
    {
    	// In in-place mode this file's bytes are rolled back through discardBuffered and no
    	// SharedBlockInfo is added.
    	if (isInPlaceMode())
    	{
    		discardBuffered(thisBlockWritten);
    		thisBlockWritten = 0;
    		return;
    	}
    	
		// The piece's start is the buffered length minus what this file wrote; for example, 5000
		// buffered after a 1200-byte file gives a start of 3800. It is taken before the filler
		// byte below.
		SharedBlockInfo sharedInfo = new SharedBlockInfo(bufferedLength - thisBlockWritten);
		sharedBlockInfos.add(sharedInfo);
		
		// An empty file still gets one zero byte, so every closed piece occupies at least one byte
		// of the block.
		if (thisBlockWritten == 0)
		{
			byte[] temp = new byte[]{0};
			write(temp, 0, temp.length);
		}
		
		thisBlockWritten = 0;
		
		// The commit happens only while a stream and a chunk file are open. Afterwards the chunk
		// file's written count must equal the buffered length, or close fails.
		if (currentStream != null && currentChunkFile != null)
		{
			currentChunkFile.commit2();			
			if (bufferedLength != currentChunkFile.getBytesWritten())
			{
				throw new IOException("[SharedBlockOutputStream.close] Commit to offset " + bufferedLength + " failed for Shared block \"" + chunkPath + "\". CurrentPos=" + currentChunkFile.getBytesWritten());
			}			
		}
    }
	
	@Override
	public void flush() throws IOException
	{		
		// Plain flush is refused; flushBuffer is the path that validates the block and closes it.
		throw new IOException("[SharedBlockOutputStream.flush] Please call send() to flush all data");
	}

	/**
	 * Checks that the pending backup files fill the shared block one after another, then closes the stream.
	 */
	public void flushBuffer() throws IOException
	{
		try
		{			
			// Every pending file must have exactly one recorded piece.
			if (pendingFiles.size() != sharedBlockInfos.size())
			{
				throw new IOException("[SharedBlockOutputStream.send] Unmatched pending backup files and shared block infos array size. Expected=" + sharedBlockInfos.size() + " Actual=" + pendingFiles.size() + " info=" + sharedBlockInfos + " pending=" + pendingFiles);
			}
			
			// Each piece must begin where the previous one ended. For example, lengths 3800 and
			// 1200 need starts 0 and 3800, and a buffered length of 5000 at the end.
			int iNextBlockStart = 0;
			int iSharedBlockStart;
			int iThisBlockStart;
			
			// Iterating a synchronizedList requires holding its lock.
			synchronized(pendingFiles)
			{
				for(int index = 0; index < pendingFiles.size(); index++)
				{
					iSharedBlockStart = sharedBlockInfos.get(index).getStart();
					if (iNextBlockStart != iSharedBlockStart)
					{
						throw new IOException("[SharedBlockOutputStream.send] (iNextBlockStart != iSharedBlockStart) Shared block start in shared blocks must start from previous block offset. iNextBlockStart=" + iNextBlockStart + " iSharedBlockStart=" + iSharedBlockStart + " info=" + sharedBlockInfos + " pending=" + pendingFiles);
					}
					
					BackupFile bf = pendingFiles.get(index).getFile();					
					iThisBlockStart = bf.getBlockStart();					
					if (iNextBlockStart != iThisBlockStart)
					{
						throw new IOException("[SharedBlockOutputStream.send] (iNextBlockStart != iThisBlockStart) Next backup file block start in shard blocks must start from previous block offset. iNextBlockStart=" + iNextBlockStart + " iThisBlockStart=" + iThisBlockStart + " info=" + sharedBlockInfos + " pending=" + pendingFiles);					
					}
					
					// Advances by the file's own block length, which must equal the space its
					// piece took in the chunk.
					iNextBlockStart += bf.getBlockLength();
				}
			}
			
			// The lengths must add up to exactly the buffered length, so the chunk holds no bytes
			// that no pending file claims.
			if (bufferedLength != iNextBlockStart)
			{
				throw new IOException("[SharedBlockOutputStream.send] (iCurrentChunkSize!=iNextBlockStart) The last shared block must have saved all its data in shared block. iNextBlockStart=" + iNextBlockStart + " iCurrentChunkSize=" + bufferedLength + " info=" + sharedBlockInfos + " pending=" + pendingFiles);
			}
		}
		finally
		{
			// The parent close runs even when a check failed.
			super.close();
		}
	}

    @Override
    protected boolean isResumable()
    {
    	return true;
    }

    public List<SharedBlockInfo> getSharedBlockInfos()
    {
    	return sharedBlockInfos;
    }
    
    public int getThisBlockWritten()
    {
    	return thisBlockWritten;
    }
    
    public int getChunkSize()
    {
    	// Returns the bytes buffered in the current chunk, not the configured maximum chunkSize.
    	return bufferedLength;
    }
    
    @Override
    protected void onFinish()
    {
    }
    
    public void addPendingFile(String file, BackupFile bf)
    {
    	pendingFiles.add(new PendingFile(file, bf));
    }
    
    public List<PendingFile> getPendingFiles()
    {
    	return pendingFiles;
    }
    
    public BackupFile getFile()
    {
    	return backupFile;
    }
    
    public void setFile(BackupFile bfTo)
    {
    	backupFile = bfTo;
		// The new file receives this stream's chunk list, so whichever file is set last carries
		// the chunks.
		backupFile.setChunks(chunks);
    }
    
    public int getChunkCount()
    {
    	return blockSeq;
    }

    /**
     * Adds this shared block to the statistics as data (ShareBlockMonitor and SharedBlockSubCmd call it
     * once the block is sent with no pending file left, or when sending failed): one data file per
     * chunk written, the chunk lengths as stored bytes and the bytes the files put in as uncompressed.
     */
    public void updateStatistics(CloudFileStatistics stats)
    {
    	long stored = 0;
    	int count;
    	// The count and the total are taken under the chunks lock, so both come from the same
    	// snapshot.
    	synchronized (chunks)
    	{
    		count = chunks.size();
    		for (ChunkInfo chunk : chunks)
    			stored += chunk.getLength();
    	}
    	stats.addDataFiles(count, stored, totalWritten);
    }
    
    public void addOffset(long offset)
    {
    	// setTotalWritten is overridden to do nothing, so in this class totalWritten grows only
    	// here.
    	totalWritten += offset;
    }
    
	@Override
	protected void removePermanently(FileStatistics bit)
	{
		// With no pending files nothing is deleted. Otherwise each pending file is deleted
		// permanently through the file system, which fills bit with the deletion statistics.
		if (pendingFiles.isEmpty())
			return;
		
		synchronized(pendingFiles)
		{
	    	for(PendingFile pf : pendingFiles)
	    	{
	    		cloudStore.deleteFile(pf.getFile(), bit, false, true, new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, cloudStore.getDbFileName())); // delete3 -> AbstractCloudFileSystem.deleteFile (same bf, statistics, tolerant flag, lock, recycle option; 007 twin; statistics retyped BackupItem -> FileStatistics, the type its deletion fills)
	    	}			
		}
	}
	
	@Override
	protected int chunkEmptyFlag()
	{
		// Returns the pending count, so a nonzero value means the chunk holds data for that many
		// files.
		return pendingFiles.size();
	}
	
	@Override
	public void setTotalWritten(long value)
	{
	}
	
	public long getThisBlockStartOffset()
	{
		return thisBlockStartOffset;
	}
	
	public void setThisBlockStartOffset(long offset)
	{
		this.thisBlockStartOffset = offset;
	}
	
	@Override
	protected void discardBuffered(int count) throws IOException
	{
		// Non-positive counts return without touching the stream; for example, closing an empty
		// file in place mode.
		if (count <= 0)
		{
			return;
		}
	    
		// After the parent drops the bytes, the output position is moved back to bufferedLength in
		// one of three ways: the chunk file is rolled back, a random-access stream is reopened at
		// that offset, or the seekable stream is seeked.
		super.discardBuffered(count);
		
	    if (currentStream != null)
	    {
			if (currentChunkFile != null)
			{
				currentChunkFile.rollback2();
				
				// The flag is set before the position check, so it stays set even when the check
				// throws.
				finished = true;
				if (bufferedLength != currentChunkFile.getBytesWritten())
				{
					throw new IOException("[SharedBlockOutputStream.setChunkedPointer] Rollback to offset " + bufferedLength + " failed for Shared block \"" + chunkPath + "\". CurrentPos=" + currentChunkFile.getBytesWritten());
				}
			}
			else
			{
				if(!(currentStream instanceof SeekableFileOutputStream))
				{
					// The manager found for destination id 0 is cast to LocalDiskManager, so this
					// route needs a local disk manager. The old stream is closed and a new one is
					// opened on the same file at bufferedLength.
					CloudStorage cm = storage.findCloudManager(0L);
					
					String remoteParentFolder = FileUtil.getParent(chunkPath);
					String fileName = FileUtil.getName(chunkPath);
					currentStream.close();
					currentStream = ((LocalDiskManager)cm).getRandomAccessOutputStream(remoteParentFolder, fileName, bufferedLength);
					currentChunkFile = null;				
					
				}
				else
				{
					((SeekableFileOutputStream)currentStream).seek(bufferedLength);
				}				
			}
		}		
	}
	
    /**
     * This override does nothing; discardPending is the route to the parent's permanent removal.
     */
    @Override
    public void remove(FileStatistics bit)
    {
    }
    
	public void discardPending(FileStatistics bit)
	{
		// Calls the parent's version directly, bypassing this class's override that deletes the
		// pending files.
		super.removePermanently(bit);
	}
	
	public void markActive()
	{
		// Pushes back the moment at which ShareBlockMonitor treats this stream as idle.
		lastActiveTime = System.currentTimeMillis();
	}
	
	public boolean isActive(long ts)
	{
		// A stream is active while the gap since its last activity is at most inactiveTime. With
		// 60 000 ms, a check exactly 60 000 ms after markActive is still active, and one at 60 001
		// ms is not.
		return ts - lastActiveTime <= inactiveTime;
	}
}
