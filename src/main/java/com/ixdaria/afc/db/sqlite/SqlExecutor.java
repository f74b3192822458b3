/*
 * Base for the SQL statement classes. It holds a table, a prepared-statement pool, and parallel
 * lists of where fields and types, set fields and types, and comparison operators. Subclass
 * constructors build the SQL text and fill these lists, usually through appendColumnClause. The
 * execute methods then bind values by position: set values first, then where values, with
 * parameter indexes counting up from 1. Queries return a RowIterator that reads columns into new
 * rows using the set lists. That iterator releases the connection only when queryRows took it from
 * the pool itself. Query and update execution retry with a one-second sleep when SQLite reports a
 * retryable result code.
 */
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import org.sqlite.SQLiteException;

/**
 * A class to hold the basic data of a typical SQL statement: the target table,
 * the prepared statement pool, and the fields bound to the statement together
 * with their data types.
 * They are declared with protected scope, so sub-classes can access them
 * for any convenience.
 */
public class SqlExecutor<T extends BaseTable<T, R>, R extends Row2> implements IConstants
{
    // ----------------------------------------------------- Static Variables
    static final ArrayList<Field> EMPTY_FIELDS = new ArrayList<Field>(0);
    /**
     * Shared by every instance that receives it as a list, so one list object can be held by many
     * executors.
     */
    static final ArrayList<DataType> EMPTY_DATA_TYPES = new ArrayList<DataType>(0);

    // ------------------------------------------------------ Static Methods
    public static List<Field> withoutIdFields(List<Field> fields)
    {
        // Builds a new list and leaves the input unchanged; for example [ID, Name, Date] gives
        // [Name, Date].
        List<Field> result = new LinkedList<Field>();
        for (Field field : fields)
        {
            // The match is exact and case-sensitive, so a field named "id" is kept.
            if ("ID".equals(field.getName())) continue;
            result.add(field);
        }
        return result;
    }
    
    // This method builds the comma separated column list of a select statement
    //  like "A, B, C", and fills in the data type of each field.
    private static <T extends BaseTable<T, ?>> String buildColumnNames(T table, List<Field> fields, List<DataType> types)
                                       throws SQLException
    {
        // An empty field list is rejected because it would give a SELECT with no columns.
        if(fields.size() == 0)
            throw new SQLException("[PredefinedSQL.getSelectColumnNames] alFields is empty");

        StringBuilder stringBuilder = new StringBuilder(256);

        try
        {
            for(int i=0; i < fields.size(); i++)
            {
                Field field = fields.get(i);

                if(i != 0)
                    stringBuilder.append(",").append(" ");

                // Columns are separated by ", ", so the fields A, B and C give "A, B, C".
                stringBuilder.append(table.getColumnNames(field));
                
                // The type comes from the field's Java type alone and is appended in field order,
                // so types stays parallel to the column list.
                DataType type = DataType.getDataType(field.getType());
                types.add(type);
            }
        }
        catch(SecurityException e)
        {
            // Reflection errors are wrapped so that callers see only SQLException.
            throw new SQLException("[PredefinedSQL.getSelectColumnNames] Unexpected SecurityException",
                                      e);
        }
        catch(IllegalArgumentException e)
        {
            throw new SQLException("[PredefinedSQL.getSelectColumnNames] Unexpected IllegalArgumentException",
                                      e);
        }

        return stringBuilder.toString();
    }

    // ----------------------------------------------- Initializers/Finalizers
    public SqlExecutor(T table, 
            ArrayList<Field> whereFields, ArrayList<DataType> whereTypes, 
            ArrayList<Field> setFields, ArrayList<DataType> setTypes)
    {
        super();
        this.table = table;
        // A non-null list is stored as given, not copied, so later additions through this object
        // also change the caller's list.
        if (whereFields == null) 
        {
            this.whereFields = new ArrayList<Field>(32);
        } else 
        {
            this.whereFields = whereFields;
        }
        
        if (setFields == null) 
        {
            this.setFields = new ArrayList<Field>(32);
        } else 
        {
            this.setFields = setFields;
        }
        
        // Operators always starts empty; it gets entries only from appendColumnClause calls that
        // pass operators.
        this.operators = new ArrayList<String>(32);
        if (whereTypes == null) 
        {
            this.whereTypes = new ArrayList<DataType>(32);
        } else
        {
            this.whereTypes = whereTypes;
        }
        
        if (setTypes == null) 
        {
            this.setTypes = new ArrayList<DataType>(32);
        } else 
        {
            this.setTypes = setTypes;
        }
    }
    
