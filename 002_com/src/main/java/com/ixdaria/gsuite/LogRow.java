/*
 * One row of the system log file, held as five columns: time in epoch milliseconds, host name,
 * category, level and message. parse fills the fields from columns that are already split, and
 * toColumns writes them back in the same order.
 */
package com.ixdaria.gsuite;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class LogRow extends LogFileRow 
{
    private String level;

    public LogRow(File file, String[] columns, Locale locale) 
    {
        super(file, columns, locale);
    }

    /**
     * The level is stored here because the superclass constructor takes no level.
     */
    public LogRow(File file, Date date, String hostName, String category, String level, String message) 
    {
        super(file, date, hostName, category, message);
        this.level = level;
    }

    public void parse(String[] columns, Locale locale)
    {
        if (columns == null) 
        {
            System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'");
            return;
        }

        // With fewer than five columns the fields are left unchanged and only a message is
        // printed.
        if (columns.length < 5) 
        {
            System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
            return;
        }

        try 
        {
            date = new Date(Long.parseLong(columns[0]));
            hostName = columns[1];
            category = columns[2];
            level = columns[3];
            message = columns[4];
        } catch (Exception e) 
        {
            // Only the time column can throw here, so host, category and level keep their prior
            // values, and the date becomes -1 ms.
            date = new Date(-1);
            message = "[Row.parse] Error in parsing a log row: '" + e.getMessage() + "'";
        }
    }

    public String[] toColumns() 
    {
        return new String[] { Long.toString(date.getTime()), hostName, category, level, message };
    }
}
