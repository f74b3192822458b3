/*
 * Merges an ordered list of delta files into one readable image. Offsets below the metadata length
 * are served from the metadata array. Higher offsets are mapped to a block index plus an offset
 * within that block, and the data is served one block at a time. load must run first: it takes the
 * disk size, metadata, block size and virtual disk from the first DeltaFile. read gets block data
 * through each DeltaFile's restore stream and copy through its redirect stream, while unload and
 * closeRedirect close those two stream sets.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.Persistable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Presents a chain of delta files as one virtual disk image. The
 * metadata of the first delta file is returned first; every data block
 * after it is read from the first delta file in the list whose
 * blockBitmap contains that block.
 */
public class DeltaFileMerger implements Persistable {
	/**
	 * List order sets precedence, so a block held by an earlier file hides the same block in later
	 * files.
	 */
	private ArrayList<DeltaFile> deltaFiles = new ArrayList<DeltaFile>();
	private byte[] metaData;
	private long diskSize = 0;
	private String path;
	private VirtualHardDisk virtualDisk;
	private int blockSize;

	public DeltaFileMerger(String path, ArrayList<DeltaFile> deltaFiles) {
		// Copied, so later changes to the caller's list do not alter the merge order.
		this.deltaFiles = new ArrayList<DeltaFile>(deltaFiles);
		this.path = path;
	}

	static {
		new LastModifiedComparator();
	}

	/**
	 * Fills outData from index 0 and returns the count. It returns -1 when offset is past
	 * diskSize, or when no delta file holds the block and nothing was copied yet. A request that
	 * starts inside the metadata returns only the metadata part, so the caller must call again for
	 * block data.
	 */
	public int read(long offset, int readLength, byte[] outData) throws IOException {
		if (offset >= diskSize) {
			return -1;
		}

		int metaLength = (metaData == null ? 0 : metaData.length);
		if (offset < metaLength) {
			int metaReadLength = readLength;

			// Example: with 100 bytes of metadata, offset 90 and readLength 50, metaReadLength is
			// 10.
			if ((offset + readLength) > metaLength) {
				metaReadLength = (int) (metaLength - offset);
			}

			System.arraycopy(metaData, (int) offset, outData, 0, metaReadLength);
			return metaReadLength;
		}

		int totalRead = 0;
		int toRead = readLength;
		int readResult = -1;
		int extraSize = -1;

		for (int x = 0; x < readLength;) {
			int index = getBlockIndex(offset);

			// Example: metaLength 100, blockSize 4096, offset 5000 and readLength 4096 give index
			// 1, blockEnd 8292, bufferEnd 9096, extraSize 804, toRead 3292 and blockOffSet 804,
			// which ends the pass exactly at the block end.
			long blockEnd = ((long) index * (long) blockSize) + metaLength + (long) blockSize;
			long bufferEnd = offset + toRead;

			// Trims the request so that one pass never crosses the block end. toRead is not reset,
			// so later passes use buffers no larger than this trimmed size, and the copy below is
			// clipped to readLength - x.
			if ((extraSize = (int) (bufferEnd - blockEnd)) > 0) {
				toRead -= extraSize;
			}

			long blockOffSet = offset - (((long) index * (long) blockSize) + metaLength);

			byte[] buffer = new byte[toRead];
			DeltaFile deltaFile;
			boolean first = true;

			// take the block from the first delta file that contains it
			for (Iterator<DeltaFile> it = deltaFiles.iterator(); it.hasNext() && (readResult == -1 || first);) {
				deltaFile = it.next();
				readResult = deltaFile.readRestored(index, blockOffSet, buffer);
				first = false;
			}

			// A block missing from every file ends the read, returning the partial count if bytes
			// were already copied and -1 otherwise.
			if (readResult == -1) {
				if (totalRead > 0) {
					return totalRead;
				}
				return readResult;
			}

			int lengthToRead = readResult;

			if (x + lengthToRead > readLength) {
				lengthToRead = readLength - x;
			}

			System.arraycopy(buffer, 0, outData, x, lengthToRead);

			x += lengthToRead;
			offset += lengthToRead;
			totalRead += lengthToRead;
		}

		return totalRead;
	}

