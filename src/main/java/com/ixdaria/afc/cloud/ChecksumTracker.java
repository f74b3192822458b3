/*
 * Wraps an output stream so every byte written updates a shared CRC32 and a running byte count,
 * and parses index file names into IndexedFileInfo entries. All streams returned by wrapStream
 * feed the same CRC32 instance, so the checksum covers everything written through any of them.
 */
package com.ixdaria.afc.cloud;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/**
 * this class is used to transparently compute a checksum on the data written to the
 * Stream
 */
public class ChecksumTracker
{
	private CRC32 crc = new CRC32();
	
	long byteCount = 0;
	
	private boolean verify = false;
	
	public ChecksumTracker(boolean verify) {
		this.verify = verify;
	}
	
	public OutputStream wrapStream(OutputStream out) {
		return new CheckedOutputStream(out, crc) {
			@Override
			public void write(int b) throws IOException {
				super.write(b);
				byteCount++;
			}
			
			@Override
			public void write(byte[] buf, int off, int len) throws IOException {
				super.write(buf, off, len);
				byteCount += len;
			}
		};
	}
	
	/**
	 * Example: "report.txt.i1a2b.ff00i" loses its trailing i, splits at the last two dots into
	 * checksum "ff00", crc "i1a2b" (then "1a2b") and description "report.txt". Non-files, names of
	 * the wrong shape and any parse failure all return null.
	 */
	static IndexedFileInfo parseIndexEntry(
			CloudStorage<? extends FileAttribute, ?> fs, 
			String path,
			FileAttribute attribute)
	{
		try {
			if(!attribute.getFileSystemObjectType().isFile()) {
				return null;
			}
			
			// expected name: <description>.i<crc in hex>.<checksum in hex>i
			
			String name = attribute.getName();
			if(!name.endsWith("i")) {
				return null;
			}
			
			name = name.substring(0, name.length() - 1);
			
			int p1 = name.lastIndexOf(".");
			if(p1 == -1) {
				return null;
			}
			
			int p2 = name.lastIndexOf(".", p1 - 1);
			if(p2 == -1) {
				return null;
			}
			
			String checksum = name.substring(p1 + 1);
			String crc = name.substring(p2 + 1, p1);
			String description = name.substring(0, p2);
			
			if(!crc.startsWith("i")) {
				return null;
			}
			
			crc = crc.substring(1);
			
			// The crc is parsed as a long and cast to int, so hex values up to ffffffff keep their
			// 32 bits.
			return new IndexedFileInfo(
				fs,
				path,
				attribute.getName(),
				TransferItem.describe(attribute),
				TransferItem.buildKey(attribute, description),
				(int) Long.parseLong(crc, 16),
				Long.parseLong(checksum, 16));
		} catch (Throwable e) {
			return null;
		}
	}
}
