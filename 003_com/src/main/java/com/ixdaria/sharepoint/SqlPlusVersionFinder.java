/*
 * Runs sqlplus -v under the given home and returns the first output line that begins with
 * SQL*Plus, or null when none does; exceptions from checkVersion propagate.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;

public class SqlPlusVersionFinder
{
    static String findSqlPlusLine(String sqlPlusHome)
    {
        OracleDbUtils dbUtils = OracleDbUtils.create();
        ArrayList list = new ArrayList();
        dbUtils.checkVersion(sqlPlusHome, list);
        for (Iterator it = list.iterator(); it.hasNext();) {
            String line = (String)it.next();
            if (line.startsWith("SQL*Plus")) {
                return line;
            }
        }
        return null;
    }
}