	/**
	 * Uses the same offset mapping as read, but the block bytes come through each DeltaFile's
	 * redirect stream via readRedirected.
	 */
	public int copy(long offset, int readLength, byte[] outData) throws IOException {
		if (offset >= diskSize) {
			return -1;
		}

		int metaLength = (metaData == null ? 0 : metaData.length);
		if (offset < metaLength) {
			int metaReadLength = readLength;

			if ((offset + readLength) > metaLength) {
				metaReadLength = (int) (metaLength - offset);
			}

			System.arraycopy(metaData, (int) offset, outData, 0, metaReadLength);
			return metaReadLength;
		}

		int totalRead = 0;
		int toRead = readLength;
		int readResult = -1;
		int extraSize = -1;

		for (int x = 0; x < readLength;) {
			int index = getBlockIndex(offset);

			long blockEnd = ((long) index * (long) this.blockSize) + metaData.length + (long) this.blockSize;
			long bufferEnd = offset + toRead;

			if ((extraSize = (int) (bufferEnd - blockEnd)) > 0) {
				toRead -= extraSize;
			}

			long blockOffSet = offset - (((long) index * (long) this.blockSize) + metaData.length);

			byte[] buffer = new byte[toRead];
			DeltaFile deltaFile;
			boolean first = true;

			// take the block from the first delta file that contains it
			for (Iterator<DeltaFile> it = deltaFiles.iterator(); it.hasNext() && (readResult == -1 || first);) {
				deltaFile = it.next();
				readResult = deltaFile.readRedirected(index, blockOffSet, buffer);
				first = false;
			}

			if (readResult == -1) {
				if (totalRead > 0) {
					return totalRead;
				}
				return readResult;
			}

			int lengthToRead = readResult;

			if (x + lengthToRead > readLength) {
				lengthToRead = readLength - x;
			}

			System.arraycopy(buffer, 0, outData, x, lengthToRead);

			x += lengthToRead;
			offset += lengthToRead;
			totalRead += lengthToRead;
		}

		return totalRead;
	}

	/**
	 * Subtracts the metadata length and divides by blockSize, which load must have set.
	 */
	private int getBlockIndex(long offset) {
		long compareValue;
		return (int) ((compareValue = (offset - (metaData == null ? 0 : metaData.length))) / blockSize);
	}

	/**
	 * Throws IOException when the list is empty. Before load runs, diskSize is 0, so read and copy
	 * return -1 for every offset.
	 */
	public void load() throws IOException {
		if (deltaFiles.size() == 0) {
			throw new IOException("No backup file found");
		}

		DeltaFile deltaFile = deltaFiles.get(0);
		byte[] bitmap = deltaFile.blockBitmap;

		diskSize = deltaFile.getDiskSize();
		metaData = deltaFile.getMetaData();
		blockSize = deltaFile.getBlockSize();
		virtualDisk = deltaFile.getVirtualDisk();
		// When the first file carries no virtual disk, one is obtained from path and the first
		// file; its size is then set to diskSize.
		if (virtualDisk == null) {
			virtualDisk = VirtualHardDisk.getVirtualDisk(path, deltaFiles.get(0));
		}
		virtualDisk.setSize(diskSize);
	}

