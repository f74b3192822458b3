/*
 * Base for rows that render themselves as one CSV line; subclasses build the column array and pass
 * it to toCsv.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cbs.CsvWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

/**
 * A CsvRow is used to keep a summary line for a CSV file.
 */
public abstract class CsvRow {

	protected String name = "";
	protected String label = "";
	/**
	 * -1 marks a time or duration that has not been set.
	 */
	protected long startTime = -1;
	protected long endTime = -1;
	protected long duration = -1;

	protected CsvRow(String name) {
		this.name = name;
	}

	/**
	 * bytesRead is stored in duration, so the duration column carries the byte count.
	 */
	public void setInfo(String drivePath, long startTime, long endTime, long bytesRead) {
		label = drivePath;
		duration = bytesRead;
		this.setTimes(startTime, endTime);
	}

	public void setTimes(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * An IOException from close is ignored, and the buffer is read only after closing.
	 */
	protected static String toCsv(String[][] rows) {
		StringWriter writer = new StringWriter(512);
		BufferedWriter bw = new BufferedWriter(writer);
		CsvWriter csvWriter = new CsvWriter(bw);
		csvWriter.writeAllQuietly(rows);
		try {
			csvWriter.close();
		} catch (IOException e) {
		}

		return writer.getBuffer().toString();
	}

}
