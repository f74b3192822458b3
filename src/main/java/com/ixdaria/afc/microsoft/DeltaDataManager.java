package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.IOException;
import java.util.BitSet;

/**
 *
 * A Microsoft Virtual Disk delta file data stream manager.
 *
 */
public class DeltaDataManager {
	private long dataOffset = 0;                         /** Offset of data in file */

	private int blockSize = 0;                           /** BlockSize */
    private long diskSize = 0;                           /** Disk virtual size */
    private int diskType;                                /** Delta File type */
    private byte[] footer = null;
    private long fileSize = 0;

    private long headerOffset;                           /** Header offset */

    private boolean allBlocksPresent = false;            /** Indicates if all blocks are present */

    private RandomAccessInputStream redirectInputStream;           /** Active input stream for redirected read */

    private int blockCount;                              /** number of blocks */

    private boolean logEnabled;                          /** DEBUG flag, indicates if logging is needed */

	private BitSet blockMap;                             /** Block map */

	private DeltaDataManager$MetaDataCache metaData;                   /** MetaData cache */

	private RandomAccessInputStream restoreInputStream;            /** Active input stream for restore read */

    private VirtualHardDisk virtualDisk = null;                /** Virtual disk */

	/** Header offset value (0xFFFFFFFFFFFFFFFE) that indicates a separate allocation offset follows */
	public static long noParentMarker = -2;

	/**
	 * Constructor for reading from delta file streams
	 * @param redirectStream an InputStream for the delta file to redirect read to
	 * @param restoreStream an InputStream for the delta file to read the data
	 * @param wantLog debug flag: if TRUE dumps messages about processing
	 * @throws IOException an IOException raised reading the file's header
	 */
	public DeltaDataManager(RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream, boolean wantLog)
			throws IOException {
		redirectInputStream = redirectStream;
		restoreInputStream = restoreStream;
		logEnabled = wantLog;

		fileSize = restoreStream.getSize();
		// Disk Type
		diskType = restoreStream.readInt();
		dataOffset += 4;
		long metaDataLength = restoreStream.readLong(); dataOffset += 8;
		headerOffset = restoreStream.readLong(); dataOffset += 8;
		long allocationOffset;
		if (headerOffset == noParentMarker) {
			allocationOffset = restoreStream.readLong();
			dataOffset += 8;
		} else {
			allocationOffset = headerOffset;
		}
		blockSize = restoreStream.readInt(); dataOffset += 4;
		diskSize = restoreStream.readLong(); dataOffset += 8;
		if (blockSize <= 0) {
			throw new IOException("Invalid block size: " + blockSize);
		}
		if (metaDataLength > 0 && (metaDataLength > Integer.MAX_VALUE || metaDataLength > fileSize - dataOffset)) {
			throw new IOException("Invalid metadata length: " + metaDataLength);
		}

		long dataLength = diskSize - metaDataLength;
		blockCount = (int) (dataLength / blockSize);
		if ((dataLength % blockSize) > 0) blockCount++;

		if ( (metaDataLength > -1) && metaDataLength > 0) {
			byte[] metaBytes = new byte[(int) metaDataLength];
			dataOffset += restoreStream.read(metaBytes);
			if (headerOffset == noParentMarker && diskType == VirtualHardDisk.diskTypeVhdx) {
				metaData = new VHDX$MetaDataCache(metaBytes);
			} else {
				metaData = new DeltaDataManager$MetaDataCache(metaBytes);
			}
		}

		int footerSize = 0;
		if (diskType != VirtualHardDisk.diskTypeVhdx) {
			footerSize = 512;
			footer = new byte[footerSize];
			restoreStream.seek(fileSize - footerSize);
			restoreStream.read(footer);
		}

		long trailerStart = fileSize - footerSize - 8;
		if (trailerStart < 0) {
			throw new IOException("Invalid file size: " + fileSize);
		}
		restoreStream.seek(fileSize - footerSize - 8); // the 8 bytes before the footer hold the bitmap offset
		long bitmapOffset = restoreStream.readLong();
		long bitmapLength = trailerStart - bitmapOffset;
		if (bitmapOffset < 0 || bitmapLength > Integer.MAX_VALUE) {
			throw new IOException("Invalid bitmap offset: " + bitmapOffset);
		}
		if (bitmapLength > -1) {
			restoreStream.seek(bitmapOffset);
			byte[] bitmapBytes = new byte[(int) bitmapLength];
			restoreStream.read(bitmapBytes);
			if (allocationOffset > -1) {
				loadAllocationFlags(bitmapBytes);
			} else {
				blockMap = loadBitSet(bitmapBytes);
			}
		}
		restoreInputStream.seek(0);
	}

