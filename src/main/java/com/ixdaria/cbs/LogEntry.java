/*
 * One parsed log line: its target file, timestamp, and the columns written as a record.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public interface LogEntry extends LogEntry2
{
    File getFile();

    Date getTimestamp();

    String[] getColumns();
}
