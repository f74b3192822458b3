package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.sharepoint.BlockList;
import com.ixdaria.sharepoint.BlockLocation;
import com.ixdaria.sharepoint.DeltaFileSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: This class merges multiple delta file into the same disk index</p>
 *
 */
public class DeltaFileMerger
	implements DeltaFileSource
{
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.DeltaFileMerger.debug"));
	public static final boolean DEBUG_LOG = MSVMManager.debug || DEBUG;
	/**
	 * <b>{@link DeltaFileMerger#fileIndex}</b> maps each block to its location in the delta files.
	 */
	private BlockList fileIndex;  
	
	/**
	 * <b>{@link DeltaFileMerger#FILE_COMPARATOR}</b> is the comparator used for comparing the file modified time.
	 */
    public static final Comparator FILE_COMPARATOR = new FileModifiedComparator();
    
    /**
     * <b>{@link DeltaFileMerger#diskSize}</b> is used to indicate the total size of delta file content.
     */
    private long diskSize;
    
    /**
     * <b>{@link DeltaFileMerger#metaData}</b> is the block of stored metadata.
     */
    private ByteArrayBlock metaData;
    
    /**
     * <b>{@link DeltaFileMerger#diskOffset}</b> is the offset of disk.
     */
    private long diskOffset;
    
    /**
     * <b>{@link DeltaFileMerger#headerSize}</b> is the readable length of each block.
     */
    private int headerSize;
    
    /**
     * <b>{@link DeltaFileMerger#blockShift}</b> is the shift to turn an offset into a block number.
     */
    private int blockShift;
    
    /**
     * <b>{@link DeltaFileMerger#readerMap}</b> is the hashmap used to store the readers for each block with unique file path.
     */
    private HashMap readerMap;

    /**
     * <b>{@link DeltaFileMerger#readers}</b> is the list of readers of the delta files.
     */
    private ArrayList readers;

	private void closeReaders()
	{
		Iterator itr = readers.iterator();
		while (itr.hasNext())
		{
			BlockIndex2 reader = (BlockIndex2) itr.next();
			if (reader.getCachedStream() == null)
			{
				continue;
			}
			
			try
			{
				reader.getCachedStream().close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void close2()
	{
		closeReaders();
	}
    
    /**
     * Read data from the delta file storage using the cached readers.
     */
    public int readData( final long offset, final int size, byte[] buf, int iOff, VirtualDiskInputStream vdinputstream ) throws IOException
    {
        return readDataInternal( offset, size, buf, iOff, true, vdinputstream );
    }

    public int readDataUncached( final long offset, final int size, byte[] buf, int iOff, VirtualDiskInputStream vdinputstream ) throws IOException
    {
        return readDataInternal( offset, size, buf, iOff, false, vdinputstream );
    }

    private int readDataInternal( final long offset, final int size, byte[] buf, int iOff, boolean bCached, VirtualDiskInputStream vdinputstream ) throws IOException
    {     	
    	if (DEBUG_LOG)
    	{
    		System.out.println("[DeltaFileMerger.readData] offset: " + offset + ", disk size: " + diskSize);
    	}
    	
        // An offset at or past the disk size returns -1, meaning end of data.
        if (offset >= diskSize)
        {
        	if (DEBUG_LOG)
        	{
        		System.out.println("[DeltaFileMerger.readData] offset: " + offset + " is greater than disk size: " + diskSize);
        	}
            return -1;
        }
        
        long lMetaDataSize = metaData == null ? 0 : metaData.getSize();
        // A read that falls in the metadata range is served from the in-memory metadata alone and
        // returns early, so it never continues into block data.
        boolean isMetaData = metaData != null && metaData.contains(offset, (long) size);
        int iMetaDataSize = 0;
        if (isMetaData)
        {
        	if (DEBUG_LOG)
        	{
        		System.out.println("[DeltaFileMerger.readData] offset: " + offset + " MetaData size: " + lMetaDataSize);
        	}
            int size2 = metaData.getReadLength(offset, size);
            iMetaDataSize = metaData.read(offset, size2, buf, iOff);
            
            if (DEBUG_LOG)
            {
            	System.out.println("[DeltaFileMerger.readData] iReadSize: " + iMetaDataSize);
            }
            
            return iMetaDataSize;
        }

        // offset2 is relative to the disk content when diskOffset is set, yet block numbers still
        // subtract lMetaDataSize, so both offsets are applied.
        long offset2 = diskOffset != 0 ? offset - diskOffset : offset;
        long lTotalLen = 0;
        int chunk = size;
        int iOff2 = 0;
        int iReadSize;
        while (iOff2 < size) 
        {
            // find the right block and its start and end offsets
            long targetBlock = blockIndex(offset2, lMetaDataSize); // block no - the first block is 0, 2nd is 1, etc
            // Blocks are a power of two long; e.g. blockShift 12 and block 3 start at 12288 past
            // the metadata.
            long block_offset = (targetBlock << blockShift) + lMetaDataSize;
            long block_end_offset = block_offset + headerSize;

            // A positive value means the request crosses the block end, so this pass is trimmed to
            // the end of the block and the loop continues into the next block.
            long iChunkLen = offset2 + chunk - block_end_offset;
            if (iChunkLen > 0) 
            {
                // Cross block so readable length is limited
                chunk = chunk - (int) iChunkLen;
            }

            // The loop stops early whenever the given stream reports available, returning only
            // what has been read so far.
            if (vdinputstream != null && vdinputstream.isAvailable()) 
            {
                break;
            }

            // offset relative to the start of this block
            long block_body_offset = offset2 - block_offset;

            byte[] tempBuf = new byte[chunk];
            
            iReadSize = readFromFile((int) targetBlock, block_body_offset, tempBuf, bCached);
            if (iReadSize == -1) {
                    // A failed read returns the bytes already copied if there are any, and -1 only
                    // when nothing was read.
                    return ((int) lTotalLen) > 0 ? (int) lTotalLen : iReadSize;
            }

            int iTmpLen = iReadSize;
            if (iOff2 + iTmpLen > size)
            {
                iTmpLen = size - iOff2;
            }

            System.arraycopy(tempBuf, 0, buf, iOff2 + iOff, iTmpLen);

            iOff2 = iOff2 + iTmpLen;

            lTotalLen += iReadSize;
            offset2 += iReadSize;
            chunk = size - iOff2;
        }
        
        return ((int) lTotalLen);
    }

    /**
     * The private method <b>{@link DeltaFileMerger#readFromFile(int, long, byte[], boolean)}</b> reads a block's data from
     * the delta file holding it.
     *
     * @param   targetBlock - the target block read. 
     * 			blockoffset - the particular offset in the particular block.
     * 			aBuffer - the data block.
     * 			bCached - [boolean] read through the cached stream of the block index or not.
     * @return  The number of bytes read, or -1 at the end of the stream.
     * @throws IOException
     */
	private int readFromFile(int targetBlock, long blockoffset, byte[] aBuffer, boolean bCached) throws IOException
	{
		int result = -1;
		BlockLocation location = new BlockLocation();
		
		// Gain the location of current block from the list.
		fileIndex.getLocation(targetBlock, location);  

		long lBlockRealOffset = location.getOffset();
		long lBlockEndOffset = lBlockRealOffset + headerSize;
		long lRealOffset = lBlockRealOffset + blockoffset;

		// A read never goes past the end of the stored block, even if the buffer is larger.
		int iReadLen = Math.min( (int)(lBlockEndOffset - lRealOffset), aBuffer.length );

		// The file holding the block.
		String strfile = location.getFilePath();

		// Get the BlockIndex2 from map
		BlockIndex2 index = (BlockIndex2) readerMap.get(strfile);

		// Getting the file stream of current block index.
		SeekableStream in = null;

		if (bCached) 
		{
			in = index.getCachedStream();

		} else 
		{
			in = index.getStream();
		}

		// Seek the position for the target offset.
		in.seek( lRealOffset );

		result = in.read(aBuffer, 0,  iReadLen);
		return result;
	}

    private long blockIndex( final long offset, long lMetaDataSize )
    {
        final long iBlock = (offset - lMetaDataSize) >> blockShift;
        return iBlock;
    }

    public long getDiskSize()
    {
        return diskSize;
    }
    

}
