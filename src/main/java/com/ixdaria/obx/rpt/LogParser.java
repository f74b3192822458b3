package com.ixdaria.obx.rpt;

import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.FileLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

public class LogParser extends FileLogger
{
    /**
     * Four-digit year and two-digit parts, optionally ending in " AM" or " PM". The whole time
     * field must match.
     */
    public static final Pattern TIMESTAMP_PATTERN = Pattern.compile("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}(| AM| PM)");
    final static Pattern        INTEGER_PATTERN = Pattern.compile("-?\\d+");
    final static Pattern        PARENTHESIZED_PATTERN = Pattern.compile("\\[.*\\((.+)\\),.*\\]");
    final static Pattern OS_PATTERN            = Pattern.compile("OS: .*\\((.+)\\); CPU Model.*");
    final protected static String LINE_SEPARATOR2 = System.getProperty("line.separator");
    final protected static byte[] LF_BYTES = { 0x0A };
    final protected static byte[] CR_BYTES = { 0x0D };

    final protected static String LF = new String(LF_BYTES);
    final protected static String CR = new String(CR_BYTES);

    /**
     * Basic column widths.
     */
    private static int[]          baseWidths = { 30, 30, 70, 0, 420 };
    private static int[]          listWidths = { 35, 0, 25, 345, 80, 65 };

    /** Static members only (ReportLayout extends it): never created; the logger base is only inherited. */
    protected LogParser()
    {
        super((File) null);
    }

    /**
     * Create a LogFileReader object.
     */
    public static LogFileReader openReader(File file, String bsetName, String type, String context, ArrayList<String> errors)
    {
        return new LogFileReader(file, bsetName, type, context, errors);
    }

    /******************************************************************
     * Create a LogFile object.
     *****************************************************************/
    public static LogFile openLogFile(File file)
    {
        return new LogFile(file);
    }

