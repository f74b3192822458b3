/*
 * Writes each message to standard output after DateUtil's log time and a space. The debug flag is
 * read from TemporaryTableManager.debug on every call, while the SQL statement flag is the
 * constant Logger2 fixes when it loads.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.DateUtil;

public class ConsoleLogger implements Logger2 {

    @Override
    public boolean isDebug() {
        return TemporaryTableManager.debug;
    }

    @Override
    public boolean isSqlStatementDebug() {
        return Logger2.sqlStatementDebug;
    }

    @Override
    public void log(String message) {
        System.out.println(DateUtil.getLogTime() + " " + message);
    }
}
