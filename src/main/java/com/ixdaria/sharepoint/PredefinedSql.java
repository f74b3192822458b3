/*
 * Runs one prepared SQL statement against SQLite, binding values taken from RecordRow objects
 * through reflected fields. whereFields and whereBinders are walked in step to fill the where
 * parameters, and setFields with setBinders fill the set parameters. Queries go through bindWhere
 * and are read with RowIterator2 and the row mapper. Updates bind set values first, then where
 * values, and then execute. Statements are taken from a PreparedStatementPool and returned to it,
 * and each execution retries while SQLite reports busy.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.afc.db.sqlite.IConstants;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.sqlite.SQLiteException;

public class PredefinedSql implements SqliteSettings {

    private final static ArrayList emptyParams = new ArrayList(0);
    private final static ArrayList emptyResults = new ArrayList(0);

    /**
     * Parallel lists: the field at each position is bound by the DataType binder at the same
     * position, and the binder list decides how many parameters are bound.
     */
    protected ArrayList whereFields;
    protected ArrayList setFields;

    protected ArrayList whereBinders;
    protected ArrayList setBinders;

    /**
     * Supplies a prepared statement for a connection and takes it back on release, together with a
     * flag.
     */
    protected PreparedStatementPool statementProvider;

    protected RowTable rowMapper;


    /**
     * Query the first record matching the condition.
     */
    public RecordRow queryOne(Connection conn, RecordRow row) throws SQLException {
        // The flag passed to release stays true if binding, querying or reading throws, and
        // becomes false once the row, or null, has been read.
        boolean success = true;
        PreparedStatement statement = statementProvider.prepare(conn);
        try {
            ResultSet resultSet = bindWhere(row, statement);
            try {
                // No pool is passed here, unlike queryIterator with a borrowed connection. Only
                // the first row is read, and null means no row matched.
                final RowIterator2 rowIterator = new RowIterator2(null, conn, statementProvider, statement, resultSet, rowMapper, setFields, setBinders);
                try {
                    RecordRow result = rowIterator.hasNext() ? rowIterator.readRow() : null;
                    success = false;
                    return result;
                } finally {
                    rowIterator.close();
                }
            } finally {
                resultSet.close();
            }
        } finally {
            statementProvider.release(statement, success);
        }
    }

    public RowIterator2 queryIterator(ConnectionPool pool, Connection conn, RecordRow row) throws SQLException {

        // A null connection means one is borrowed from the pool. The pool is then handed to
        // RowIterator2; otherwise null is passed in its place.
        boolean newConn = (conn == null);

        ResultSet resultSet = null;
        PreparedStatement statement = null;
        if (newConn) {
            conn = pool.getConnection();
        }
        try {
            Connection iterConn = conn;
            statement = statementProvider.prepare(iterConn);
            resultSet = bindWhere(row, statement);
            return new RowIterator2(newConn ? pool : null, conn, statementProvider
                    , statement
                    , resultSet
                    , rowMapper, setFields, setBinders);
        } catch (Throwable e) {
            // On failure, cleanup runs in a fixed order: result set, then statement (released with
            // true), then the borrowed connection. Each step sits in a finally, so a step that
            // fails does not skip the next one. Cleanup errors are dropped, and the original error
            // is wrapped in an SQLException.
            try {
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } finally {
                    try {
                        if (statement != null) {
                            statementProvider.release(statement, true);
                        }
                    } finally {
                        if (newConn) {
                            pool.returnConnection(conn);
                        }
                    }
                }
            } catch (Throwable e2) {
                // errors while cleaning up are ignored
            }
            String message = "[PredefinedSQL.executeQuery] Unknown exception. Error='"
                    + e.getMessage() + "'";
            throw new SQLException(message, e);
        }
    }

    private ResultSet executeQueryWithRetry(PreparedStatement preparedStatement) {
        try {
            if (preparedStatement == null)
                throw new IllegalArgumentException("[PredefineSQL.executeQuery] PreparedStatement cannot be null.");

            // Allows up to 30 busy retries one second apart, so the query runs at most 31 times.
            // Any other SQLiteException, or a busy one after the last retry, is rethrown.
            int tryCount = 0;
            long lStartTime = -1;
            Idle idle = null;
            // The start time is taken only once, so the debug line after each attempt shows the
            // time since the first attempt. It is printed only above 1000 ms.
            if (IConstants.DEBUG) {
                lStartTime = System.currentTimeMillis();
            }
            for (; ; ) {
                try {
                    return preparedStatement.executeQuery();
                } catch (SQLiteException be) {

                    /**
                     * Shield SQLITE_BUSY exception
                     */
                    if (tryCount++ < 30 && SqliteErrorCodes.isBusy(be.getResultCode())) {
                        if (idle == null) {
                            // Idle is created only when the first busy error occurs.
                            idle = new Idle();
                        }
                        idle.sleep(1000);
                    } else {
                        throw be;
                    }
                } finally {
                    if (IConstants.DEBUG) {
                        long lTimeUsed = System.currentTimeMillis() - lStartTime;
                        if (lTimeUsed > 1000) {
                            System.out.println("[PredefineSQL.executeQuery]" + LogPrefixProvider.getPrefix() + preparedStatement.toString() + " lQueryExecutionTime=" + lTimeUsed);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Bind the values read from <b>row</b> into the where parameters of the
     * prepared statement and execute the query.
     *
     * @param row       For each {@link #whereBinders} to bind the value
     * @param statement to bind
     * @return result of the query
     * @throws SQLException
     */
    public ResultSet bindWhere(RecordRow row, PreparedStatement statement) throws SQLException {
        // JDBC parameters are 1-based. The binders drive the loop: extra fields are ignored, but
        // fewer fields than binders throws an SQLException.
        int index = 1;
        final Iterator itrWhere = whereFields.iterator();
        final Iterator itrWB = whereBinders.iterator();
        while (itrWB.hasNext()) {
            if (itrWhere.hasNext()) {
                final Field field = (Field) itrWhere.next();
                final DataType fb = (DataType) itrWB.next();
                fb.bind(statement, index++, field, row);
            } else {
                throw new SQLException("[PredefinedSQL.executeQuery] Both itrUpdate and itrWhere becomes empty");
            }
        }
        return executeQueryWithRetry(statement);
    }

    protected void bindExtra(PreparedStatement statement, RecordRow row) throws SQLException {
    }


    /**
     * Execute an update statement with properties of <b>row</b>
     */
    public int executeUpdate(Connection conn, RecordRow row) {
        // Uses the same row for both the set values and the where values.
        return executeUpdateBoth(conn, row, row);
    }

    /**
     * Execute an update statement with properties of <b>rowSet</b> and
     * <b>rowWhere</b>
     *
     * @return Number of affected records
     */
    public int executeUpdateBoth(Connection conn, RecordRow rowSet, RecordRow rowWhere) {
        try {
            boolean success = true;
            int updateCount;
            PreparedStatement statement = statementProvider.prepare(conn);
            try {
                int index = 1;

                // Set parameters take the first indexes, and where parameters continue the
                // numbering: 2 set binders and 1 where binder get indexes 1, 2 and 3. A null row
                // skips its group entirely.
                if (rowSet != null) {
                    final Iterator itrSet = setFields.iterator();
                    final Iterator itrSetBH = setBinders.iterator();
                    while (itrSetBH.hasNext()) {
                        if (itrSet.hasNext()) {
                            final Field field = (Field) itrSet.next();
                            final DataType fb = (DataType) itrSetBH.next();
                            fb.bind(statement, index++, field, rowSet);

                        } else {
                            throw new SQLException("[PredefinedSQL.executeUpdate] Both itrSet becomes empty");
                        }
                    }
                }
                if (rowWhere != null) {
                    final Iterator itrBind = whereFields.iterator();
                    final Iterator itrWB = whereBinders.iterator();
                    while (itrWB.hasNext()) {
                        if (itrBind.hasNext()) {
                            final Field field = (Field) itrBind.next();
                            final DataType fb = (DataType) itrWB.next();
                            fb.bind(statement, index++, field, rowWhere);
                        } else {
                            throw new SQLException("[PredefinedSQL.executeUpdate] Both itrBind becomes empty");
                        }
                    }
                }
                int tryCount = 0;
                // One Idle serves both retry loops below.
                Idle idle = new Idle();
                for (; ; ) {
                    try {
                        updateCount = statement.executeUpdate();
                        break;
                    } catch (SQLiteException be) {

                        /**
                         * Shield SQLITE_BUSY exception
                         */
                        if (tryCount++ < 30 && SqliteErrorCodes.isBusy(be.getResultCode())) {
                            idle.sleep(1000);
                        } else {
                            throw be;
                        }
                    }
                }
                // bindExtra runs after the update with its own fresh budget of 30 busy retries;
                // the base bindExtra does nothing.
                tryCount = 0;
                for (; ; ) {
                    try {
                        bindExtra(statement, rowSet);
                        break;
                    } catch (SQLiteException be) {
                        /**
                         * Shield SQLITE_BUSY exception
                         */
                        if (tryCount++ < 30 && SqliteErrorCodes.isBusy(be.getResultCode())) {
                            idle.sleep(1000);
                        } else {
                            throw be;
                        }
                    }
                }
                // Reaching this line sets the release flag to false; any throw above leaves it
                // true.
                success = false;
                return updateCount;

            } finally {
                statementProvider.release(statement, success);
            }
        } catch (Throwable t) {
            // Checked exceptions, SQLException among them, leave through sneakyThrow even though
            // the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows the given throwable without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
