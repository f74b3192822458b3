package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RandomAccessInputStream;
import com.ixdaria.obcs.VirtualDiskReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Iterator;

public class DeltaFileMerger implements VirtualDiskReader {
	public static final boolean debugEnabled = 
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.DeltaFileMerger.debug"));

	public static final boolean logEnabled = MSVMManager.debug || debugEnabled;

	/** List of data streams */
	private ArrayList managers = new ArrayList();

	private DeltaDataManager$MetaDataCache metaData = null;

	/** Virtual disk file path */
	private String filePath;

	/** Max number of blocks */
	private int blockCount = 0;

	/** Disk size */
	private long diskSize = 0;

	/** Block size */
	private int blockSize;

	/** Virtual disk */
	private VirtualHardDisk virtualDisk;

	/**
	 * Shift applied to read offsets after the metadata size changed
	 */
	private long offsetShift = 0;

	public static final Comparator comparator = new LastModifiedComparator();

	/**
	 * Loads a BitSet from an array of bytes.
	 *
	 * @param bitmap an array of bytes representing the bitset
	 *
	 * @return a BitSet containing the given bytes
	 */
	public static BitSet loadBitSet(byte[] bitmap) {
		BitSet bitSet = new BitSet();

		for (int ii = 0; ii < bitmap.length * 8; ii ++) {
			if ((bitmap[bitmap.length - (ii / 8) - 1] & (1 << (ii % 8))) > 0) {
				bitSet.set(ii);
			}
		}

		return bitSet;

	}

	/**
	 * The only constructor for this class
	 *
	 */
	public DeltaFileMerger(String path, ArrayList dataManagers) {
		managers = new ArrayList(dataManagers);
		filePath = path;
	}

	/**
	 * Read data of the vhd file using the restore streams
	 *
	 * @param offset starting offset
	 * @param size size to read
	 * @param buffer buffer to write data
	 * @param bufferOffset buffer start offset to write data
	 * @param stream the caller's stream, checked for read timeout. May be null.
	 * 
	 * @return size of data read
	 * @throws IOException if an I/O error occurs
	 */
	public int read(long offset, int size, byte[] buffer, int bufferOffset, RestoreVHDFileInputStream stream)
			throws IOException {
		return readData(offset, size, buffer, bufferOffset, true, stream);
	}

	/**
	 * Read data of the vhd file using the redirect streams
	 *
	 * @param offset starting offset
	 * @param size size to read
	 * @param buffer buffer to write data
	 * @param bufferOffset buffer start offset to write data
	 * @param stream the caller's stream, checked for read timeout. May be null.
	 * 
	 * @return size of data read
	 * @throws IOException if an I/O error occurs
	 */
	public int copy(long offset, int size, byte[] buffer, int bufferOffset, RestoreVHDFileInputStream stream)
			throws IOException {
		return readData(offset, size, buffer, bufferOffset, false, stream);
	}

	/**
	 * Read data of the vhd file, from the metadata cache or from the blocks of the data managers.
	 *
	 * @param offset starting offset
	 * @param size size to read
	 * @param buffer buffer to write data
	 * @param bufferOffset buffer start offset to write data
	 * @param restore if true reads blocks from the restore streams, otherwise from the redirect streams.
	 * @param stream the caller's stream, checked for read timeout. May be null.
	 * 
	 * @return size of data read
	 * @throws IOException if an I/O error occurs
	 */
	private int readData(long offset, int size, byte[] buffer, int bufferOffset, boolean restore,
			RestoreVHDFileInputStream stream)
					throws IOException {
		if (logEnabled) {
			System.out.println("[DeltaFileMerger.readData] offset: " + offset + ", disk size: " + diskSize);
		}
		if (offset >= diskSize) {
			if (logEnabled) {
				System.out.println("[DeltaFileMerger.readData] offset: " + offset + " is greater than disk size: " + diskSize);
			}
			return -1;
		}
		long metadataSize = (metaData == null) ? 0 : metaData.getMetadataSize();
		if ((metaData != null) && (metaData.readFromMetaDataCache(offset, size))) {
			if (logEnabled) {
				System.out.println("[DeltaFileMerger.readData] offset: " + offset + " MetaData size: " + metadataSize);
			}

			int iCorrectReadSize = metaData.getCorrectReadSize(offset, size);

			int iReadSize = metaData.readData(offset, iCorrectReadSize, buffer, bufferOffset);

			if (logEnabled) {
				System.out.println("[DeltaFileMerger.readData] iReadSize: " + iReadSize);
			}

			return iReadSize;
		}

		if (offsetShift != 0) {
			offset = offset - offsetShift;
		}

		int iTotalRead = 0;
		int iChunkRead = 0;
		int iBlockReadSize = size;
		int iBytesRead = 0;

		while (iTotalRead < size) {
			/** Block containing the current offset */
			int iBlockIdx = blockIndex(offset, metadataSize);

			/** Calculate the current block limits based on the block index */
			long lBlockPosition = metadataSize + (((long) iBlockIdx) * blockSize);
			long lEndBlock = lBlockPosition + blockSize;

			/** Do not read past the end of the current block */
			long lEndPos = offset + iBlockReadSize;
			long lOverRead = lEndPos - lEndBlock;
			if (lOverRead > 0) {
				iBlockReadSize -= lOverRead;
			}

			/** Check if we should be reading from a disconnected stream */
			if ((stream != null) && stream.isReadTimeOut()) {
				// Return what has been read so far
				break;
			}

			/** Read position inside this block */
			long lReadPosition = offset - lBlockPosition;

			byte[] buf = new byte[iBlockReadSize];
			iChunkRead = readBlock(iBlockIdx, lReadPosition, buf, restore);

			if (iChunkRead == -1) {
				/** No more data */
				return (iBytesRead > 0) ? iBytesRead : -1;
			}

			int iWriteSize = iChunkRead;
			
			if ((iTotalRead + iChunkRead) > size) {
				iWriteSize = (size - iTotalRead);
			}

			System.arraycopy(buf, 0, buffer, iTotalRead + bufferOffset, iWriteSize);
			iTotalRead += iWriteSize;
			offset += iChunkRead;
			iBytesRead += iChunkRead;
			iBlockReadSize = size - iBytesRead;
		}

		return iBytesRead;
	}

