/*
 * Reads a mapping log from a stream into a sorted list. Each record's hexadecimal text fields are
 * parsed into a Mapping, wrapped as a Files2BlocksItem entry, and the list is sorted once the
 * stream is exhausted.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

public class BackupRecordReader extends BufferedLogWriter {
	static final Date loadTime = new Date();

	File file;

	public BackupRecordReader() {
		// The no-argument and file constructors give the parent writer a maximum size of 30000 and
		// a check interval of 1024.
		this(30000, 1024, null);
	}

	public BackupRecordReader(final File file) {
		this(30000, 1024, file);
	}

	public BackupRecordReader(final long maxSize, final int checkInterval, final File file) {
		super(maxSize, checkInterval);
		this.file = file;
	}

	public SortedRecordList readAll(final InputStream fileIn) throws UnsupportedEncodingException {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		final SortedRecordList list = new SortedRecordList(new Files2BlocksItem());
		final RecordIterator itr = iterator(fileIn);
		try {
			while (itr.hasNext()) {
				final Mapping map = (Mapping) itr.nextRecord();
				list.add(new Files2BlocksItem(map));
			}
		} finally {
			// The iterator is closed even when reading or parsing throws.
			itr.close();
		}

		// Sorting happens once, after all records are added, rather than per insert.
		list.sortRecords();
		return list;
	}

	protected Mapping parseRecord(final File file, final String[] f) {
		// All nine fields are hexadecimal. Int fields are parsed as long and then cast, keeping
		// the low 32 bits, so ffffffff becomes -1 where Integer.parseInt would throw. Fewer than
		// nine fields throw ArrayIndexOutOfBoundsException, and non-hex text throws
		// NumberFormatException.
		final long backupFileId = Long.parseLong(f[0], 16);
		final int dirHash = (int) Long.parseLong(f[1], 16);
		final int fileHash = (int) Long.parseLong(f[2], 16);
		// The status byte is cut down the same way, so ff becomes -1.
		final byte status = (byte) Integer.parseInt(f[3], 16);
		final long byJID = Long.parseLong(f[4], 16);
		final int blockNo = (int) Long.parseLong(f[5], 16);
		final int chunkNo = (int) Long.parseLong(f[6], 16);
		final int offset = (int) Long.parseLong(f[7], 16);
		final int len = (int) Long.parseLong(f[8], 16);

		return new Mapping(this, backupFileId, dirHash, fileHash, status, byJID, blockNo, chunkNo, offset, len);
	}

	/**
	 * The records of a mapping log read from the stream, in the form BufferedLogWriter writes them
	 * (its default UTF8 encoding, which this reader keeps).
	 */
	protected RecordIterator iterator(final InputStream in) throws UnsupportedEncodingException {
		return new RecordIterator(in, "UTF8", this);
	}

	@Override
	protected Mapping createRecord(final File file, final String[] f) { // Mapping: the built BufferedLogWriter's rows are LogEntry2
		return parseRecord(file, f);
	}

}
