/*
 * Pools SQLite JDBC connections for one database file, opening each one through an
 * SQLiteDataSource built from the given config. Each new connection has auto-commit off and gets
 * the REGEXP and REGEXP_EXTRACT functions. Both functions share this pool's patternCache of
 * compiled patterns. A connection released for destruction has both functions removed again, and
 * opening a connection retries while SQLite reports busy.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.sqlite.Function;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;
import org.sqlite.SQLiteException;

public class SqliteConnectionPool extends AbstractConnectionPool {

    /**
     * Holds compiled patterns keyed by expression text; both regexp functions fill it on first use
     * of an expression.
     */
    final Map patternCache = new HashMap();

    private String dbPath;
    private SQLiteDataSource dataSource;

    public SqliteConnectionPool(String dbPath, boolean dropExisting, SQLiteConfig config) {
        // Starts with no pooled connections and an upper limit of Integer.MAX_VALUE.
        this(dbPath, 0, Integer.MAX_VALUE, dropExisting, config);
    }

    public SqliteConnectionPool(String dbPath
            , int initPoolSize
            , int maxPoolSize
            , boolean dropExisting
            , SQLiteConfig config) {
        super(null, SQLiteDB.jdbcUrl(dbPath), null, null, initPoolSize, maxPoolSize);
        if (dropExisting) {
            // The existing database file is deleted before the pool is set up, so the first
            // connection opens a new database.
            FileUtil.delete(new File(dbPath));
        }
        this.dbPath = dbPath;
        this.dataSource = new SQLiteDataSource(config);
        dataSource.setUrl(url);
    }

    public String getPath() {
        return dbPath;
    }

    private void registerFunctions(Connection conn) throws SQLException {
        Function.create(conn, "REGEXP", new RegexpFunction(this));
        // REGEXP_EXTRACT is registered with three arguments and marked deterministic.
        Function.create(conn, "REGEXP_EXTRACT", new RegexpExtractFunction(this), 3, Function.FLAG_DETERMINISTIC);
    }

    private void unregisterFunctions(Connection conn) throws SQLException {
        Function.destroy(conn, "REGEXP");
        Function.destroy(conn, "REGEXP_EXTRACT");
    }

    @Override
    public synchronized void releaseConnection(Connection conn, boolean destroy, boolean validate) throws SQLException {
        try {
            // Functions are removed only from connections that are being destroyed and are still
            // open. The superclass release runs even if the removal throws.
            if (destroy && !conn.isClosed()) {
                unregisterFunctions(conn);
            }
        } finally {
            super.releaseConnection(conn, destroy, validate);
        }
    }

    @Override
    protected Connection newConnection() {
        try {
            int tryCount = 0;
            try {
                SQLiteDB.createParentDirectory(dbPath);
                // Only SQLITE_BUSY is retried. tryCount is compared before it is incremented, so
                // up to 10 retries are made, giving at most 11 attempts one second apart.
                for (; ; ) {
                    try {
                        Connection conn = dataSource.getConnection(null, null);
                        conn.setAutoCommit(false);
                        registerFunctions(conn);
                        return conn;
                    } catch (SQLiteException be) {
                        /**
                         * Shield SQLITE_BUSY exception
                         */
                        if (tryCount++ < 10 && SqliteErrorCodes.isBusy(be.getResultCode())) {
                            wait(1000);
                        } else {
                            throw be;
                        }
                    }
                }

            } catch (InterruptedException ie) {
                String sMsg = "[SQLiteConnPool.newConnection] Unexpected InterruptedException, Error="
                        + ie.getMessage();
                // An interruption during the wait becomes an SQLException that keeps the original
                // as its cause.
                throw new SQLException(sMsg, ie);
            }
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions leave newConnection even though its signature
            // declares none.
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
