/*
 * Holds one replication log entry, built either from explicit values or from a positional array of
 * text columns, and turns it back into columns in the same order.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogRow;

import java.io.File;
import java.util.Date;

/**
 * Basic replication log row with individual getters and no setters
 */
public class ReplicationLogRow implements LogRow {
	private File file;

	private Date timestamp;

	/**
	 * Stays -1 when no sequence column is given.
	 */
	private int sequence = -1;

	private String detail;
	
	private String source;
	
	private String target;
	
	private String extra;
	
	private int status = 0;

	/**
	 * Columns map by position: 0 is epoch milliseconds, 1 sequence, 2 detail, 3 source, 4 target,
	 * 5 extra. A shorter array leaves the later fields at their defaults.
	 */
	public ReplicationLogRow(File aFile, String[] columns) {
		file = aFile;
		try {
			if (columns != null && columns.length > 0) {
				timestamp = new Date(Long.parseLong(columns[0]));
			}

			if (columns != null && columns.length > 1) {
				sequence = Integer.parseInt(columns[1]);
			}

			if (columns != null && columns.length > 2) {
				detail = columns[2];
			}
			
			if (columns != null && columns.length > 3) {
				source = columns[3];
			}
			
			if (columns != null && columns.length > 4) {
				target = columns[4];
			}
			
			if (columns != null && columns.length > 5) {
				extra = columns[5];
			}
		} catch (Exception e) {
			// A bad number, such as columns {"abc"}, lands here: the timestamp becomes -1 ms and
			// the detail holds the error text, while fields parsed before the failure stay set.
			timestamp = new Date(-1);
			detail = "[ReplicationLog.Row.<init>] Error in parsing a log row: '" + e.getMessage() + "'";
		}
	}

	public ReplicationLogRow(File aFile, Date dt, int aSequence, String aDetail, String aSource, String aTarget, String aExtra) {
		file = aFile;
		timestamp = dt;
		sequence = aSequence;
		detail = aDetail;
		source = aSource;
		target = aTarget;
		extra = aExtra;
	}

	@Override
	public final String[] getColumns() {
		// Emits the same order the array constructor reads, so a row built from these columns has
		// the same values.
		return new String[] { Long.toString(timestamp.getTime()), Integer.toString(sequence), detail, source, target, extra};
	}

	@Override
	public final Date getTimestamp() {
		return timestamp;
	}

	@Override
	public final File getFile() {
		return file;
	}

	public final int getSequence() {
		return sequence;
	}

	public final String getDetail() {
		return detail;
	}
	
	public String getTarget() {
		return target;
	}
	
	public String getExtra() {
		return extra;
	}
}
