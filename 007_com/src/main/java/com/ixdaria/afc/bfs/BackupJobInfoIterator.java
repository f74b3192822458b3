/*
 * Walks a JDBC result set one row at a time and turns each row into a
 * BackupJobInfoIterator$BackupJobInfo built from its 17 columns. hasNext reads one row ahead and
 * keeps it in pendingInfo, and nextInfo and next hand that row out and clear it. When the rows run
 * out or a read fails, refresh closes the result set and hands the statement back to its pool, or
 * closes it when there is no pool. A caller that stops early must call refresh itself.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupJobInfoIterator implements RowIterator
{
    /**
     * Row already read by hasNext but not yet handed out; null means nothing is buffered.
     */
    private BackupJobInfoIterator$BackupJobInfo pendingInfo = null;
    private ResultSet resultSet = null;
    private PreparedStatement statement = null;
    /**
     * When non-null, the statement is returned to this pool instead of being closed.
     */
    private PreparedStatementPool connection = null;

    /**
     * Constructor.
     * 
     * @param rs The record result set.
     * @param s The SQL statement used to generate the result.
     * @param c The statement pool the statement is returned to.
     */
    public BackupJobInfoIterator(ResultSet rs, PreparedStatement s, PreparedStatementPool c)
    {
        this.resultSet = rs;
        this.statement = s;
        this.connection = c;
    }

    /**
     * @return true if there is a next row, false otherwise.
     */
    @Override
    public boolean hasNext()
    {
        // A buffered row is still waiting, so a second hasNext call must not move the cursor and
        // lose it.
        if (this.pendingInfo != null)
        {
            return true;
        }
        try
        {
            if (this.resultSet != null)
            {
                if (this.resultSet.next())
                {
                    // Columns are read by position 1 to 17, so the query's column order must match
                    // this constructor's argument order; columns 5, 12 and 14 are narrowed to
                    // byte.
                    pendingInfo =
                        new BackupJobInfoIterator$BackupJobInfo(this.resultSet.getLong(1), this.resultSet.getString(2), this.resultSet.getLong(3), this.resultSet.getLong(4), (byte)this.resultSet.getInt(5), this.resultSet.getInt(6), this.resultSet.getInt(7), this.resultSet.getInt(8),
                                          this.resultSet.getBoolean(9), this.resultSet.getBoolean(10), this.resultSet.getBoolean(11), (byte)this.resultSet.getInt(12), this.resultSet.getString(13), (byte)this.resultSet.getInt(14), this.resultSet.getInt(15),
                                          this.resultSet.getLong(16), this.resultSet.getLong(17));
                    return true;
                }
                // End of rows, so resources are released here and a fully drained iterator needs
                // no explicit refresh; resultSet is then null, so later calls return false.
                this.refresh();
            }
        }
        catch (Throwable throwable)
        {
            // Resources are released before rethrowing, so the iterator returns no more rows after
            // a read failure.
            this.refresh();
            throw new RuntimeException("[BackupJobInfoIterator.hasNext] Throwable = " + throwable.getMessage(), throwable);
        }
        return false;
    }

    /**
     * Returns the buffered row, loading the next one through hasNext() when none is buffered;
     * null at the end of the rows.
     */
    public BackupJobInfoIterator$BackupJobInfo nextInfo()
    {
        if (this.hasNext())
        {
            BackupJobInfoIterator$BackupJobInfo info = this.pendingInfo;
            this.pendingInfo = null;
            return info;
        }
        return null;
    }

    @Override
    public void remove()
    {
        /* DO NOTHING. */
    }

    /**
     * Used to free the result set and statement resources.
     */
    @Override
    public void refresh()
    {
        try
        {
            try
            {
                // The result set is closed in an inner try so the finally block still releases the
                // statement if this close throws.
                if (this.resultSet != null)
                {
                    this.resultSet.close();
                    this.resultSet = null;
                }
            }
            finally
            {
                // Nulling connection and statement makes a second refresh call do nothing.
                if (this.connection != null)
                {
                    this.connection.returnStatement(this.statement);
                    this.connection = null;
                }
                else if (this.statement != null)
                {
                    this.statement.close();
                }
                this.statement = null;
            }
        }
        catch (SQLException t)
        {
            throw new RuntimeException("[BackupJobInfoIterator.close]" + " Throwable = " + t.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(t, true), t);
        }
    }
    
    /**
     * Delegates to nextInfo, so at the end of the rows this returns null instead of throwing.
     */
    @Override
    public Object next()
    {
        return nextInfo();
    }
}
