/*
 * Walks a JDBC result set and turns each row into a BackupJobInfo built from columns 1 to 17 in
 * order. hasNext reads one row ahead into nextItem, and takeNext or next hands that item out and
 * clears it, so repeated hasNext calls do not skip rows. At the end of the rows, or when a row
 * fails to read, close releases the result set and then hands the statement to statementReleaser
 * or closes it directly. next returns null instead of throwing once the rows run out.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupJobInfoIterator implements CloseableIterator, RowCursor
{
    private BackupJobInfo nextItem          = null;
    private ResultSet     resultSet         = null;
    private PreparedStatement statement     = null;
    /**
     * When set, the statement is handed back through this object instead of being closed.
     */
    private SqlStatement statementReleaser  = null;

    public BackupJobInfoIterator(ResultSet rs, PreparedStatement statement, SqlStatement statementReleaser)
    {
        resultSet = rs;
        this.statement = statement;
        this.statementReleaser = statementReleaser;
    }

    @Override
    public boolean hasNext()
    {
        // A row already fetched but not yet taken is kept, so calling hasNext twice reads only one
        // row.
        if (nextItem != null)
            return true;

        try
        {
            // close sets resultSet to null, so a closed iterator simply reports no more rows.
            if (resultSet == null)
                return false;

            if (!resultSet.next())
            {
                close();
                return false;
            }

            // Columns are read by position; the byte casts keep only the low eight bits, e.g. an
            // int of 300 becomes 44.
            nextItem = new BackupJobInfo(resultSet.getLong(1),
                                         resultSet.getString(2),
                                         resultSet.getLong(3),
                                         resultSet.getLong(4),
                                         (byte)resultSet.getInt(5),
                                         resultSet.getInt(6),
                                         resultSet.getInt(7),
                                         resultSet.getInt(8),
                                         resultSet.getBoolean(9),
                                         resultSet.getBoolean(10),
                                         resultSet.getBoolean(11),
                                         (byte)resultSet.getInt(12),
                                         resultSet.getString(13),
                                         (byte)resultSet.getInt(14),
                                         resultSet.getInt(15),
                                         resultSet.getLong(16),
                                         resultSet.getLong(17));
            return true;
        }
        catch(Throwable t)
        {
            // A row that fails to read releases the resources and the error is passed on.
            close();
            throw new RuntimeException("[BackupJobInfoIterator.hasNext] Throwable = " + t.getMessage(), t);
        }
    }

    public BackupJobInfo takeNext()
    {
        // Loads the next item through hasNext when needed and returns null at the end of the rows.
        if (!hasNext())
            return null;

        BackupJobInfo jobInfo = nextItem;
        nextItem = null;

        return jobInfo;
    }

    @Override
    public void remove()
    {
    }

    @Override
    public void close()
    {
        try
        {
            if (resultSet != null)
            {
                resultSet.close();
                // Clearing the field makes a second close skip the result set.
                resultSet = null;
            }
        }
        catch(SQLException e)
        {
            String message = "[BackupJobInfoIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages(e, true);
            throw new RuntimeException(message, e);
        }
        finally
        {
            // Runs in finally so the statement is handled even when closing the result set throws.
            try
            {
                if (statementReleaser != null) {
                    statementReleaser.release(statement);
                    // Clearing the releaser and the statement makes a second close do nothing
                    // here.
                    statementReleaser = null;
                }
                else if (statement != null)
                    statement.close();

                statement = null;
            }
            catch(SQLException e)
            {
                String message = "[BackupJobInfoIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + DebugMessages.getStackMessages(e, true);
                throw new RuntimeException(message, e);
            }
        }
    }

    @Override
    public Object next()
    {
        return takeNext();
    }
}
