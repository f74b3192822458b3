/*
 * Restores one file with random access. It reads the chunk list once into two parallel record
 * arrays: one of chunk layouts, and one of chunk IDs with an accessed flag. getChunkAt maps a file
 * offset to a chunk description for the base stream's reads, and seek only moves the position.
 * duplicate makes copies that share those arrays, the counters and the activity tracker. The pool
 * manager hands out such copies for readAt, and the first instance clears the shared arrays when
 * it closes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.RecordArray;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.DeltaBlockArray;
import com.ixdaria.afc.delta.BlockSeqFile;
import com.ixdaria.afc.io.PositionedStream;
import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadListener;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreFileChunkInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.io.ActivityTracker;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class RandomAccessRestoreStream
extends BaseRestoreStream
implements PositionedStream, RandomAccessSource
{
	/**
	 * Parallel to chunkStates: index i of each describes the same chunk, because the constructor
	 * adds both in one loop.
	 */
	private RecordArray<BlockSeqFile> deltaBlocks;
	
	private RecordArray<ChunkState> chunkStates;
	
	private String storagePath;

	/**
	 * Maps chunk ID to checksums; built only when local bypass and full random-access checksums
	 * are both enabled, otherwise null.
	 */
	private final LinkedHashMap<Long, ChunkChecksums> checksumMap;

	private final long baseOffset = 0;

	private final RandomAccessRestoreStreamPoolManager poolManager;
	
	private final String fullPath;
	
	/**
	 * Shared with every duplicate; hands out stream IDs, giving 0 to the instance built from the
	 * file and 1, 2, ... to copies.
	 */
	private final AtomicLong openCounter;
	
	/**
	 * Number of open instances sharing the arrays: 1 at construction, plus one per duplicate,
	 * minus one per close.
	 */
	private final AtomicLong refCount;
	
	private final long streamId;
	
	private final ActivityTracker activity;
	
	/**
	 * Receives a token when a close drops refCount to zero; stream 0 waits on it before clearing
	 * the arrays.
	 */
	private final ArrayBlockingQueue<Object> closeSignal = new ArrayBlockingQueue<Object>(1);
			
	public RandomAccessRestoreStream( ChunkStreamContext context, DirectDownloadListener listener, int poolIndex, RestoreContext option, RestoreFile file, DownloadFileSet downloadFileSet, boolean localByPass, long offset, RandomAccessRestoreStreamPoolManager poolManager )
	throws DirectDownloadException
	{
		super( context, listener, poolIndex, option, file, downloadFileSet, localByPass, true, offset );

		if( localByPass && IRestoreManagerConstants.RANDOM_ACCESS_FULL_CHECKSUM_ENABLE )
		{
			this.checksumMap = new LinkedHashMap<Long, ChunkChecksums>();
		}
		else
		{
			this.checksumMap = null;
		}

		AbstractCloudFileSystem fs = this.remoteBDB.getCloudBasic();

		Iterator<FileChunk> it = createChunkIterator();
		
		try
		{
			deltaBlocks = new DeltaBlockArray();
						
			this.chunkStates = new RecordArray<ChunkState>(new ChunkState());		

			while( it.hasNext() )
			{
				FileChunk chunk = it.next();

				long destID = chunk.getDestID();
				
				// Stores the destination as an index into the file system's destination list;
				// getChunkAt turns it back with getDestId.
				short destType = fs.getDestinations().findIndex( destID );
				
				final BlockSeqFile deltaBlock = new BlockSeqFile( BackupFile.decodeBackupJob( chunk.getBackupByJob() ),
						chunk.getBlockSeq(), 
						chunk.getChunkNo(),
						chunk.getOffset(), 
						chunk.getLength(), 
						chunk.getFileOffset(), 
						chunk.getOriginalLength(),
						chunk.isDummyType(),
						chunk.isSupportBlockEncrypt(),
						destType,
						chunk.getShrinkCount());
				
				deltaBlocks.add( deltaBlock );

				ChunkState cidState = new ChunkState(chunk.getCrypto(), chunk.getBlockID(), chunk.getChunkID());
				
				this.chunkStates.add( cidState );

				// Keyed by chunk ID, so if an ID repeats, only the last chunk's checksums are
				// kept.
				if( this.checksumMap != null )
				{
					this.checksumMap.put( cidState.getChunkId(), new ChunkChecksums( chunk ) );
				}
			}
		}
		finally
		{
			// Refreshes the iterator, if it supports that, even when building the arrays fails
			// part-way.
			if( it instanceof Refreshable )
			{
				( (Refreshable) it ).refresh();
			}
		}

		this.storagePath = fs.getBlocksDir();
		
		this.poolManager = poolManager;

		this.fullPath = file.getFullPath();
		
		this.openCounter = new AtomicLong(0);
		
		this.refCount = new AtomicLong(1);
		
		// Always 0 here, because the counter was just created.
		this.streamId = this.openCounter.getAndIncrement();
		
		this.activity = new ActivityTracker();
	}

	/**
	 * Copy used by duplicate: it shares the arrays, the map, the counters and the activity tracker
	 * with src instead of rereading the chunk list, and adds itself to refCount.
	 */
	private RandomAccessRestoreStream( RandomAccessRestoreStream src )
	{
		super( src );

		this.deltaBlocks = src.deltaBlocks;
		
		this.chunkStates = src.chunkStates;
		
		this.storagePath = src.storagePath;

		this.checksumMap = src.checksumMap;
		
		this.poolManager = src.poolManager;
		
		this.fullPath = src.fullPath;
		
		this.openCounter = src.openCounter;
		
		this.refCount = src.refCount;	
		
		this.refCount.incrementAndGet();
		
		// Takes the next free ID from the shared counter, so copies never get 0.
		this.streamId = this.openCounter.getAndIncrement();
		
		this.activity = src.activity;
	}
	
	@Override
	protected String getStreamName()
    {
    	return super.getStreamName() + "-" + this.streamId;
    }
		
	@Override
	public void close()
	{
		if( this.closed)
		{
			return;
		}		

		// Only stream 0 evicts this file's path from the pool, and it does so before its own base
		// close.
		if( this.streamId == 0 && this.poolManager != null )
		{
			this.poolManager.evict( this.fullPath );
		}		
		
		try
		{
			super.close();
		}
		finally
		{			
			// Runs even if the base close throws, so the count stays in step.
			if (this.refCount.decrementAndGet() == 0)
			{
				this.closeSignal.offer( new Object() );
			}
			
			//only cleanup if this is the first instance created
			if( streamId == 0 ) 
			{
				try
				{
					// Waits at most 60 seconds; a timeout or an interrupt both move on to clearing
					// the shared arrays, after which getChunkAt returns null in any copy.
					this.closeSignal.poll( 60, TimeUnit.SECONDS );
				}
				catch( InterruptedException e )
				{
					//ignore
				}
				
				this.activity.setPaused(false);
				
				if( this.deltaBlocks != null )
				{
					this.deltaBlocks.clear();					
					this.deltaBlocks = null;
				}
				
				if (this.chunkStates != null)
				{
					this.chunkStates.clear();
					this.chunkStates = null;
				}			
			}			
		}
	}

	@Override
	protected String getStreamType()
	{
		return "RandomAccessRestoreStream";
	}

	@Override
	protected RestoreFileChunkInfo getChunkAt( long offset )
	{		
		// These are null after stream 0 has closed, in which case no chunk is found.
		if (this.deltaBlocks != null && this.chunkStates != null)
		{
			// A negative index means no chunk covers the offset, and the caller gets null.
			int blockIndex = BlockSeqFile.findBlockIndex( this.deltaBlocks, offset );
	
			if( blockIndex < 0 )
			{
				return null;
			}
	
			AbstractCloudFileSystem fs = this.remoteBDB.getCloudBasic();
	
			String indexKey = this.remoteBDB.getIndexKey();
	
			BlockSeqFile deltaBlock = this.deltaBlocks.get(blockIndex);
	
			ChunkState chunkState = this.chunkStates.get(blockIndex);
	
			int destID = deltaBlock.getDestinationId();
			
			long storedFileSize = fs.getDestinations().getDestId(destID);
	
			// isNew is true only on the first lookup of a chunk across all instances sharing
			// chunkStates; the set call stores the flag back into the array.
			boolean isNew = !chunkState.isAccessed();
	
			if( isNew )
			{
				chunkState.setAccessed( true );
				
				this.chunkStates.set(blockIndex, chunkState);
			}
	
			// Only the raw checksum is passed on; it is null when the map was not built or has no
			// entry for this ID.
			ChunkChecksums checksums = this.checksumMap != null ? this.checksumMap.get( chunkState.getChunkId() ) : null;
	
			return new RestoreFileChunkInfo( 
									indexKey,
									this.restoreFile.getFileID(),
									chunkState.getBlockId(),
									chunkState.getChunkId(),									
									BackupFile.encodeBackupJob( deltaBlock.getJob() ),
									deltaBlock.getBlockSeq(),
									deltaBlock.getChunkNo(),
									deltaBlock.getChunkOffset(),
									deltaBlock.getChunkLength(),
									deltaBlock.getDataSize(), deltaBlock.isNewBlockGroup(),
									deltaBlock.isZeroBlock(), 
									deltaBlock.getFileOffset(),
									chunkState.getOffset(),
									storedFileSize,
									this.restoreFile.isSharedBlock(),
									AbstractCloudFileSystem.buildPhysicalPath(this.storagePath, deltaBlock.getJob(), deltaBlock.getBlockSeq(), deltaBlock.getChunkNo(), false, deltaBlock.isNewBlockGroup(), deltaBlock.getShrinkCount()), 
									this.restoreFile.isIFDv3(),
									// the record keeps the raw chunk checksum only (008 RestoreFileChunkInfo)
									checksums != null ? checksums.rawChunkChecksum : null, 
									isNew, poolIndex );
		}
		
		return null; //nothing to return
	}
	
	@Override
	public int read( byte[] b, int ofx, int len )
	{		

		// While the shared tracker is paused, each read is wrapped in an activity window and its
		// byte count is recorded; otherwise the read goes straight through.
		if( this.activity != null && this.activity.isPaused() )
		{
			startActivity();
			try
			{
				int byteRead = super.read( b, ofx, len );
				recordBytes( byteRead );
				return byteRead;
			}
			finally
			{
				endActivity();
			}
		}
		else
		{        			
			return super.read( b, ofx, len );  
		}						
	}
	

	public RandomAccessRestoreStream duplicate()
	{
		return new RandomAccessRestoreStream( this );
	}

	public long getOriginalSize()
	{
		return this.restoreFile.getOriginalFileSize();
	}


	/**
	 * Only moves the position, with no bounds check, so the next read decides what an out-of-range
	 * offset yields.
	 */
	@Override
	public void seek( long offset )
	{
		this.position = offset;
	}


	@Override
	public long getPosition()
	{
		return this.position;
	}

	@Override
	public long getFilePointer()
	{
		return getPosition();
	}


	@Override
	public void release()
	{
		close();
	}


	@Override
	public long getLength()
	throws IOException
	{
		// Only streams created with a pool manager support length queries and readAt.
		if( this.poolManager == null )
		{
			throw new IOException( "Operation not support" );
		}

		return getOriginalSize();
	}

	
	@Override
	public int readAt( String name, long offset, byte[] buffer, int ofx, int len )
	throws IOException
	{
		if( this.poolManager == null )
		{
			throw new IOException( "Operation not support" );
		}

		// Gets a pooled copy for this file, with this stream as the template if a new copy must be
		// made. The seek and read below then act on that copy rather than on this stream's
		// position.
		RandomAccessRestoreStream stream = this.poolManager.obtainStream( fullPath, this, name );
		try
		{
			stream.seek( offset );
			
			return stream.read( buffer, ofx, len );
		}
		finally
		{
			this.poolManager.obtainStream( fullPath, stream, name );
		}
	}
	
	/**
	 * Each call must be paired with endActivity, as read does in its finally block.
	 */
	protected void startActivity()
	{
		this.activity.enter();
		this.restoreOption.startTransfer();
	}
	
	protected void endActivity()
	{
		this.activity.exit();
		
		this.restoreOption.endTransfer();
	}
	
	/**
	 * Adds the bytes to both the shared tracker and the restore option's transfer total.
	 */
	protected void recordBytes(int bytes)
	{
		this.activity.addBytes( bytes );
		
		this.restoreOption.recordTransfer( bytes );
	}
}