    // ----------------------------------------------------- Instance Variables
    protected T table;
    /**
     * Assigned by the subclass constructor; close and every execute method need it set first.
     */
    protected PreparedStatementPool sqlStatement;
    protected boolean enabled = true;
    protected ArrayList<Field> whereFields; 
    protected ArrayList<Field> setFields; 
    /**
     * Holds one entry per where column, such as " >= ?". The range execute methods read it by the
     * same index as whereTypes.
     */
    protected ArrayList<String> operators;
    protected ArrayList<DataType> whereTypes;
    protected ArrayList<DataType> setTypes;

    // This method generates a part of a SQL statement like "A < ?, B > ?, ...",
    //  adds the List fields (the column fields), and fills in the field types.
    // Also modifies the first parameter, StringBuilder queryBuilder, as it needs
    // to be passed as reference between method calls.
    @SneakyThrows
    protected void appendColumnClause(StringBuilder queryBuilder,
                                      List<Field> columnFields, String joinClause, String columnOperators,
                                      ArrayList<Field> resultFields, ArrayList<DataType> resultTypes)
    {
        if(columnFields == null || columnFields.isEmpty())
            throw new IllegalArgumentException("[PredefinedSQL.generateColumnClause] Empty liColumnFields is not allowed.");

        // The operator string is split on commas and must give exactly one operator per column;
        // for example ">=,<" with [Date, Date] and " AND " gives "Date >= ? AND Date < ?".
        String[] ops = (columnOperators != null) ? StringUtil.split(columnOperators, ",") : null;

        if(ops != null && ops.length != columnFields.size())
            throw new IllegalArgumentException("[PredefinedSQL.generateColumnClause] Number of operators in sCompareOperators does not match with the number of column fields in liColumnFields.");

        for(int i=0; i < columnFields.size(); i++)
        {
            Field columnField = columnFields.get(i);

            if(i != 0)
                queryBuilder.append(joinClause);

            queryBuilder.append(table.getColumnNames(columnField));
            // With no operators, every column uses " = ? " and nothing is added to operators.
            String compareClause = (ops != null ? " " + ops[i].trim() + " ?" : " = ? "); 
            queryBuilder.append(compareClause);
            // Remember the compare operation for range queries
            if(ops != null)
                this.operators.add(compareClause);
            try
            {
                // The field and its type are appended together so that resultFields and
                // resultTypes keep the same positions for the later binding loops.
                resultFields.add(columnField);
                resultTypes.add(table.getDataTypes(columnField));
            }
            catch(SecurityException e)
            {
                // Lombok's SneakyThrows lets this checked exception leave a method that declares
                // none.
                throw new SQLException("[PredefinedSQL.generateColumnClause] Unexpected SecurityException",
                                          e);
            }
        }
        
    }

    public PreparedStatementPool getSqlStatement()
    {
        return sqlStatement;
    }
    
    // Selects a single row using the given connection.
    @SneakyThrows
    public R selectRow(Connection ownedConn, R row)
    {
        // Stays true unless the query ran and the first row, or null, was produced; it is then
        // passed to returnStatement in the finally block.
        boolean isFailed = true;
        PreparedStatement statement = sqlStatement.getStatement(ownedConn);
        
        try
        {
            ResultSet rsInner = executeQuery(row, statement);
            
            try 
            {
                // A null pool means closing the iterator never releases the caller's connection.
                RowIterator<T, R> iterator = 
                        new RowIterator<T, R>(null, ownedConn, sqlStatement, statement, 
                                                  rsInner, table, setFields, setTypes);
                
                try
                {
                    R result = null;
                    // Only the first matching row is read; when there are no rows, the result is
                    // null.
                    if(iterator.hasNext()) 
                    {
                        result = iterator.nextRow();
                    }
                    isFailed = false;
                    return result;
                } 
                finally 
                {
                    iterator.close();
                }
            } 
            finally 
            {
                rsInner.close();
            }
        } 
        finally 
        {
            sqlStatement.returnStatement(statement, isFailed);
        }
    }
    
