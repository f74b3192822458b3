package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the rows of a {@link ResultSet}.
 *
 * @param <R> The row type.
 */
public class RowIterator<T extends BaseTable<?, R>, R extends Row2> implements Iterator
{
    // ----------------------------------------------------- Instance Variables
    private ConnectionPool pool;
    private Connection                    connection;
    private PreparedStatementPool         sqlStatement;
    private PreparedStatement             statement;
    private ResultSet                     resultSet;
    private Class<R>                      rowClass;
    private ArrayList<Field>              fields;
    private ArrayList<DataType>           dataTypes;
    /**
     * Set by the first close(), so later calls do nothing.
     */
    private boolean                       closed = false;
    /**
     * True when hasNext() has already moved the cursor and the row is not yet fetched.
     */
    private boolean                       peeked = false;
    /**
     * Result of the last cursor move made by hasNext().
     */
    private boolean                       hasRow = false;

    // ----------------------------------------------- Initializers/Finalizers

    public RowIterator(ConnectionPool pool, Connection connection,
                       PreparedStatementPool sqlStatement, PreparedStatement statement,
                       ResultSet resultSet, T table, ArrayList<Field> fields,
                       ArrayList<DataType> dataTypes)
    {
        this.pool = pool;
        this.connection = connection;
        this.sqlStatement = sqlStatement;
        this.statement = statement;
        this.resultSet = resultSet;
        this.rowClass = table.getRowClass();
        this.fields = fields;
        this.dataTypes = dataTypes;
    }

    
    // -------------------------------------------------------- Public Methods
    /**
     * Check if there is a next row in the {@link ResultSet}, e.g. has the cursor reached the end of search.
     *
     * @return true if there is a next row in the {@link ResultSet}, or false if the cursor has reached the end of search.
     *
     * @throws RuntimeException based on {@link SQLException} if there is db error.
     */
    @Override
    public boolean hasNext()
    {
        try
        {
            // The cursor moves only once per row; repeated calls return the same answer
            // until nextRow() consumes the row.
            if(!peeked)
            {
                hasRow = resultSet.next();
                peeked = true;
            }
            return hasRow;
        }
        catch(SQLException e)
        {
            String errMsg = "[BaseRow.Iterator.hasNext] Unexpected SQLException, message='" + e.getMessage() + "'";
            throw new RuntimeException(errMsg);
        }
    }

    /**
     * Get the next row of the iterator.
     *
     * @return The next row.
     *
     * @throws RuntimeException based on any unexpected exception, like {@link InstantiationException}, {@link IllegalAccessException} etc.
     */
    public R nextRow()
    {
        if(!hasNext())
            throw new NoSuchElementException("[BaseRow.Iterator.next] No more rows");
        peeked = false;

        try
        {
            // The row class needs a no-argument constructor; otherwise this throws
            // NoSuchMethodException, wrapped below.
            R row = rowClass.getDeclaredConstructor().newInstance();
            // JDBC column indexes start at 1, so column i is field j = i - 1. fields must follow
            // the select column order and be at least as long as dataTypes.
            int i = 1;

            for(int j=0; j < dataTypes.size(); j++)
            {
                Field field = fields.get(j);
                DataType fileFmt  = dataTypes.get(j);

                fileFmt.setField(resultSet, i++, field, row);
            }

            return row;

        }
        catch(NoSuchMethodException | InstantiationException | IllegalAccessException
              | InvocationTargetException | SQLException e)
        {
            String errMsg = "[BaseRow.Iterator.next] Unexpected " + e.getClass().getName()
                          + ". Err='" + e.getMessage() + "'";

            throw new RuntimeException(errMsg, e);
        }
    }

    /**
     * Close the iterator. The underlying {@link ResultSet} is closed, the {@link PreparedStatement} is returned
     * or closed, and the {@link Connection} is returned to its pool, if any.
     */
    synchronized
    public void close() throws SQLException
    {
        // Together with synchronized, this makes repeated or concurrent closes run the release
        // steps once.
        if(closed)
            return;

        closed = true;
        // Stays true unless the statement is returned or closed without an exception. The
        // connection is then released as failed.
        boolean isFailed = true;

        // Finally blocks, so that the statement and the connection are still returned
        // when closing the result set throws an exception.
        try
        {
            resultSet.close();
        }
        finally
        {
            try
            {
                // A pooled statement goes back to its pool instead of being closed.
                if(sqlStatement != null)
                {
                    sqlStatement.returnStatement(statement);
                }
                else if(statement != null)
                {
                    statement.close();
                }
                isFailed = false;
            }
            finally
            {
                // A null pool means the caller owns the connection, so it is left open here.
                if(pool != null)
                    pool.releaseConnection(connection, isFailed);
            }
        }
    }

    /**
     * Not supported.
     */
    @Override
    public void remove()
    {
        throw new RuntimeException("[BaseRow.Iterator.remove] Not supported");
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
