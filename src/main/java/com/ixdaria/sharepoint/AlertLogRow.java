/*
 * Log row with five columns: time in milliseconds, name, status, level and detail. parse fills
 * them from a split line, and getFileNames returns them in the same order, so rows written and
 * read back line up column for column.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class AlertLogRow extends ReportRow
{

    private String level;

    public AlertLogRow(File file, String[] line, Locale locale)
    {
        super(file, line, locale);
    }

    public AlertLogRow(File logFile, Date time, String objectName, String type, String level, String details)
    {
        // The object name, type and details go to the base row; only the level is kept here.
        super(logFile, time, objectName, type, details);
        this.level = level;
    }

    @Override
    public void parse(String [] columns, Locale locale)
    {
        // A null or short line is only reported to stdout; the row gets time -1 and its other
        // fields stay unset.
        if (columns == null)
        {
            System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'");
            this.time = new Date(-1);
            return;
        }

        if (columns.length < 5)
        {
            System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
            this.time = new Date(-1);
            return;
        }

        try
        {
            // If the time column is not a number, no other field is set and the detail holds the
            // parse error; columns after the fifth are ignored.
            this.time = new Date(Long.parseLong(columns[0]));
            this.name = columns[1];
            this.status = columns[2];
            this.level = columns[3];
            this.detail = columns[4];
        }
        catch (Exception ex)
        {
            this.time = new Date(-1);
            this.detail = "[Row.parse] Error in parsing a log row: '" + ex.getMessage() + "'";
        }
    }

    @Override
    public String[] getFileNames()
    {
        return new String[]{ Long.toString(time.getTime()), name, status, level, detail };
    }

}