	/**
	 * Closes each restore stream. A failing close is printed and the loop moves on to the next
	 * file.
	 */
	public void unload() {
		for (Iterator<DeltaFile> it = deltaFiles.iterator(); it.hasNext();) {
			try {
				it.next().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes each redirect stream, printing any failure and continuing with the remaining files.
	 */
	public void closeRedirect() {
		for (Iterator<DeltaFile> it = deltaFiles.iterator(); it.hasNext();) {
			try {
				it.next().closeRedirectStream();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public VirtualHardDisk getVirtualDisk() {
		return virtualDisk;
	}

	public long getDiskSize() {
		return diskSize;
	}

	/**
	 * Demo run: chains three delta files and wraps the merger in a RestoreVHDFileInputStream. It
	 * copies the stream in 32 KB chunks into an image file until the read returns -1, and closes
	 * both streams in finally blocks.
	 */
	public static void main(String[] args) {
		try {
			ArrayList<DeltaFile> vds = new ArrayList<DeltaFile>();

			DeltaFile deltaFile1 = new DeltaFile("G:\\VM\\Windows 7\\delta");
			DeltaFile deltaFile2 = new DeltaFile("G:\\VM\\Windows 7\\delta2");
			DeltaFile deltaFile3 = new DeltaFile("G:\\VM\\Windows 7\\Copy.vhd");

			vds.add(deltaFile1);
			vds.add(deltaFile2);
			vds.add(deltaFile3);

			RandomAccessFile fileImage = new RandomAccessFile("F:\\VM\\Windows 7\\Windows 7.vhd", "rw");
			try {
				DeltaFileMerger merger = new DeltaFileMerger("D:\\share\\VHD\\Delta_3\\Full.vhdx", vds);
				RestoreVHDFileInputStream rinput = new RestoreVHDFileInputStream(merger);
				rinput.open();
				try {
					for (;;) {
						byte bytes[] = new byte[1024 * 32];
						int bytesRead = rinput.read(bytes, 0, 1024 * 32);
						if (bytesRead == -1) {
							break;
						}

						fileImage.write(bytes, 0, bytesRead);
					}
				} finally {
					rinput.close();
				}
			} finally {
				fileImage.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds one delta file: a header, metadata, packed data blocks and a block bitmap, with the
	 * bitmap's address stored in the last 8 bytes before the footer. Types other than VHDX also
	 * end with a 512-byte footer.
	 */
	public static class DeltaFile {
		/**
		 * Position where the packed block data starts: the header bytes plus the metadata bytes
		 * actually read.
		 */
		long dataOffset = 0;
		int blockSize = 0;
		/**
		 * Holds one byte per block, where the value 1 means the block is stored in this file. Its
		 * length bounds the block indexes this file answers.
		 */
		byte[] blockBitmap;
		private long diskSize = 0;
		private byte[] metaData;
		private int diskType;
		private byte[] footer = null;
		SeekableInputStream redirectInputStream;
		SeekableInputStream restoreInputStream;
		/**
		 * When true, a block index maps straight to its slot without scanning the bitmap.
		 */
		boolean allBlocksPresent = false;
		private VirtualHardDisk virtualDisk = null;
		private long fileLength = 0;

		public DeltaFile(String path) throws FileNotFoundException {
			this(path, FileUtil.getFile(path, false).getActualFileSize(), new VirtualHardDisk.DiskFileInputStream(path), new VirtualHardDisk.DiskFileInputStream(path));
		}

		/**
		 * Reads the fixed header in order: int disk type, long metadata size, long bitmap size,
		 * int block size and long disk size, 32 bytes in all, then the metadata. A size of -1 or
		 * less skips that part. Any exception is printed and swallowed, leaving the fields not yet
		 * read at their defaults.
		 */
		public DeltaFile(String path, long fileLength, SeekableInputStream rinput, SeekableInputStream input) {
			this.fileLength = fileLength;
			redirectInputStream = rinput;
			restoreInputStream = input;

			try {
				diskType = redirectInputStream.readInt();
				dataOffset += 4;

				long metaZize = redirectInputStream.readLong();
				dataOffset += 8;

				long bitmapSize = redirectInputStream.readLong();
				dataOffset += 8;

				blockSize = redirectInputStream.readInt();
				dataOffset += 4;

				diskSize = redirectInputStream.readLong();
				dataOffset += 8;

				if (metaZize > -1) {
					metaData = new byte[checkedLength(metaZize, dataOffset, fileLength)];
					// Adds the count actually read, so dataOffset becomes 32 plus the metadata
					// bytes returned.
					dataOffset += redirectInputStream.read(metaData);
				}

				int footerSize = 0;
				if (diskType != VirtualHardDisk.DISK_TYPE_VHDX) {
					footerSize = 512;
					footer = new byte[footerSize];
					redirectInputStream.seek(fileLength - footerSize);
					redirectInputStream.read(footer);
				}

				// For VHDX files footerSize is 0, so the bitmap address is the last 8 bytes of the
				// file.
				redirectInputStream.seek(fileLength - footerSize - 8); /* goto to location of bitmap address */

				long bitmapSourceAddress = redirectInputStream.readLong();

				if (bitmapSize > -1) {
					int bitmapLength = checkedLength(bitmapSize, bitmapSourceAddress, fileLength);
					redirectInputStream.seek(bitmapSourceAddress); /* goto to location of bitmap */

					blockBitmap = new byte[bitmapLength];
					redirectInputStream.read(blockBitmap);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Accepts size only when offset lies inside the file, size fits between offset and
		 * fileLength, and size fits an int. Example: fileLength 1000, offset 900 and size 200
		 * throw IOException.
		 */
		private static int checkedLength(long size, long offset, long fileLength) throws IOException {
			if (size < 0 || offset < 0 || offset > fileLength || size > fileLength - offset || size > Integer.MAX_VALUE) {
				throw new IOException("Invalid size " + size + " at offset " + offset + " in delta file of length " + fileLength);
			}
			return (int) size;
		}

		/**
		 * Wraps a whole virtual disk as a delta file that holds every block. Its metadata is the
		 * disk's first dataOffset bytes, its bitmap is all ones, and fileLength is set to
		 * diskSize.
		 */
		public DeltaFile(VirtualHardDisk virtualDisk) throws IOException {
			this.virtualDisk = virtualDisk;
			virtualDisk.getPath();
			redirectInputStream = virtualDisk.getRedirectInputStream();
			restoreInputStream = virtualDisk.getRestoreInputStream();
			dataOffset = virtualDisk.getDataOffSet();
			blockSize = virtualDisk.getBlockSize();
			diskSize = virtualDisk.getSize();
			fileLength = diskSize;
			diskType = virtualDisk.getType();

			// Rounds up to whole blocks. Example: diskSize 10000, dataOffset 1000 and blockSize
			// 4096 give 9000 / 4096 = 2 with remainder 808, so 3 blocks.
			long bits = diskSize - dataOffset;
			long blocks = bits / blockSize;
			long rest = bits % blockSize;
			if (rest > 0) {
				blocks += 1;
			}

			metaData = new byte[(int) dataOffset];
			redirectInputStream.seek(0);
			redirectInputStream.read(metaData);
			// Rewinds after reading the metadata so the stream starts from the beginning again.
			redirectInputStream.seek(0);

			blockBitmap = new byte[(int) blocks];
			Arrays.fill(blockBitmap, (byte) 1);

			allBlocksPresent = true;
		}

		public void writeMetaData(RandomAccessFile output) throws IOException {
			if (metaData != null) {
				output.write(metaData);
			}
		}

		public byte[] getMetaData() {
			return metaData;
		}

		public int getDiskType() {
			return diskType;
		}

		public int getBlockSize() {
			return blockSize;
		}

		public byte[] getFooter() {
			return footer;
		}

		public long getDiskSize() {
			return diskSize;
		}

		public VirtualHardDisk getVirtualDisk() {
			return virtualDisk;
		}

		public SeekableInputStream getRedirectInputStream() {
			return redirectInputStream;
		}

		public SeekableInputStream getRestoreInputStream() {
			return restoreInputStream;
		}

		public void closeRedirectStream() throws IOException {
			redirectInputStream.close();
		}

		public void close() throws IOException {
			restoreInputStream.close();
		}

		/**
		 * Returns the bytes read from the redirect stream, or -1 when index is beyond the bitmap
		 * or the block is absent.
		 */
		int readRedirected(int index, long blockOffSet, byte[] buffer) throws IOException {
			if (index < blockBitmap.length) {
				int tableIndex = -1;
				boolean isPresent = false;

				if (allBlocksPresent) {
					tableIndex = index;
					isPresent = true;
				}
				else {
					// Counts present blocks up to index, so tableIndex becomes the block's slot
					// among the packed blocks and isPresent ends as blockBitmap[index]. Example:
					// bitmap 1,0,1,1 with index 3 gives slot 2. The scan takes time linear in
					// index.
					for (int x = 0; x <= index; x++) {
						if (isPresent = (blockBitmap[x] == 1)) {
							tableIndex++;
						}
					}
				}

				if (isPresent) {
					long blockStart = (long) tableIndex * (long) blockSize;
					long blockEnd = blockStart + dataOffset + (long) blockSize;

					long offSet = blockStart + dataOffset + blockOffSet;
					// Caps the read at the end of this block's slot, so no bytes of the next
					// packed block are returned.
					long max = blockEnd - offSet;
					int readLength = Math.min((int) max, buffer.length);

					redirectInputStream.seek(offSet); /* goto to location of offset */

					return redirectInputStream.read(buffer, 0, readLength);
				}
			}

			return -1;
		}

		/**
		 * Uses the same lookup as readRedirected, but reads through the restore stream that the
		 * merger's read uses.
		 */
		int readRestored(int index, long blockOffSet, byte[] buffer) throws IOException {
			if (index < blockBitmap.length) {
				int tableIndex = -1;
				boolean isPresent = false;

				if (allBlocksPresent) {
					tableIndex = index;
					isPresent = true;
				}
				else {
					for (int x = 0; x <= index; x++) {
						if (isPresent = (blockBitmap[x] == 1)) {
							tableIndex++;
						}
					}
				}

				if (isPresent) {
					long blockStart = (long) tableIndex * (long) blockSize;
					long blockEnd = blockStart + dataOffset + (long) blockSize;

					long offSet = blockStart + dataOffset + blockOffSet;
					long max = blockEnd - offSet;
					int readLength = Math.min((int) max, buffer.length);

					restoreInputStream.seek(offSet); /* goto to location of offset */

					return restoreInputStream.read(buffer, 0, readLength);
				}
			}

			return -1;
		}
	}
}