    public RowIterator<T, R> queryRows(ConnectionPool	connectionPool, R row)
    {
        // With no connection given, the overload below takes one from the pool, and the returned
        // iterator must be closed to give it back.
        return queryRows(connectionPool, null, row);
    }
    
    @SneakyThrows
    public RowIterator<T, R> queryRows(ConnectionPool	connectionPool, Connection ownedConn, R row)
    {
        // The method owns the connection only when it acquires it here.
        boolean isConnectionOwner = (ownedConn == null);
        ResultSet rsInner = null;
        PreparedStatement psInner = null;
        
        if (isConnectionOwner) 
        {
            ownedConn = connectionPool.getConnection();
        }
        
        try
        {
            psInner = sqlStatement.getStatement(ownedConn);
            
            rsInner = executeQuery(row, psInner);

            // On success nothing is released here: the iterator takes over the result set and
            // statement, and also the connection when it was acquired here.
            return new RowIterator<T, R>(isConnectionOwner ? connectionPool : null, ownedConn, sqlStatement, psInner,
                                   rsInner, table, setFields, setTypes);
        }
        catch(Throwable e)
        {
            // Any exception during the clean up is ignored.
            try
            {
                try 
                {
                    if(rsInner != null)
                        rsInner.close();
                }
                finally
                {
                    try 
                    {
                        if(psInner != null)
                            sqlStatement.returnStatement(psInner, true);
                    }
                    finally 
                    {
                        // Return connection to pool only if it is owner
                        if(isConnectionOwner)
                            connectionPool.releaseConnection(ownedConn);
                    }
                }
            }
            catch(Throwable ignoreException)
            {
            }
            // The original Throwable is wrapped after cleanup, and cleanup errors are swallowed so
            // they cannot replace it. Cleanup closes the result set, returns the statement with
            // true, and releases an owned connection, in that order.
            String errMsg = "[PredefinedSQL.executeQuery] Unknown exception. Error='" + e.getMessage() + "'";
            throw new SQLException(errMsg, e);
        }
        
    }

    @SneakyThrows
    public RowIterator<T, R> queryRows(ConnectionPool	connectionPool, Connection ownedConn, R row, R row1)
    {
        boolean isConnectionOwner = (ownedConn == null);
        ResultSet rsInner = null;
        PreparedStatement psInner = null;
        
        if (isConnectionOwner) 
        {
            ownedConn = connectionPool.getConnection();
        }
        
        try
        {
            psInner = sqlStatement.getStatement(ownedConn);
            
            // Binds where values from two rows: a column whose operator contains ">" takes its
            // value from row, and every other column takes it from row1.
            rsInner = executeQuery(row, row1, psInner);

            return new RowIterator<T, R>(isConnectionOwner ? connectionPool : null, ownedConn, sqlStatement, psInner,
                                   rsInner, table, setFields, setTypes);
        }
        catch(Throwable e)
        {
            // Any exception during the clean up is ignored.
            try
            {
                try 
                {
                    if(rsInner != null)
                        rsInner.close();
                }
                finally
                {
                    try 
                    {
                        if(psInner != null)
                            sqlStatement.returnStatement(psInner, true);
                    }
                    finally 
                    {
                        // Return connection to pool only if it is owner
                        if(isConnectionOwner)
                            connectionPool.releaseConnection(ownedConn);
                    }
                }
            }
            catch(Throwable e1)
            {
            }
            String errMsg = "[PredefinedSQL.executeQuery] Unknown exception. Error='" + e.getMessage() + "'";
            throw new SQLException(errMsg, e);
        }
    }
    
