package com.ixdaria.afc.db.sqlite;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterates over the rows of a query, closing the owning operation on close.
 *
 * @param <R> The row type.
 */
public class ResultIterator<T extends BaseTable<T, R>, R extends Row2> implements Closeable, Iterator
{
    // ----------------------------------------------------- Instance Variables
    private SearchOperation<T, R> operation;
    private RowIterator<T, R>  rowIterator;

    // ----------------------------------------------- Initializers/Finalizers
    public ResultIterator(SearchOperation<T, R> operation, RowIterator<T, R> rowIterator)
    {
        this.rowIterator = rowIterator;
        this.operation   = operation;
    }

    // -------------------------------------------------------- Public Methods
    /**
     * Close the iterator. Downward, to {@link RowIterator}.
     *
     * @see RowIterator#close()
     */
    @Override
    public void close()
    {
        try
        {
            rowIterator.close();
        }
        catch(SQLException e)
        {
            // close() here declares no checked exception, so the SQLException is wrapped. If it is
            // thrown, operation.close() is not reached.
            String errMsg = e.getMessage();
            throw new RuntimeException(errMsg, e);
        }
        // The operation may be null; then only the row iterator is closed.
        if (operation != null) 
        {
            operation.close();
        }
    }

    /**
     * Check if there is a next row in the {@link java.sql.ResultSet}. Downward, to {@link RowIterator}.
     *
     * @return true if there is a next row in the {@link java.sql.ResultSet}, or false if has reached the end of query.
     *
     * @see RowIterator#hasNext()
     */
    @Override
    public boolean hasNext()
    {
        // Like RowIterator.hasNext(), each call advances the cursor one row.
        return rowIterator.hasNext();
    }

    /**
     * Get the next row of this iterator. Downward, to {@link RowIterator}.
     *
     * @return The next row.
     *
     * @see RowIterator#nextRow()
     */
    public R nextRow()
    {
        return rowIterator.nextRow();
    }

    /**
     * A wrapper over {@link #nextRow()}, as {@link java.util.Iterator} defines the return type of next() as Object.
     */
    @Override
    public Object next()
    {
        return nextRow();
    }

}
