/*
 * Reads and writes a five-column log line: epoch milliseconds, local time, level, category,
 * message. This subclass adds the category column on top of the base row's fields.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class LogRow
    extends BaseLogRow
{
    private String category;

    public LogRow( File file, String[] strs, Locale locale )
    {
        super( file, strs, locale );
    }

    public LogRow( File file, Date time, String localTime, String logLevel, String category, String logMessage )
    {
        super( file, time, localTime, logLevel, logMessage );
        this.category = category;
    }

    @Override
    public void parseRow( String[] strs, Locale locale )
    {
        if( strs == null )
        {
            // A null or short column array is only reported on standard output; the row's fields
            // keep their previous values.
            System.out.println( "[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'" );
        }
        else if( strs.length < 5 )
        {
            System.out.println( "[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'" );
        }
        else
        {
            try
            {
                // If the time is not a number, the time becomes Date(-1) and the message holds the
                // parse error, while the other columns stay unset.
                time = new Date( Long.parseLong( strs[0] ) );
                localTime = strs[1];
                level = strs[2];
                category = strs[3];
                message = strs[4];
            } // try
            catch( Exception e )
            {
                time = new Date( -1 );
                this.message = "[Row.parse] Error in parsing a log row: '" + e.getMessage() + "'";
            } // catch(Exception e)
        }
    }

    /**
     * The column order matches parseRow, so a row written out here parses back into the same
     * fields.
     */
    @Override
    public String[] toColumns()
    {
        // Columns:
        //  0, time in milliseconds since 1/1/1970
        //  1, time in the local time zone
        //  2, log level
        //  3, category
        //  4, message
        return new String[]{
                Long.toString( time.getTime() ), // Time
                localTime, // Local time
                level, // Level
                category, // Category
                message }; // Message
    }
}