	/**
	 * Read the contents of the specified block from the first data manager that holds it
	 *
	 * @param iBlockNo block to read from
	 * @param lReadPos position inside the block to start reading at
	 * @param buf buffer to hold the block contents
	 * @param restore if true reads from the restore streams, otherwise from the redirect streams
	 * @return number of bytes read
	 * @throws IOException if an IO error occurs
	 */
	private int readBlock(int iBlockNo, long lReadPos, byte[] buf, boolean restore)
			throws IOException {
		RandomAccessInputStream stream;

		/** Bytes read, -1 while no manager holds the block */
		int iChunkRead = -1;

		for (Iterator iter = managers.iterator(); iter.hasNext() && (iChunkRead == -1);) {
			DeltaDataManager manager = (DeltaDataManager) iter.next();

			if (restore) {
				stream = manager.getRestoreInputStream();
			} else {
				stream = manager.getRedirectInputStream();
			}
			iChunkRead = manager.getBlock(stream, iBlockNo, lReadPos, buf);
		}
		return iChunkRead;
	}

	/**
	 * Calculate the block index based by doing a integer truncating division between the position within the disk and the block size
	 * @param offset position within the disk
	 * @param metaSize metadata size
	 * @return block index
	 */
	private int blockIndex(long offset, long metaSize) {
		return (int) ((offset - metaSize) / blockSize);
	}

	/**
	 * This method loads the obvious information of the disk
	 * @throws IOException in case a file with disk info cannot be accessed
	 */
	public void load()
			throws IOException {
		if (managers.size() == 0) {
			throw new IOException("No backup file found");
		}
		DeltaDataManager manager = (DeltaDataManager) managers.get(0);
		diskSize = manager.getDiskSize();
		metaData = manager.getMetaData();
		blockSize = manager.getBlockSize();
		long dataOffset = manager.getDataOffset();
		long dataLength = diskSize - dataOffset;
		blockCount = (int) (dataLength / blockSize);
		if ((dataLength % blockSize) > 0) blockCount ++;

		/** Get the virtual disk, in case this is a full disk */
		virtualDisk = manager.getVirtualDisk();

		if (virtualDisk == null) {
			virtualDisk = VirtualHardDisk.getVirtualDisk(filePath, manager);
		}
		virtualDisk.setSize(diskSize);
	}

	/**
	 * Closes the restore input streams.
	 */
	private void closeRestoreStreams() {
		for (Iterator iter = managers.iterator(); iter.hasNext();) {
			DeltaDataManager manager = (DeltaDataManager) iter.next();
			if (manager.getRestoreInputStream() == null) {
				/** Restore stream has not been opened */
				continue;
			}
			try {
				manager.getRestoreInputStream().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Close only the redirection input streams.
	 */
	private void closeRedirectStreams() {
		for (Iterator iter = managers.iterator(); iter.hasNext();) {
			DeltaDataManager manager = (DeltaDataManager) iter.next();
			if (manager.getRedirectInputStream() == null) {
				/** Redirect stream has not been opened */
				continue;
			}
			try {
				manager.getRedirectInputStream().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the restore input streams.
	 */
	public void unload() {
		closeRestoreStreams();
	}

	/**
	 * Close only the redirection input streams.
	 */
	public void closeRedirect() {
		closeRedirectStreams();
	}

	/**
	 * Get the virtual hard disk object
	 * @return a VirtualHardDisk object
	 */
	public VirtualHardDisk getVirtualDisk() {
		return virtualDisk;
	}

	/**
	 * Get the disk size
	 */
	public long getDiskSize() {
		return diskSize;
	}

	/**
	 * Update the metadata associated with this merger
	 * @param newMeta new metadata
	 */
	public void updateMetadata(DeltaDataManager$MetaDataCache newMeta) {
		offsetShift = newMeta.getMetadataSize() - metaData.getMetadataSize();
		metaData = newMeta;
	}
}
