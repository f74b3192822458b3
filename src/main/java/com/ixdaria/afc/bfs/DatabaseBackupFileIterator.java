/*
 * Turns the rows of a JDBC ResultSet into BackupFile objects with one row of lookahead held in
 * current. useStaticLookup chooses between the static BlockDB.fromResultSet and the instance's
 * blockDB.createBackupFile. Each built file has its key set from rebuildKey before it is handed
 * out. Reaching the end of the rows, or any failure while reading, calls close, which releases the
 * ResultSet and returns the statement to the pool or closes it.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class DatabaseBackupFileIterator implements AutoCloseableResource, Iterator
{
    protected BackupFile current = null;
    protected ResultSet resultSet = null;
    private PreparedStatement statement = null;
    private PreparedStatementPool connectionPool = null;
    /**
     * When true, hasNext never touches blockDB.
     */
    protected boolean useStaticLookup = false;
    String jobKey = "";
    protected BlockDB blockDB;

    public DatabaseBackupFileIterator(String jobKey, ResultSet resultSet, PreparedStatement statement, boolean useStaticLookup, PreparedStatementPool connectionPool, BlockDB blockDB) {
        this.resultSet = resultSet;
        this.statement = statement;
        this.connectionPool = connectionPool;
        this.useStaticLookup = useStaticLookup;
        this.jobKey = jobKey;
        this.blockDB = blockDB;
    }

    @Override
    public boolean hasNext() {
        // A file is still buffered, so hasNext does not advance the ResultSet again.
        if (this.current != null) {
            return true;
        }
        try {
            if (this.resultSet == null) {
                return false;
            }

            if (!this.resultSet.next()) {
                this.close();
                return false;
            }

            if (this.useStaticLookup) {
                this.current = BlockDB.fromResultSet(this.resultSet, this.jobKey);
            }
            else {
                this.current = this.blockDB.createBackupFile(this.resultSet, this.jobKey);
            }

            // The key is recomputed after the file is built; if either builder returns null, this
            // line throws and control takes the catch path below.
            this.current.setKey(this.current.rebuildKey());

            return true;
        }
        catch (Throwable t) {
            // Closing first returns the pooled statement before the failure propagates; the
            // wrapper message also carries the formatted stack trace.
            this.close();
            throw new RuntimeException("[DatabaseBackupFileIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ExceptionFormatter.formatStackTrace(t, true), t);
        }
    }

    public BackupFile nextFile() {
        // Fetches the next row when no hasNext call buffered one; null only when the rows run out.
        if (this.hasNext()) {
            BackupFile file = this.current;
            this.current = null;

            return file;
        }

        return null;
    }

    /**
     * Does nothing; files cannot be removed through this iterator.
     */
    @Override
    public void remove() {
    }

    /**
     * All three fields end null, so later calls do nothing; the finally block releases the
     * statement even if closing the ResultSet fails.
     */
    @Override
    public void close() {
        try {
            try {
                if (this.resultSet != null) {
                    this.resultSet.close();
                    this.resultSet = null;
                }
            } finally {
                if (this.connectionPool != null) {
                    this.connectionPool.release(this.statement);
                    this.connectionPool = null;
                }
                else if (this.statement != null) {
                    this.statement.close();
                }

                this.statement = null;
            }
        }
        catch (SQLException e) {
            throw new RuntimeException("[DatabaseBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ExceptionFormatter.formatStackTrace(e, true), e);
        }
    }

    /**
     * Yields null after the last row instead of throwing NoSuchElementException.
     */
    @Override
    public Object next() {
        return this.nextFile();
    }
}
