package com.ixdaria.sharepoint;

/**
 * A SummaryCsvRow is used to keep a summary line for a CSV file.
 */
public class SummaryCsvRow extends CsvRow {

	protected String note = "";
	protected long sizeBytes = -1;
	protected long fileCount = -1;

	public SummaryCsvRow(String name) {
		super(name);
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSizes(long sizeBytes, long fileCount) {
		this.sizeBytes = sizeBytes;
		this.fileCount = fileCount;
	}

	@Override
	public String toString() {
		// Column order is fixed and must stay aligned with readers of the file.
		return toCsv(new String[][] { { name, label, Long.toString(startTime), Long.toString(endTime),
				Long.toString(duration), note, Long.toString(sizeBytes), Long.toString(fileCount) } });
	}

}
