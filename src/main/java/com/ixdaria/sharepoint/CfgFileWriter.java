/*
 * Writes a binary index beside a delta file. Calls must come in the order open, writeHeader, any
 * number of writeEntry, writeFooter, close. Entries are DeltaHeader records serialized into one
 * reused buffer. Marker ints go through a reused 4-byte scratch array, so the writer is not meant
 * for concurrent use.
 */
package com.ixdaria.sharepoint;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CfgFileWriter {

	private String path;
	private int blockSize;
	private FileOutputStream stream;
	/**
	 * Reused for every entry, so each entry writes exactly getHeaderSize bytes.
	 */
	private byte[] headerBuffer = new byte[DeltaHeader.getHeaderSize()];
	private byte[] scratch = new byte[4];

	public CfgFileWriter(
			String deltaFile,
			int chunkSize) {

		path = toCfgPath(deltaFile);
		blockSize = chunkSize;
	}

	public void open() throws FileNotFoundException {
		// FileOutputStream creates the file or truncates an existing one, so reopening discards
		// earlier content.
		stream = new FileOutputStream(path);
	}

	/**
	 * Writes the three ints 4, 1 and 0, which is 12 bytes.
	 */
	public void writeHeader() throws IOException {
		int kind = 0x04;
		com.ixdaria.afc.util.LongByteConverter.putInt(kind, scratch, 0, true);
		stream.write(scratch);

		kind = 0x01;
		com.ixdaria.afc.util.LongByteConverter.putInt(kind, scratch, 0, true);
		stream.write(scratch);

		kind = 0x00;
		com.ixdaria.afc.util.LongByteConverter.putInt(kind, scratch, 0, true);
		stream.write(scratch);
	}

	/**
	 * One int, 3, ends the index. It must come after the last entry.
	 */
	public void writeFooter() throws IOException {
		int kind = 0x03;
		com.ixdaria.afc.util.LongByteConverter.putInt(kind, scratch, 0, true);
		stream.write(scratch);
	}

	public void close() throws IOException {
		stream.close();
	}

	public void writeEntry(
			int kind,
			long off,
			long size,
			long pos) throws IOException {

		DeltaHeader header = new DeltaHeader(kind, off, size, pos);
		header.writeTo(headerBuffer, 0);
		stream.write(headerBuffer);
	}

	/**
	 * For example, a.delta becomes a.delta.cfg.
	 */
	public static String toCfgPath(String deltFilePath) {
		return deltFilePath + ".cfg";
	}
}