    @SneakyThrows
    public RowIterator<T, R> queryRows(ConnectionPool	connectionPool, Connection ownedConn, R lowRow, R highRow, R equalRow, List<R> excludeRows)
    {
        boolean isConnectionOwner = (ownedConn == null);
        ResultSet rsInner = null;
        PreparedStatement psInner = null;
        
        if (isConnectionOwner) 
        {
            ownedConn = connectionPool.getConnection();
        }
        
        try
        {
            psInner = sqlStatement.getStatement(ownedConn);
            
            // Each where value is chosen by its operator from the low, high, equal or excluded
            // rows.
            rsInner = executeQuery(lowRow, highRow, equalRow, excludeRows, psInner);

            return new RowIterator<T, R>(isConnectionOwner ? connectionPool : null, ownedConn, sqlStatement, psInner,
                                   rsInner, table, setFields, setTypes);
        }
        catch(Throwable e)
        {
            // Any exception during the clean up is ignored.
            try
            {
                try 
                {
                    if(rsInner != null)
                        rsInner.close();
                }
                finally
                {
                    try 
                    {
                        if(psInner != null)
                            sqlStatement.returnStatement(psInner, true);
                    }
                    finally 
                    {
                        // Return connection to pool only if it is owner
                        if(isConnectionOwner)
                            connectionPool.releaseConnection(ownedConn);
                    }
                }
            }
            catch(Throwable e1)
            {
            }
            String errMsg = "[PredefinedSQL.executeQuery] Unknown exception. Error='" + e.getMessage() + "'";
            throw new SQLException(errMsg, e);
        }
    }

    /**
     * Binds the same way as the four-row query and returns the long in the first column of the
     * first result row.
     */
    public long countRows(ConnectionPool connectionPool, Connection ownedConn, R lowRow, R highRow, R equalRow,
            List<R> excludeRows) throws SQLException {
        long countRows = 0;
        PreparedStatement psInner = null;

        boolean isConnectionOwner = (ownedConn == null);

        if (isConnectionOwner) {
            ownedConn = connectionPool.getConnection();
        }

        try {
            boolean isUseable = true;
            psInner = sqlStatement.getStatement(ownedConn);
            try {
                countRows = executeCount(lowRow, highRow, equalRow, excludeRows, psInner);
                // The flag passed to returnStatement is true if executeCount throws, and false
                // once it has returned.
                isUseable = false;
                return countRows;
            } finally {
                sqlStatement.returnStatement(psInner, isUseable);
            }
        } finally {
            // Return connection to pool only if it is owner
            if (isConnectionOwner) {
                // Released only when taken from the pool above, so a caller's connection stays
                // open.
                connectionPool.releaseConnection(ownedConn);
            }
        }
    }
    
    @SneakyThrows
    private ResultSet executeWithRetry(PreparedStatement statement) {
        if (statement == null) {
            // Checked before the loop so that a missing statement fails at once instead of being
            // retried.
            throw new IllegalArgumentException("[PredefineSQL.executeQuery] PreparedStatement cannot be null.");
        }

        IdleTask task = null;
        int retry = 0;
        long lStartTime = -1;
        if (DEBUG) {
            lStartTime = System.currentTimeMillis();
        }

        // Retry after sleeping for 1 second when the database reports a retryable result code.
        while (true) {
            try {
                return statement.executeQuery();
            } catch (SQLiteException e) {
                // Up to 31 executions with 30 one-second sleeps: a retry counter value of 30 fails
                // the check and the exception is rethrown. Non-retryable codes are rethrown at
                // once.
                if ((retry++ < 30) && SqliteErrorCodes.isRetryable(e.getResultCode())) {
                    // The sleep helper is created only when the first retry is needed.
                    if (task == null) task = new IdleTask();
                    task.sleep(1 * 1000);
                } else {
                    throw e;
                }
            } finally {
                if (DEBUG) {
                    // Elapsed time is counted from before the first attempt, so it includes retry
                    // sleeps; with DEBUG on, each attempt past one second prints a line.
                    long lQueryExecutionTime = System.currentTimeMillis() - lStartTime;
                    if (lQueryExecutionTime > 1000) {
                        System.out.println("[PredefineSQL.executeQuery]" + DateUtil.getLogTime() + statement.toString()
                                + " lQueryExecutionTime=" + lQueryExecutionTime);
                    }
                }
            }
        }
    }
    
