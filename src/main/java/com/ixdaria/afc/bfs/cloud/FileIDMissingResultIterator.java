package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * <b>FileIDMissingResultIterator</b> iterates over the FileIDMissingResult records of a result set.
 */
public class FileIDMissingResultIterator implements Refreshable, Iterator
{
    private ResultSet resultSet = null;

    private PreparedStatement statement = null;

    private PreparedStatementPool dbPool = null;

    FileIDMissingResult nextRecord = null;

    public FileIDMissingResultIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool dbPool)
    {
        this.resultSet = resultSet;
        this.statement = statement;
        this.dbPool = dbPool;
    }

    /**
     * Returns true if the iteration has more elements. The iterator is refreshed once the result set is exhausted.
     *
     * @return true if there are more records, false otherwise.
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public boolean hasNext()
    {
        if (nextRecord != null) return true;

        try
        {
            if (resultSet == null) return false;

            if (resultSet.next() == true)
            {
                Object checksum = resultSet.getObject(2);
                long checksumValue = -1;
                if (checksum != null)
                {
                    checksumValue = resultSet.getLong(2);
                }
                nextRecord = new FileIDMissingResult(resultSet.getLong(1), checksumValue);
                return true;
            }
            else
            {
                refresh();
                return false;
            }
        }
        catch (Throwable w)
        {
            refresh();
            throw new RuntimeException("[V2FileIDMissingResult.Iterator.hasNext] Throwable = " + w.getMessage() + "Stacktrace = " + com.ixdaria.afc.ExceptionFormatter.getStackTraceString(w, true), w);
        }
    }

    /**
     * Returns if exists the next record.
     *
     * @return <ul>
     *         <li><b>FileIDMissingResult:</b> The next record.</li>
     *         <li><b>null:</b> No record is left.</li>
     *         </ul>
     */
    public FileIDMissingResult fetchNext()
    {
        if (hasNext())
        {
            FileIDMissingResult r = nextRecord;
            nextRecord = null;
            return r;
        }
        return null;
    }

    /**
     * Removal is not supported; this method does nothing.
     *
     * @see java.util.Iterator#remove()
     */
    @Override
    public void remove()
    {
    }

    /**
     * Closes the result set and returns the statement to the pool, or closes the statement if there is no pool.
     *
     * @throws RuntimeException If an SQLException occurs.
     */
    @Override
    public void refresh()
    {
        try
        {
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                    resultSet = null;
                }
            }
            finally
            {
                if (dbPool != null)
                {
                    dbPool.release(statement);
                    dbPool = null;
                }
                else if (statement != null)
                {
                    statement.close();
                }
                statement = null;
            }
        }
        catch (SQLException w)
        {
            throw new RuntimeException("[V2FileIDMissingResult.Iterator.close] Throwable = " + w.getMessage() + "Stacktrace = " + com.ixdaria.afc.ExceptionFormatter.getStackTraceString(w, true), w);
        }
    }

    @Override
    public Object next() {
        return fetchNext();
    }
}
