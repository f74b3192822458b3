/*
 * Represents one line of a job summary log as a LogEntry, holding start and end times, counters,
 * three tags and two lists of SummaryColumn. A record is built in one of two ways: from the text
 * columns of a stored line through parseValues, or from live counters and two caches whose keys
 * have the form type+level+category. getColumns writes the fields back as twelve text columns in
 * the order parseValues reads them, so a written record parses back with both column lists and all
 * three tags.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class SummaryRecord implements LogEntry {
    private File logFile;

    private Date startTime;

    private Date timestamp;

    private long count;

    private long errorCount;

    private long warningCount;

    private long userCount;

    private long elapsedTime;

    private ArrayList<SummaryColumn> entries;
    private String tag1;
    private String tag2;
    private String tag3;
    private ArrayList<SummaryColumn> userEntries;

    /**
     * Columns come from a stored line; see parseValues for the layouts accepted.
     */
    public SummaryRecord(File logFile, String[] columns) {
        this.logFile = logFile;
        parseValues(columns);
    }

    /**
     * Builds a record from live counters; only the key sets of entryMap and userEntryMap are used,
     * and their values are ignored.
     */
    public SummaryRecord(File logFile, Date startTime, Date timestamp, long count,
                         long errorCount, long warningCount, long userCount, long elapsedTime, Cache2<String, String> entryMap,
                         String tag1, String tag2, String tag3, Cache2<String, String> userEntryMap) {
        this.logFile = logFile;
        this.startTime = startTime;
        this.timestamp = timestamp;
        this.count = count;
        this.errorCount = errorCount;
        this.warningCount = warningCount;
        this.userCount = userCount;
        this.elapsedTime = elapsedTime;

        Set entrySet;
        Iterator entryIterator;
        CacheEntry2 entry;
        String key;
        String actionLevel;
        String actionCat;
        String actionType;
        int pos1;
        int pos2;
        SummaryColumn summaryColumn;

        entrySet = entryMap.entrySet();
        entries = new ArrayList(entrySet.size());
        for (entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
            entry = (CacheEntry2) entryIterator.next();
            key = (String) entry.getKey();
            // A key such as BACKUP+1+ERR splits at its first two plus signs into type BACKUP,
            // level 1 and category ERR. Keys with no plus sign, or with nothing after the first
            // one, are skipped.
            pos1 = key.indexOf("+");
            if ((pos1 >= 0) && (key.length() > pos1 + 1)) {
                actionType = key.substring(0, pos1);
                pos2 = key.indexOf("+", pos1 + 1);
                actionLevel = key.substring(pos1 + 1, pos2);
                actionCat = key.substring(pos2 + 1, key.length());

                summaryColumn = null;
                try {
                    // The action type is passed through Util.getBackupUserLoginNameField before
                    // the column is built. Any exception there is printed and that key is left
                    // out, while the other keys are still added.
                    summaryColumn = new SummaryColumn(Util.getBackupUserLoginNameField(actionType), actionLevel, actionCat);
                    entries.add(summaryColumn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;

        entrySet = userEntryMap.entrySet();
        userEntries = new ArrayList(entrySet.size());
        for (entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
            entry = (CacheEntry2) entryIterator.next();
            key = (String) entry.getKey();
            pos1 = key.indexOf("+");
            if ((pos1 >= 0) && (key.length() > pos1 + 1)) {
                actionType = key.substring(0, pos1);
                pos2 = key.indexOf("+", pos1 + 1);
                actionLevel = key.substring(pos1 + 1, pos2);
                actionCat = key.substring(pos2 + 1, key.length());

                summaryColumn = null;
                try {
                    summaryColumn = new SummaryColumn(Util.getBackupUserLoginNameField(actionType), actionLevel, actionCat);
                    userEntries.add(summaryColumn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void parseValues(String[] columns) {
        // Columns 0 to 5 must hold decimal numbers: start and end times in epoch milliseconds,
        // then the record, error, warning and user counts. A bad value throws
        // NumberFormatException.
        startTime = new Date(Long.parseLong(columns[0]));
        timestamp = new Date(Long.parseLong(columns[1]));
        count = Long.parseLong(columns[2]);
        errorCount = Long.parseLong(columns[3]);
        warningCount = Long.parseLong(columns[4]);
        userCount = Long.parseLong(columns[5]);

        // Both lists are replaced, so calling parseValues again discards the previous entries.
        entries = new ArrayList(50);
        userEntries = new ArrayList(50);
        // Column 7 is read unconditionally, so a line needs at least eight columns.
        String[] pendingCols = StringUtil.split(columns[7], "+");
        // Lines with fewer than nine columns store pairs without a level. A+X+B+Y gives (A, empty,
        // X) and (B, empty, Y), and a trailing odd element is dropped.
        if (columns.length < 9) {
            for (int i = 0; (pendingCols != null) && (i + 1 < pendingCols.length); i = i + 2) {
                // for backward compatibility
                String actionType = pendingCols[i];
                String actionCat = pendingCols[i + 1];
                entries.add(new SummaryColumn(actionType, "", actionCat));
            }
        } else {
            // Newer lines store type, level and category triples; an incomplete trailing group is
            // dropped.
            for (int i = 0; (pendingCols != null) && (i + 2 < pendingCols.length); i = i + 3) {
                String actionType = pendingCols[i];
                String actionLevel = pendingCols[i + 1];
                String actionCat = pendingCols[i + 2];
                entries.add(new SummaryColumn(actionType, actionLevel, actionCat));
            }
        }

        // these columns were added later; does not exists in earlier summary file;
        if (columns.length > 7) {
            // Column 6 holds the elapsed time. When more than eight columns are present, columns 8
            // to 10 are all read, so such a line needs at least eleven.
            elapsedTime = Long.parseLong(columns[6]);
            if (columns.length > 8) {
                tag1 = columns[8];
                tag2 = columns[9];
                tag3 = columns[10];
                if (columns.length > 11) {
                    // Column 11, when present, holds the user entries as type+level+category
                    // triples.
                    pendingCols = StringUtil.split(columns[11], "+");
                    for (int i = 0; (pendingCols != null) && (i + 2 < pendingCols.length); i = i + 3) {
                        String actionType = pendingCols[i];
                        String actionLevel = pendingCols[i + 1];
                        String actionCat = pendingCols[i + 2];
                        userEntries.add(new SummaryColumn(actionType, actionLevel, actionCat));
                    }
                }
            }
        }
    }

    public String[] getColumns() {
        StringBuffer buf;
        SummaryColumn summaryColumn;

        buf = new StringBuffer(256);
        // Entries are joined into one plus-separated string: (A,1,X) and (B,2,Y) give A+1+X+B+2+Y,
        // which matches the triple layout parseValues reads.
        for (int i = 0; (entries != null) && (i < entries.size()); i++) {
            summaryColumn = entries.get(i);

            if (i != 0) {
                buf.append("+");
            }
            buf.append(summaryColumn.getActionType());
            buf.append("+");
            buf.append(summaryColumn.getActionLevel());
            buf.append("+");
            buf.append(summaryColumn.getActionCategory());
        }

        StringBuffer userBuf = new StringBuffer(256);
        for (int i = 0; (userEntries != null) && (i < userEntries.size()); i++) {
            summaryColumn = userEntries.get(i);

            if (i != 0) {
                userBuf.append("+");
            }
            userBuf.append(summaryColumn.getActionType());
            userBuf.append("+");
            userBuf.append(summaryColumn.getActionLevel());
            userBuf.append("+");
            userBuf.append(summaryColumn.getActionCategory());
        }

        // startTime and timestamp must be set, because both are dereferenced here. The twelve
        // columns keep the index order parseValues expects.
        return new String[] {
                String.valueOf(startTime.getTime()), String.valueOf(timestamp.getTime()), String.valueOf(count), String.valueOf(errorCount),
                String.valueOf(warningCount), String.valueOf(userCount), String.valueOf(elapsedTime), buf.toString(),
                tag1, tag2, tag3, userBuf.toString()
        };
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public File getFile() {
        return logFile;
    }

    /**
     * Returns the record's own list, so changes made by the caller affect this record.
     */
    public ArrayList<SummaryColumn> getEntries() {
        return entries;
    }
}