    public ResultSet executeQuery(R row, PreparedStatement statement) throws SQLException 
    {
        // Every where value is bound from the same row: with where fields [Type, Date], Type goes
        // to parameter 1 and Date to parameter 2.
        int i=1;
        
        Iterator<Field> itrWhere = 
                this.whereFields.iterator();
        
        Iterator<DataType> itrBind = 
                this.whereTypes.iterator();
        
        while (itrBind.hasNext()) 
        {
            DataType fileFmt = itrBind.next();
            // If there are more types than fields, the call fails; any fields beyond the number of
            // types are ignored.
            if (!itrWhere.hasNext()) 
            {
                throw new SQLException("[PredefinedSQL.executeQuery] Both itrUpdate and itrWhere becomes empty");
            }
            Field field = itrWhere.next();
            fileFmt.bind(statement, i++, field, row);
        }

        return executeWithRetry(statement);
    }
    
    public ResultSet executeQuery(R lowRow, R highRow, R equalRow, List<R> excludeRows, PreparedStatement statement) throws SQLException 
    {
	    int i=1;
	    
	    Iterator<Field> itrWhere = 
	            this.whereFields.iterator();
	
	    // k walks excludeRows in order, one entry for each "<>" column, so the list needs at least
	    // that many rows.
	    int k = 0;
	    for (int j=0; j<whereTypes.size(); j++)
	    {
            DataType fileFmt = whereTypes.get(j);
            // When operators has no entry at this position, the column is bound from equalRow.
            String compareOperation = operators != null && operators.size() > j ? operators.get(j) : null;
            if (!itrWhere.hasNext()) 
            {
                throw new SQLException("[PredefinedSQL.executeQuery] Both itrUpdate and itrWhere becomes empty");
            }
            Field field = itrWhere.next();
            // "<>" is tested first because it also contains ">" and "<". For example, the
            // operators " >= ?", " < ?", " <> ?" bind lowRow, highRow and excludeRows[0], in that
            // order.
            if (compareOperation != null && compareOperation.contains("<>")) {
                fileFmt.bind(statement, i++, field, excludeRows.get(k++));
            } else if (compareOperation != null && compareOperation.contains(">")) {
                fileFmt.bind(statement, i++, field, lowRow);
            } else if (compareOperation != null && compareOperation.contains("<")) {
                fileFmt.bind(statement, i++, field, highRow);
            } else {
                fileFmt.bind(statement, i++, field, equalRow);
            }
	    }
	
	    return executeWithRetry(statement);
    }
    
    public long executeCount(R lowRow, R highRow, R equalRow, List<R> excludeRows, PreparedStatement statement) throws SQLException {
        int i = 1;

        Iterator<Field> itrWhere = this.whereFields.iterator();

        int k = 0;
        // Uses the same operator-to-row rules as the four-row executeQuery, so a count matches the
        // rows that query would return.
        for (int j = 0; j < whereTypes.size(); j++) {
            DataType fileFmt = whereTypes.get(j);
            String compareOperation = operators != null && operators.size() > j ? operators.get(j) : null;
            if (!itrWhere.hasNext()) {
                throw new SQLException("[PredefinedSQL.executeCountQuery] Both itrUpdate and itrWhere becomes empty");
            }
            Field field = itrWhere.next();
            if (compareOperation != null && compareOperation.contains("<>")) {
                fileFmt.bind(statement, i++, field, excludeRows.get(k++));
            } else if (compareOperation != null && compareOperation.contains(">")) {
                fileFmt.bind(statement, i++, field, lowRow);
            } else if (compareOperation != null && compareOperation.contains("<")) {
                fileFmt.bind(statement, i++, field, highRow);
            } else {
                fileFmt.bind(statement, i++, field, equalRow);
            }
        }

        ResultSet rsInner = executeWithRetry(statement);
        try {
            // A count query must return at least one row; only the first column of the first row
            // is read.
            if (!rsInner.next()) {
                throw new SQLException("[BaseTable.size] GET_SIZE_SQL must have exactly one row ");
            }

            long size1 = rsInner.getLong(1);
            return size1;
        } finally {
            if (rsInner != null) {
                rsInner.close();
            }
        }
    }
    
