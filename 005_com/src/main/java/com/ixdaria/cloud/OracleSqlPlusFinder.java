package com.ixdaria.cloud;

import java.util.ArrayList;
import java.util.Iterator;

public class OracleSqlPlusFinder
{
    /**
     * Returns the first line of the output that starts with "SQL*Plus", or null if no line does.
     */
    static String findSqlPlusLine(String output) 
    {
        // Extract parts of sqlplus output into their respective lines
        CommandOutputParser handler = CommandOutputParser.getInstance();
        ArrayList versionLines = new ArrayList();
        handler.splitLines(output, versionLines);

        // Return the first line that starts with "SQL*Plus"
        for (Iterator i=versionLines.iterator(); i.hasNext();)
        {
            String line = (String)i.next();
            // The match is case-sensitive and must be at the very start of the line, so leading
            // spaces defeat it.
            if (line.startsWith("SQL*Plus"))
            {
                return line;
            }
        }
        
        return null;
    }
}
