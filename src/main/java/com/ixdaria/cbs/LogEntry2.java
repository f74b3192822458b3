package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * A log line as the log files of the server read and write it (the name the restore, SNMP and
 * replication logs use): the file it belongs to, its timestamp and its columns. Every LogEntry is
 * one.
 */
public interface LogEntry2
{
    File getFile();

    Date getTimestamp();

    String[] getColumns();
}
