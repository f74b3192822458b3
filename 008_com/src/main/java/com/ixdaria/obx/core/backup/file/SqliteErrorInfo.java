/*
 * Error record pairing a SqliteDb with the FileBlockException that triggered it; its description
 * comes entirely from that exception.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.db.sqlite.SqliteDb;

class SqliteErrorInfo extends ErrorInfo
{
    private SqliteDb sqliteDb;

    private FileBlockException cause;

    SqliteErrorInfo(RequestGenerator generator, SqliteDb db, FileBlockException cause)
    {
        super(generator);
        this.sqliteDb = db;
        this.cause = cause;
    }

    public SqliteDb getSqliteDb()
    {
        return sqliteDb;
    }

    public FileBlockException getCause()
    {
        return cause;
    }

    @Override
    protected String getDescription()
    {
        // A null cause passed to the constructor makes this throw NullPointerException.
        return cause.getDescription();
    }
}
