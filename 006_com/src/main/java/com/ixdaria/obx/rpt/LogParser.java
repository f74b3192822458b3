package com.ixdaria.obx.rpt;

import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.RollingFileLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogParser extends RollingFileLogger
{
    /**
     * Accepts 24-hour or AM/PM timestamps, e.g. "2013/06/24 04:30:00 PM".
     */
    public static final Pattern timestampPattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}(| AM| PM)");

    static final Pattern numberPattern = Pattern.compile("-?\\d+");

    protected static final String lineSeparator2 = System.getProperty("line.separator");

    protected static final byte[] lfBytes = new byte[] { (byte) '\n' };

    protected static final byte[] crBytes = new byte[] { (byte) '\r' };

    protected static final String lfString = new String(lfBytes);

    protected static final String crString = new String(crBytes);

    public static LogLineIterator createReader(File log, String id, String priority, String action, ArrayList<String> ids)
    {
        return new LogLineIterator(log, id, priority, action, ids);
    }

    /**
     * Parses the specified backup log and writes parsed data to the specified collection.
     * <ul>
     * <li>Returns 0 if offset is negative.</li>
     * <li>Returns 0 if limit is negative.</li>
     * </ul>
     *
     * @param log                specifies the log file.
     * @param col                is the collection to which the parsed data should be written.
     * @param offset             specifies the offset of the lines to be written into the given collection.
     * @param limit              specifies the maximum number of lines to be written into the given collection.
     * @param id                 specifies which numeric id to return; "" accepts lines of any id.
     * @param priority           specifies a priority filter: "info", "erro", "warn", "cbs", "hide";
     *                           "" accepts all but "cbs" and "hide".
     * @param action             specifies an action filter: "cpy", "del", "gdt", "mov", "new", "upd";
     *                           "" accepts all.
     * @param logLineCounters    a ReportCounters object that will contain a counter for each priority type of the
     *                           matching lines. Any previous counts will be reset.
     * @param seenBackupIds      an ArrayList which will receive each numeric id found in the log.
     * @return int of total lines that matches the given filter.
     * @throws IOException if an I/O error occurs
     */
    public static int parseLog(File log, Collection col, int offset, int limit, String id, String priority, String action, ReportCounters logLineCounters, ArrayList<String> seenBackupIds) throws IOException
    {
        int workCount = 0;

        if (logLineCounters != null) {
            logLineCounters.reset();
        }

        // Invalid offset or limit returns 0 without opening the file.
        if ((offset < 0) || (limit < 0)) {
            return workCount;
        }

        int count = 0;
        // UTF-8 is assumed; files ending in .gz are decompressed.
        BufferedReader in = new BufferedReader(new InputStreamReader(openLog(log), "UTF8"));
        String line;

        TokenSpan date, pri, act, aid;
        String dateStr, priStr, actStr, aidStr, mesStr;
        int index;

        LogLine last = null;

        try {
            // Returns the total of matching lines, not only those added to col.
            while ((line = in.readLine()) != null) {
                // Trim off any trailing space or line separator
                if ("".equals(line = line.trim())) {
                    continue;
                }
                date = findBracket(line, 0);
                dateStr = (date == null) ? null : line.substring(date.start + 1, date.end);

                if (dateStr == null) {
                    // A line without a bracket continues the last collected line; text is joined
                    // with no separator.
                    if (last != null) {
                        last.message += line;
                    }
                    continue;
                }
                // Check possible timestamp formats
                Matcher m = timestampPattern.matcher(dateStr);
                if (!m.matches()) {
                    continue;
                }
                last = null;
                // Find the priority
                index = date.end + 1;
                pri = findBracket(line, index);
                priStr = (pri == null) ? null : line.substring(pri.start + 1, pri.end);

                if (priStr == null) {
                    continue;
                } else if ("hide".equals(priStr)) {
                    // Hidden lines show only when "hide" is asked for.
                    if (!"hide".equals(priority)) {
                        // do not return this log: if the user has not selected hide
                        continue;
                    }
                } else {
                    if (!"info".equals(priStr) && !"erro".equals(priStr) && !"warn".equals(priStr) && !"cbs".equals(priStr)) {
                        continue;
                    }
                }
                // An empty filter shows all but cbs; otherwise only that priority.
                if ("".equals(priority) && "cbs".equals(priStr)) {
                    continue;
                } else if (!"".equals(priority) && !priStr.equals(priority)) {
                    continue;
                }

                index = pri.end + 1;
                // The action tag is optional
                act = findBracket(line, index);
                actStr = (act == null) ? null : line.substring(act.start + 1, act.end);

                // Unknown bracket text is not an action, so the id is looked for at the same
                // position.
                if (actStr != null && ("cpy".equals(actStr) || "del".equals(actStr) || "gdt".equals(actStr) || "mov".equals(actStr) || "new".equals(actStr) || "upd".equals(actStr))) {
                    index = act.end + 1;
                } else {
                    actStr = null;
                }

                // Lines with no action still pass an action filter.
                if (!"".equals(action) && actStr != null && !actStr.equals(action)) {
                    continue;
                }
                // Find the id (from the current position)
                aid = findBracket(line, index);
                aidStr = (aid == null) ? null : line.substring(aid.start + 1, aid.end);

                // Non-numeric bracket text other than "-" stays part of the message.
                if (aidStr != null) {
                    if ("-".equals(aidStr)) {
                        index = aid.end + 1;
                    } else if (aidStr.matches("-?\\d+")) {

                        if (seenBackupIds != null && !seenBackupIds.contains(aidStr)) {
                            seenBackupIds.add(aidStr);
                        }

                        // The id bracket is cut from the message only when it matches the filter.
                        if (aidStr.equals(id)) {
                            index = aid.end + 1;
                        } else if (!"".equals(id)) {
                            continue;
                        }
                    }
                }

                // Analyze the result
                mesStr = line.substring(index).trim();
                count++;

                // The first offset matches are counted but skipped, then at most limit are
                // collected.
                if (col != null && count > offset && workCount < limit) {
                    workCount++;
                    last = new LogLine(dateStr, priStr, actStr, mesStr);
                    col.add(last);
                }

                if (logLineCounters != null) {
                    if ("info".equals(priStr)) {
                        logLineCounters.infoCount++;
                    } else if ("erro".equals(priStr)) {
                        logLineCounters.errorCount++;
                    } else if ("warn".equals(priStr)) {
                        logLineCounters.warnCount++;
                    } else if ("hide".equals(priStr)) {
                        logLineCounters.hideCount++;
                    }
                }
            }
        } finally {
            in.close();
        }
        return count;
    }

    static InputStream openLog(File file) throws IOException
    {
        InputStream in;
        if (!PlatformFileUtil.getLastPathComponent(file.getAbsolutePath()).endsWith(".gz")) {
            in = new FileInputStream(file);
        } else {
            FileInputStream fin = new FileInputStream(file);
            try {
                in = new MultiMemberGZIPInputStream(fin);
            } catch (IOException e) {
                fin.close();
                throw e;
            }
        }
        return in;
    }

    static TokenSpan findBracket(String line, int start)
    {
        final int lb = '[';
        final int rb = ']';

        if (line == null || "".equals(line) || start < 0 || start >= line.length()) {
            return null;
        }
        int s = line.indexOf(lb, start);
        if (s == -1) {
            return null;
        }
        // The closing bracket is looked for after the opening one; the span covers both brackets.
        int e = line.indexOf(rb, s + 1);
        if (e == -1) {
            return null;
        }
        return new TokenSpan(s, e);
    }
}
