/*
 * Streams a virtual disk file from start to end while a CRC32 and a byte count track everything
 * read. When a copyStream is given, reads stop exactly at the disk's data offset; from there on,
 * every read goes through a ProgressOutputStream built over the checked source, the copyStream and
 * the disk's block size. getReadPercent relates the running count to the disk size.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.cloudbacko.ProgressOutputStream;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class VirtualHardDisk$VirtualDiskInputStream extends MonitoredInputStream {

	private InputStream source;
	private ProgressOutputStream dataStream = null;
	private long dataOffset = 0;
	private int blockSize = 0;
	private DataOutputStream copyStream;
	private long totalReadSize;
	private long diskSize;
	private CheckedInputStream checkedStream;

	public VirtualHardDisk$VirtualDiskInputStream(VirtualHardDisk disk, DataOutputStream copyStream)
			throws FileNotFoundException {

		// source is replaced below by the checked wrapper, so this raw file stream is only reached
		// through checkedStream.
		this.source = new FileInputStream(disk.getPath());
		
		// Values are copied from the disk once; later changes to the disk object don't affect this
		// stream.
		this.dataOffset = disk.getDataOffSet();
		this.blockSize = disk.getBlockSize();
		this.totalReadSize = 0;
		this.diskSize = disk.getSize();

		// The CRC wrapper becomes source, so every later read, including reads made by the
		// ProgressOutputStream, feeds the checksum.
		checkedStream = new CheckedInputStream(source, new CRC32());
		this.source = checkedStream;
		this.copyStream = copyStream;
	}

	public static MonitoredInputStream getInstance(VirtualHardDisk disk, DataOutputStream copyStream)
			throws FileNotFoundException {

		return new VirtualHardDisk$VirtualDiskInputStream(disk, copyStream);
	}

	public int read(byte[] b) throws IOException {

		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {

		int readSize;
		if (copyStream != null) {
			
			// Once dataStream exists it takes all further reads, so the header branches below are
			// never revisited.
			if(dataStream != null){
				readSize = dataStream.read(b, off, len);
			}
			else if(totalReadSize < dataOffset){
				
				// never read past the start of the data area here
				if(totalReadSize + len > dataOffset){
					// Example: dataOffset 512, totalReadSize 0, len 4096 gives len 512, so this
					// read ends exactly at the data start and the next call creates dataStream. If
					// dataOffset is 0, the first call goes straight to the else branch.
					len = (int)(dataOffset - totalReadSize);
				}
				
				readSize = source.read(b, off, len);
			}	
			else {
				// Created lazily, on the first read at or past dataOffset.
				dataStream = new ProgressOutputStream(source, copyStream, blockSize);
				readSize = dataStream.read(b, off, len);
			}
			
		} else {
			readSize = source.read(b, off, len);
		}

		// End of stream (-1) and zero-length reads leave the count unchanged.
		if (readSize > 0)
			totalReadSize += readSize;

		return readSize;
	}

	public int getReadPercent() {

		// Computed in long arithmetic before narrowing: 50 MiB read of a 200 MiB disk gives 25. A
		// diskSize of 0 throws ArithmeticException.
		return (int) (100 * totalReadSize / diskSize);
	}

	public void close() throws IOException {

		// checkedStream is always set by the constructor, so this closes the CRC wrapper, which
		// closes the underlying file stream.
		if (checkedStream != null)
			checkedStream.close();
		else
			source.close();

	}

	@Override
	public long getTotalReadSize() {

		return totalReadSize;
	}

	@Override
	public long getChecksum() {

		// CRC32 over all bytes pulled through the checked stream so far.
		return checkedStream.getChecksum().getValue();
	}
	
      /**
       * @return the crc of raw data (not compressed data)
       */
      public long getRawCRC()
      {
        return checkedStream.getChecksum().getValue();
      }
      
      /**
       * @return the raw data (not compressed data) read size
       */
      public long getRawReadSize()
      {
          return totalReadSize;
      }

}
