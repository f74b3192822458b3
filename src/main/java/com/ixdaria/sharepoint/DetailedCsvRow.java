/*
 * Adds first-name, last-name, extra and count columns to the base row.
 */
package com.ixdaria.sharepoint;

/**
 * A DetailedCsvRow is used to keep a detailed summary line for a CSV file.
 */
public class DetailedCsvRow extends CsvRow {

	protected String firstName = "";
	protected String lastName = "";
	protected String extra = "";
	protected long count = -1;

	public DetailedCsvRow(String name) {
		super(name);
	}

	public void setNames(String firstName, String lastName) {
		this.firstName = firstName;
		this.lastName = lastName;
	}

	protected void setExtra(String extra) {
		this.extra = extra;
	}

	public void setCount(long count) {
		this.count = count;
	}

	/**
	 * Emits nine columns in order: name, label, startTime, endTime, duration, firstName, lastName,
	 * extra, count; numbers never set appear as -1.
	 */
	@Override
	public String toString() {
		return toCsv(new String[][] { { name, label, Long.toString(startTime), Long.toString(endTime),
				Long.toString(duration), firstName, lastName, extra, Long.toString(count) } });
	}

}
