/*
 * Common base for the Lotus record objects. It holds a name fixed at construction, a path, and
 * start, end and timestamp values that default to -1, plus CSV helpers. Subclasses build a one-row
 * table in toString and pass it to formatRows. Their static parse methods call splitFirstRow and
 * then setPathAndTimes to restore the shared fields.
 */
package com.ixdaria.cbs;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

public abstract class LotusObject {

    protected String name = "";

    protected String path = "";

    protected long startTime = -1;

    protected long endTime = -1;

    protected long timeStamp = -1;

    // -----------------------------------------------------------------------
    //
    // Construction
    //
    // -----------------------------------------------------------------------

    protected LotusObject(String name) {
        this.name = name;
    }

    // -----------------------------------------------------------------------
    //
    // Access
    //
    // -----------------------------------------------------------------------

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets every shared field except name. Start and end go through setTimes, which can also be
     * called alone to update only those two.
     */
    public void setPathAndTimes(String path, long startTime, long endTime, long timeStamp) {
        this.path = path;
        this.timeStamp = timeStamp;
        setTimes(startTime, endTime);
    }

    public void setTimes(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // -----------------------------------------------------------------------
    //
    // Protected internal helper methods
    //
    // -----------------------------------------------------------------------

    protected static String[] splitFirstRow(String str) {
        // Returns null for null text, for no rows, or for a first row with no cells, so parse
        // methods return null in each of these cases. Rows after the first are ignored.
        if (str == null) {
            return null;
        }
        String[][] rows = CsvReader.parseCsv(str);
        if (rows.length < 1) {
            return null;
        }
        String[] row = rows[0];
        if (row.length < 1) {
            return null;
        }
        return row;
    }

    protected static String formatRows(String[][] table) {
        // Output goes to an in-memory buffer; closing the writer before reading the buffer lets
        // the buffered text reach the StringWriter.
        StringWriter stringWriter = new StringWriter(512);
        BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
        CsvWriter writer = new CsvWriter(bufferedWriter);
        writer.writeAllQuietly(table);
        try {
            // A failure on close is ignored, so this method declares no exceptions.
            writer.close();
        } catch (IOException e) {
            // continue
        }
        return stringWriter.getBuffer().toString();
    }

}
