package com.ixdaria.obx.core;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@Table(name = "info"
        , keyColumns = "(key)")
public class InfoTable implements IEntity, DBConstant {
    private final Connection conn;

    /**
     * Column order here sets the bind indexes: key is 1, value is 2.
     */
    private static final String[] INSERT_INFO_COLUMNS = {INFO_COLUMNS.KEY.toString() // 1
            , INFO_COLUMNS.VALUE.toString()};

    private static final String GET_INFO_FROM_DB_SQL = "SELECT "
            + INFO_COLUMNS.VALUE +
            " FROM info WHERE " + INFO_COLUMNS.KEY + " = ?;";

    private static final String INSERT_INFO_SQL = "INSERT INTO info ("
            + StringUtil.merge(INSERT_INFO_COLUMNS, ",") + ") VALUES(" + SqliteDatabase.buildPlaceholders(INSERT_INFO_COLUMNS.length) + ");";

    //The initial DB version
    public static final String INITIAL_VERSION = "1000";

    //The latest DB version
    public static final String LATEST_VERSION = "1000";

    /**
     * The table is created and committed in the constructor, so the connection must have
     * auto-commit turned off.
     */
    public InfoTable(Connection conn) throws SQLException {
        this.conn = conn;

        // create Table
        createTable();

        //Flush DB data into disk
        conn.commit();
    }

    /**
     * Create table - Info Table if not exist.
     */
    private void createTable() throws SQLException {
        executeSql(getCreateTableSql());
    }

    /**
     * Get the create table statement.
     */
    private String getCreateTableSql() {
        return INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
    }

    /**
     * Inserts a key/value pair into the info table.
     */
    public void insertInfo(String sKey, String sValue) throws SQLException {
        PreparedStatement stmt = null;
        PreparedStatementPool psPool = new PreparedStatementPool(INSERT_INFO_SQL);
        // The statement is taken before the try and always released in finally, even when
        // execution fails.
        stmt = psPool.get(conn);

        try {
            // Bind the info parameter to the insert statement
            stmt.setString(1, sKey);
            stmt.setString(2, sValue);
            // Execute the insert
            stmt.executeUpdate();
        } finally {
            psPool.release(stmt);
        }

        //Flush DB to disk
        conn.commit();
    }

    /**
     * Gets the value of the given key, or null if not found.
     */
    public String getValue(String sKey) throws SQLException {
        String sValue = null;
        PreparedStatement psmt = null;
        PreparedStatementPool psPool = new PreparedStatementPool(GET_INFO_FROM_DB_SQL);
        psmt = psPool.get(conn);
        psmt.setString(1, sKey);
        ResultSet preRS = psmt.executeQuery();

        try {
            try {
                // Only the first row is read; keys are unique, so there is at most one.
                while (preRS.next()) {
                    sValue = preRS.getString(INFO_COLUMNS.VALUE.toString());
                    break;
                }
            } catch (Exception e) {
                // A read error is reported as a missing key (null) rather than thrown.
                sValue = null;
            } finally {
                preRS.close();
            }
        } finally {
            psPool.release(psmt);
        }
        return sValue;
    }

    /**
     * All values are bound as strings in order, starting at index 1; null values means no
     * parameters.
     */
    protected void executeSql(String aSql, String... aValues) throws SQLException {
        PreparedStatement stmt = conn.prepareStatement(aSql);

        try {
            // Bind all parameters
            int iParamCount = aValues == null ? 0 : aValues.length;

            for (int i = 0; i < iParamCount; i++) {
                stmt.setString(1 + i, aValues[i]);
            }
            stmt.execute();
        } finally {
            stmt.close();
        }
    }

}