    /*****************************************************************************
     * Parse lines from a log file.
     * It adds a maximum of 'max' records after skipping the first 'start' records.
     * Input   File log
     *             The log file to parse.
     *         Collection col
     *             Collection to add parsed log records to (if null, just count the
     *             records)
     *         int start
     *             The first start records will be skipped.
     *         int max
     *             No more than this many records will be added to the collection.
     *         String bsetId
     *             Include records associated with this backup set (all if blank).
     *         String minLevel
     *             Only include messages of this level (info, erro, warn if blank).
     *         String filterStr
     *             Only include records with this action (any if blank).
     *         LogCounts counts
     *             Object used to accumulate statistics about this log. It is reset
     *             before parsing.
     *         ArrayList errors
     *             Collects the numeric ids found in the log (may be null).
     * return int
     *             Return the number of matching records.
     *****************************************************************************/
    public static int parseLog(File log, Collection<LogEntry2> col, int start, int max, String bsetId, String minLevel, String filterStr, LogCounts counts, ArrayList<String> errors) throws IOException
    {
        // Counts are reset even when start or max is negative, so such a call leaves them at zero
        // and returns 0.
        if(counts != null)
        {
            counts.reset();
        }
        if(start < 0 || max < 0)
        {
            return 0;
        }

        // minLevel, filterStr and bsetId must not be null. A null minLevel drops every line, a
        // null filterStr drops every line with an action, and a null bsetId drops every line with
        // a numeric id.
        int ctr = 0;
        int count = 0;
        // Text is decoded as UTF-8; openStream handles names ending in .gz.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(openStream(log), "UTF8"));
        try
        {
            LogEntry2 lastEntry = null;
            String line = "";
            while((line = reader.readLine()) != null)
            {
                // Surrounding spaces are trimmed and blank lines skipped before any field is read.
                line = line.trim();
                if("".equals(line))
                {
                    continue;
                }
                String time = null;
                String level = null;
                String action = null;
                String id = null;
                String comment = null;

                int p = 0;
                BracketRange bracket = null;
                // Each field is the next [..] pair at or after p, and text before the '[' is
                // skipped. p moves past a field only when that field is accepted, so a rejected
                // bracket is offered to the next field.
                bracket = findBracket(line, p);
                if(bracket != null)
                    time = line.substring(bracket.start + 1, bracket.end);

                // Could get a multi-line record
                if(time == null)
                {
                    // A line with no bracket at all is appended, with no separator, to the record
                    // before it when that record was added to col. Otherwise the line is dropped.
                    if(lastEntry != null)
                    {
                        lastEntry.message += line;
                    }
                    continue;
                }
                // A first bracket that is not a timestamp drops the line instead of continuing the
                // previous record.
                if(!TIMESTAMP_PATTERN.matcher(time).matches())
                    continue;
                lastEntry = null;
                p = (bracket == null ? p : bracket.end) + 1;

                bracket = findBracket(line, p);
                if(bracket != null)
                    level = line.substring(bracket.start + 1, bracket.end);
                // "hide" lines pass only when minLevel is "hide"; any other level must be info,
                // erro, warn or cbs.
                if(level == null || ("hide".equals(level) ? !"hide".equals(minLevel) : !"info".equals(level) && !"erro".equals(level) && !"warn".equals(level) && !"cbs".equals(level)))
                    continue;
                // So a blank minLevel means info, erro and warn only.
                if("".equals(minLevel) && "cbs".equals(level))
                    continue;
                // A set minLevel is an exact match, not a threshold: "warn" does not bring in
                // "erro".
                if(!"".equals(minLevel) && !level.equals(minLevel))
                    continue;
                p = (bracket == null ? p : bracket.end) + 1;

                bracket = findBracket(line, p);
                if(bracket != null)
                    action = line.substring(bracket.start + 1, bracket.end);
                // Only these six codes are actions. Any other bracket is left at p and read again
                // as the id.
                if(action != null && ("cpy".equals(action) || "del".equals(action) || "gdt".equals(action) || "mov".equals(action) || "new".equals(action) || "upd".equals(action)))
                {
                    p = (bracket == null ? p : bracket.end) + 1;
                }
                else
                    action = null;
                // Lines without an action pass every filter; only a different action is dropped.
                if(!"".equals(filterStr) && action != null && !action.equals(filterStr))
                    continue;

                bracket = findBracket(line, p);
                if(bracket != null)
                    id = line.substring(bracket.start + 1, bracket.end);
                if(id != null)
                {
                    // An id of "-" is consumed and never filtered by bsetId.
                    if("-".equals(id))
                    {
                        p = (bracket == null ? p : bracket.end) + 1;
                    }
                    else if(id.matches("-?\\d+"))
                    {
                        // Every numeric id that got this far is collected once, whatever its
                        // backup set.
                        if(errors != null && !errors.contains(id))
                        {
                            errors.add(id);
                        }
                        // A matching id is consumed. With a blank bsetId a numeric id stays in the
                        // comment text. A set bsetId drops only lines whose id is numeric and
                        // different; non-numeric or missing ids pass.
                        if(id.equals(bsetId))
                        {
                            p = (bracket == null ? p : bracket.end) + 1;
                        }
                        else if(!"".equals(bsetId))
                        {
                            continue;
                        }
                    }
                }

                // The comment is whatever follows the last consumed field.
                comment = line.substring(p).trim();
                // count includes records skipped by start or past max, so the return value is the
                // full total for paging. Example: start 10, max 5 adds matches 11 to 15 and still
                // returns every match.
                ++count;
                if(col != null && count > start && ctr < max)
                {
                    ++ctr;
                    lastEntry = new LogEntry2(time, level, action, comment);
                    col.add(lastEntry);
                }
                // Only records that passed every filter are counted; cbs lines change no counter.
                if(counts != null)
                {
                    if("info".equals(level))
                        ++counts.infoCount;
                    else if("erro".equals(level))
                        ++counts.errorCount;
                    else if("warn".equals(level))
                        ++counts.warnCount;
                    else if("hide".equals(level))
                        ++counts.hiddenCount;
                }
            }
        }
        finally
        {
            // Closed in finally so a read error does not leave the file open.
            reader.close();
        }
        return count;
    }

    /**
     * Only names ending exactly in ".gz" (case-sensitive) are wrapped in StreamReader; others are
     * read as is.
     */
    static InputStream openStream(File file) throws IOException
    {
        InputStream stream = new FileInputStream(file);
        if(FileUtil.getName(file.getAbsolutePath()).endsWith(".gz"))
        {
            try
            {
                stream = new StreamReader(stream);
            }
            catch(IOException e)
            {
                stream.close();
                throw e;
            }
        }
        return stream;
    }

    /**
     * Returns the first '[' at or after start and the first ']' after it, or null if start is out
     * of range or either bracket is missing. Example: "x [ab] y" from 0 gives start 2, end 5.
     */
    static BracketRange findBracket(String line, int start)
    {
        char OBRACKET = '[';
        char CBRACKET = ']';

        if(line == null || "".equals(line) || start < 0 || start >= line.length())
        {
            return null;
        }
        int n1 = line.indexOf(OBRACKET, start);
        if(n1 == -1)
            return null;
        int n2 = line.indexOf(CBRACKET, n1 + 1);
        if(n2 == -1)
            return null;
        return new BracketRange(n1, n2);
    }

    public static int[] getBaseWidths()
    {
        return baseWidths;
    }

    public static int[] getListWidths()
    {
        return listWidths;
    }
}
