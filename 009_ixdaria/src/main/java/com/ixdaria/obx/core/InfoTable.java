/*
 * Key-value store in an SQLite "info" table over a connection supplied by the caller. The
 * constructor creates the table and commits straight away, so the object is usable as soon as it
 * is built. Inserts borrow a pooled prepared statement, bind key then value, and commit. Lookups
 * return the value column of the first matching row, or null.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@Table(
  name = "info",
  key = "(key)"
)
public class InfoTable implements IEntity, DBConstant
{
    private final Connection conn;
    
    private static final String[] INSERT_INFO_COLUMNS = { INFO_COLUMNS.KEY.toString(), INFO_COLUMNS.VALUE.toString() };
    /**
     * Selects only the value column, which getValue then reads by that column's name.
     */
    private static final String   GET_INFO_FROM_DB_SQL  = "SELECT " + INFO_COLUMNS.VALUE + " FROM info WHERE " + INFO_COLUMNS.KEY + " = ?;";
    /**
     * The column list and the placeholder count both come from INSERT_INFO_COLUMNS, so the
     * key-then-value binding order in insertInfo must follow that array.
     */
    private static final String   INSERT_INFO_SQL       = "INSERT INTO info (" + StringUtil.merge(INSERT_INFO_COLUMNS, ",") + ")" + " VALUES" + "(" + SQLiteDatabase.getPlaceholders(INSERT_INFO_COLUMNS.length) + ");";
    public static final String    INITIAL_VERSION       = "1000";
    public static final String    LATEST_VERSION        = "1000";
    
    public InfoTable(Connection conn) throws SQLException
    {
        this.conn = conn;
        createInfoTable();
        // Table creation is committed here, before any insert or lookup can run on this object.
        this.conn.commit();
    }
    
    private void createInfoTable() throws SQLException
    {
        executeStatement(createInfoTableSql());
    }
    
    private String createInfoTableSql()
    {
        return DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
    }
    
    public void insertInfo(String key, String value) throws SQLException
    {
        // A new pool object is built on each call around the insert SQL; the borrowed statement is
        // released in finally even when binding or execution fails.
        PreparedStatementPool pool = new PreparedStatementPool(INSERT_INFO_SQL);
        PreparedStatement stmt = pool.borrow(this.conn);

        try
        {
            int i = 1;
            stmt.setString(i++, key);
            stmt.setString(i++, value);
            stmt.executeUpdate();
        }
        finally
        {
            pool.release(stmt);
        }
        
        // Commit runs only after the statement is released, and is skipped if executeUpdate threw,
        // leaving that failed insert uncommitted.
        this.conn.commit();
    }
    
    public String getValue(String key) throws SQLException
    {
        PreparedStatementPool pool = new PreparedStatementPool(GET_INFO_FROM_DB_SQL);
        PreparedStatement stmt = pool.borrow(this.conn);
        
        int i = 1;
        stmt.setString(i++, key);
        ResultSet rs = stmt.executeQuery();
        
        try
        {
            try
            {
                // Only the first matching row is read; an exception while reading is swallowed and
                // falls through to the null return, the same as no match.
                if (rs.next())
                    return rs.getString(INFO_COLUMNS.VALUE.toString());
            }
            catch (Exception ex)
            {
                 // ignore
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
	        pool.release(stmt);
        }
        
        return null;
    }

    /**
     * Prepares a fresh, unpooled statement, binds each value as a string in order, and always
     * closes it; with no values, as from createInfoTable, the SQL runs as given.
     */
    protected void executeStatement(String sql, String ...values) throws SQLException
    {
        PreparedStatement stmt = this.conn.prepareStatement(sql);
        
        try
        {
            // note: prepared statement parameters index alwayse start from 1
            for (int i = 0; values != null && i < values.length; i++)
                stmt.setString(i + 1, values[i]);
            
            stmt.execute();
        }
        finally
        {
            stmt.close();
        }
    }
}