	/**
	 * Constructor for a complete file (no delta)
	 * @param disk the Virtual Disk
	 * @param wantLog debug flag: if TRUE dumps messages about processing
	 */
	public DeltaDataManager(VirtualHardDisk disk, boolean wantLog) throws IOException {
		virtualDisk = disk;
		redirectInputStream = disk.getRedirectInputStream();
		restoreInputStream = disk.getRestoreInputStream();
		logEnabled = wantLog;
		dataOffset = disk.getDataOffSet();
		blockSize = disk.getBlockSize();
		diskSize = disk.getSize();
		fileSize = diskSize;
		diskType = disk.getType();
		if (blockSize <= 0) {
			throw new IOException("Invalid block size: " + blockSize);
		}

		long dataLength = diskSize - dataOffset;
		blockCount = (int) (dataLength / blockSize);
		if ((dataLength % blockSize) > 0) blockCount ++;

		if (diskType != VirtualHardDisk.diskTypeVhdx) {
			metaData = new DeltaDataManager$MetaDataCache(disk.getMetaData());
		} else {
			metaData = new VHDX$MetaDataCache(disk.getMetaData());
		}
		restoreInputStream.seek(0);
		blockMap = new BitSet(blockCount);
		if (blockCount > 0) blockMap.set(0, blockCount - 1);
		allBlocksPresent = true;
		restoreInputStream.seek(0);
	}

	/**
	 * Build a BitSet from a byte array
	 * @param bitmap byte array
	 * @return BitSet
	 */
	private BitSet loadBitSet(byte[] bitmap) {
		BitSet bitSet = new BitSet();

		for (int ii = 0; ii < bitmap.length * 8; ii++) {
			if ((bitmap[bitmap.length - (ii / 8) - 1] & (1 << (ii % 8))) > 0) {
				bitSet.set(ii);
			}
		}
		return bitSet;
	}

	/**
	 * Checks if the logging is enabled
	 * @return TRUE if logging is enabled. FALSE otherwise
	 */
	private boolean isLogging() {
		return logEnabled;
	}

	/**
	 * Display log messages in the console
	 * @param msg the message to display
	 */
	private void log(String msg) {
		// Log
		System.out.println("[RestoreVhdDeltaManager] " + msg);
	}

	/**
	 * Get the input stream used for redirected reads
	 * @return the redirect input stream
	 */
	public RandomAccessInputStream getRedirectInputStream() {
		return redirectInputStream;
	}

	public RandomAccessInputStream getRestoreInputStream() {
		return restoreInputStream;
	}

	/**
	 * @return the virtual disk, or null if this manager was built from delta file streams
	 */
	public VirtualHardDisk getVirtualDisk() {
		return virtualDisk;
	}

	/**
	 * Build the block map from an allocation table holding one byte per block (1 = block present)
	 *
	 * @param allocationBitmap allocation bitmap
	 */
	private void loadAllocationFlags(byte[] allocationBitmap) {
		blockMap = new BitSet();

		for (int ii = 0; ii < allocationBitmap.length; ii++) {
			if (allocationBitmap[ii] == 1) {
				blockMap.set(ii);
			}
		}
	}

	/**
	 * Get the metadata
	 */
	public DeltaDataManager$MetaDataCache getMetaData() {
		return metaData;
	}

	/**
	 * Get the type of this delta file
	 * @return disk type
	 */
	public int getDiskType() {
		return diskType;
	}

	/**
	 * Get the corresponding block size
	 */
	public int getBlockSize() {
		return blockSize;
	}

	/**
	 * Get the footer data
	 */
	public byte[] getFooter() {
		return footer;
	}

	/**
	 * Get the disk size
	 */
	public long getDiskSize() {
		return diskSize;
	}

	/**
	 * Get the Data offset
	 */
	public long getDataOffset() {
		return dataOffset;
	}

	/**
	 * Read the contents of the specified block
	 * @param inputStream An opened InputStream on a delta file
	 * @param blockNo block to read from
	 * @param offset position inside the block to start reading at
	 * @param buf buffer to hold the block contents
	 * @return number of bytes read
	 * @throws IOException if an IO error occurs
	 */
	public int getBlock(RandomAccessInputStream inputStream, int blockNo, long offset, byte []buf
			)
					throws IOException {
		if (inputStream == null) {
			throw new RuntimeException("[RestoreVhdDeltaManager.getBlock] InputStream is NULL");
		}
		if (isLogging()) {
			log("[getBlock] Read block no: " + blockNo + ", size: " + buf.length);
		}

		if (blockNo >= blockCount) {
			return -1;
		}

		int iBlockIdx = -1;

		/** Check if we have this block in the delta file */
		if (allBlocksPresent || blockMap.get(blockNo)) {
			if (allBlocksPresent) {
				iBlockIdx = blockNo;
			} else {
				for (int ii = 0; ii <= blockNo; ii  ++) {
					if (blockMap.get(ii)) {
						iBlockIdx ++;
					}
				}
			}
		} else {
			return -1;
		}

		if (isLogging()) {
			log("[getBlock] Read from delta, block no: " + blockNo + ", size: " + buf.length);
		}
		long lBlockPosition = dataOffset + (((long) iBlockIdx) * blockSize);
		long lEndBlock = lBlockPosition + blockSize;
		long lReadPosition = lBlockPosition + offset;

		/** Position the stream */
		int iMaxSize1 = (int) (lEndBlock - lReadPosition);
		int iReadSize1 = Math.min(iMaxSize1, buf.length);
		inputStream.seek(lReadPosition);
		if (isLogging()) {
			log("[getBlock] Read size: " + iReadSize1);
		}
		return inputStream.read(buf, 0, iReadSize1);
	}
}
