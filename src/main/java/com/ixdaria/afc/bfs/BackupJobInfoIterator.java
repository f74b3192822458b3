/*
 * Turns the rows of a JDBC ResultSet into BackupJobInfo objects with one row of lookahead. hasNext
 * reads a row and buffers it in currentInfo, and nextInfo hands it over and clears the buffer.
 * When the rows run out or a read fails, close releases the ResultSet and then either returns the
 * statement to the pool or closes it.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupJobInfoIterator implements RowIterator
{
    private BackupJobInfoIterator$BackupJobInfo currentInfo = null;
    private ResultSet resultSet = null;
    private PreparedStatement statement = null;
    private PreparedStatementPool connectionPool = null;

    public BackupJobInfoIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool connectionPool) {
        this.resultSet = resultSet;
        this.statement = statement;
        this.connectionPool = connectionPool;
    }

    @Override
    public boolean hasNext() {
        // A buffered row is still pending, so repeated hasNext calls do not advance the ResultSet.
        if (this.currentInfo != null) {
            return true;

        }

        try {
            // After close the ResultSet is null, so every later call reports false.
            if (this.resultSet == null) {
                return false;

            }

            if (!this.resultSet.next()) {
                this.close();
                return false;

            }

            // Columns 1 to 17 map in order onto the constructor arguments; columns 5 and 12 are
            // read as int and narrowed to byte, keeping only the low 8 bits.
            this.currentInfo = new BackupJobInfoIterator$BackupJobInfo(this.resultSet.getLong(1), this.resultSet.getString(2), this.resultSet.getLong(3), this.resultSet.getLong(4), (byte)this.resultSet.getInt(5), this.resultSet.getInt(6), this.resultSet.getInt(7), this.resultSet.getInt(8), this.resultSet.getBoolean(9), this.resultSet.getBoolean(10), this.resultSet.getBoolean(11), (byte)this.resultSet.getInt(12), this.resultSet.getString(13), (byte)this.resultSet.getInt(14), this.resultSet.getInt(15), this.resultSet.getLong(16), this.resultSet.getLong(17));

            return true;

        } catch (Throwable t) {
            // Like DatabaseBackupFileIterator, a read error releases the resources and is passed on.
            this.close();
            throw new RuntimeException("[BackupJobInfoIterator.hasNext] Throwable = " + t.getMessage(), t);

        }
    }

    public BackupJobInfoIterator$BackupJobInfo nextInfo() {
        // Loads the next row through hasNext when needed; yields null at the end of the rows.
        if (this.hasNext()) {
            BackupJobInfoIterator$BackupJobInfo info = this.currentInfo;
            this.currentInfo = null;

            return info;

        }

        return null;

    }

    /**
     * Removal is not supported, and the call does nothing.
     */
    @Override
    public void remove() {
    }

    /**
     * The inner finally releases or closes the statement even when closing the ResultSet throws.
     * All three fields end null, so a second close does nothing. A pooled statement is released
     * rather than closed, and an SQLException is rethrown as a RuntimeException.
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

                } else if (this.statement != null) {
                    this.statement.close();

                }

                this.statement = null;

            }

        } catch (SQLException e) {
            throw new RuntimeException("[BackupJobInfoIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ExceptionFormatter.formatStackTrace(e, true), e);

        }
    }

    /**
     * Returns null at the end of the rows rather than throwing NoSuchElementException.
     */
    @Override
    public Object next() {
        return this.nextInfo();

    }
}
