package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * <b>ChunkIncorrectResultIterator</b> iterates over the ChunkIncorrectResult records of a result set.
 */
public class ChunkIncorrectResultIterator implements Refreshable, Iterator
{
    private ResultSet resultSet = null;

    private PreparedStatement statement = null;

    private PreparedStatementPool dbPool = null;

    ChunkIncorrectResult nextRecord = null;

    public ChunkIncorrectResultIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool dbPool)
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
                nextRecord = new ChunkIncorrectResult(resultSet.getLong(2), resultSet.getLong(4), resultSet.getLong(3));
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
            throw new RuntimeException("[V2ChunkIncorrectResult.Iterator.hasNext] Throwable = " + w.getMessage() + "Stacktrace = " + com.ixdaria.afc.ExceptionFormatter.getStackTraceString(w, true), w);
        }
    }

    /**
     * Returns if exists the next record.
     *
     * @return <ul>
     *         <li><b>ChunkIncorrectResult:</b> The next record.</li>
     *         <li><b>null:</b> No more records.</li>
     *         </ul>
     */
    public ChunkIncorrectResult fetchNext()
    {
        if (hasNext())
        {
            ChunkIncorrectResult r = nextRecord;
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
            throw new RuntimeException("[V2ChunkIncorrectResult.Iterator.close] Throwable = " + w.getMessage() + "Stacktrace = " + com.ixdaria.afc.ExceptionFormatter.getStackTraceString(w, true), w);
        }
    }

    @Override
    public Object next() {
        return fetchNext();
    }
}
