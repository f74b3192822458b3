/*
 * Reads FileIdentifier records from a file one at a time and skips rows that FileIdentifier.parse
 * rejects; callers call readRecord until it returns null, then close.
 */
package com.ixdaria.sharepoint;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ReportRecordReader implements Closeable {

	private final ConfigReader reader;

	public ReportRecordReader(File file) throws FileNotFoundException {
		reader = new ConfigReader(new FileReader(file));
	}

	public FileIdentifier readRecord() throws IOException {
		String[] fields;
		while ((fields = reader.readFields()) != null) {
			final FileIdentifier id = FileIdentifier.parse(fields);
			// A null parse result only skips that row, so one bad line does not end the read.
			if (id != null) {
				return id;
			}
		}
		return null;
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}
}