    public ResultSet executeQuery(R lowRow, R highRow, PreparedStatement statement) throws SQLException 
    {
	    int i=1;
	    
	    Iterator<Field> itrWhere = 
	            this.whereFields.iterator();
	
	    for (int j=0; j<whereTypes.size(); j++)
	    {
            DataType fileFmt = whereTypes.get(j);
            String compareOperation = operators != null && operators.size() > j ? operators.get(j) : null;
            if (!itrWhere.hasNext()) 
            {
                throw new SQLException("[PredefinedSQL.executeQuery] Both itrUpdate and itrWhere becomes empty");
            }
            Field field = itrWhere.next();
            // Any operator containing ">" takes lowRow; "<", "=" or no operator takes highRow.
            if (compareOperation != null && compareOperation.contains(">")) {
                fileFmt.bind(statement, i++, field, lowRow);
            } else {
                fileFmt.bind(statement, i++, field, highRow);
            }
	    }
	
	    return executeWithRetry(statement);
    }
    
    // Called after statement.executeUpdate() succeeds.
    // Can be overriden by sub-class to do any postprocessing
    protected void afterUpdate(PreparedStatement statement, R row) throws SQLException
    {
        // default no op
    }

    public int executeUpdate(Connection connection, R row) 
    {
        // The same row supplies both the set values and the where values.
        return executeUpdate(connection, row, row);
    }
    
    @SneakyThrows
    public int executeUpdate(Connection connection, R updateRow, R whereRow) 
    {
        // Goes to false only after the update and afterUpdate succeed, and is passed to
        // returnStatement in the finally block.
        boolean isUseable = true;
          
        final PreparedStatement statement = sqlStatement.getStatement(connection);
        try 
        {
            int i=1;
            
            // A null updateRow skips the set values, and the where values then start at parameter
            // 1.
            if (updateRow != null) 
            {
                Iterator<Field> itrSet = setFields.iterator();
                Iterator<DataType> itrUpdate = setTypes.iterator();

                while (itrUpdate.hasNext()) 
                {
                    DataType fileFmt = itrUpdate.next();
                    
                    if (!itrSet.hasNext()) 
                    {
                        throw new SQLException("[PredefinedSQL.executeUpdate] Both itrSet becomes empty");
                    }
                    
                    Field field = itrSet.next();
                    fileFmt.bind(statement, i++, field, updateRow);
                }
            }
            
            // Where indexes continue after the set values. For example, set [Name, Date] and where
            // [ID] bind Name to 1, Date to 2 and ID to 3.
            if(whereRow != null) 
            {
                Iterator<Field> itrWhere = this.whereFields.iterator();
                Iterator<DataType> itrBind = this.whereTypes.iterator();

                while (itrBind.hasNext())
                {
                    DataType fileFmt = itrBind.next();
                    
                    if (!itrWhere.hasNext()) 
                    {
                        throw new SQLException("[PredefinedSQL.executeUpdate] Both itrBind becomes empty");
                    }
                    
                    Field field = itrWhere.next();
                    fileFmt.bind(statement, i++, field, whereRow);
                }
            }
            
            IdleTask task = new IdleTask();
            int retry = 0;

            // Retry after sleeping for 1 second when the database reports a retryable result code.
            while (true) {
                int updatedRow;
                try {
                    updatedRow = statement.executeUpdate();
                } catch (SQLiteException e) {
                    // The update gets its own budget of 30 retries with one-second sleeps; other
                    // SQLite errors are rethrown at once.
                    if ((retry++ < 30) && (SqliteErrorCodes.isRetryable(e.getResultCode()))) {
                        task.sleep(1000L);
                        continue;
                    }
                    throw e;
                }

                // afterUpdate has a separate budget of 30 retries, and a retry runs only
                // afterUpdate again, so the update itself is not repeated.
                int afterUpdateRetry = 0;
                while (true)
                {
                    try {
                        afterUpdate(statement, updateRow);

                        isUseable = false;
                        return updatedRow;
                    } catch (SQLiteException e)
                    {
                        if ((afterUpdateRetry++ < 30) && (SqliteErrorCodes.isRetryable(e.getResultCode())))
                        {
                            task.sleep(1000L);
                        } else
                        {
                            throw e;
                        }
                    }
                }
            }

            
        } 
        finally 
        {
            sqlStatement.returnStatement(statement, isUseable);
        }
    }

    public void close()
    {
        // Closes through the pool, so it needs sqlStatement to have been set by the subclass
        // constructor.
        sqlStatement.close();
    }

}
