/*
 * Stores the properties of one property context as rows in a table named "PC_" plus the given
 * suffix, so each suffix has its own table. insertValue writes one row per property: its id, its
 * type code, its value bytes and whether the entry is a SubnodeEntry, then commits. openCursor
 * returns an iterator over every row, with no ORDER BY, so the row order is left to the database.
 * Statements are built on first use and reused through pools. dropTable drops the table and closes
 * whichever pools are open.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PropertyEntry;
import com.ixdaria.cbs.SubnodeEntry;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PropertyContextDB extends TableDB {
    /**
     * Column names of the table. ID takes ordinal 0 and is left out of the SELECT list, so each
     * other column's ordinal is its 1-based index in the result set, which the iterator reads by.
     */
    enum COLUMNS
    {
        /**
         * Here ID is a real auto-increment column, but it is still left out of the SELECT list.
         */
        ID,
        PROP_ID,
        PROP_TYPE,
        VALUE,
        IS_NID;
    }

    // Cached insert statement. It is released when the table is dropped.
    private volatile PreparedStatementPool insertStatement = null;

    // Never prepared in this class; released when the table is dropped.
    private volatile PreparedStatementPool selectByIdStatement = null;

    // Cached select-all statement. It is released when the table is dropped.
    private volatile PreparedStatementPool selectAllStatement = null;

    /**
     * Constructor.
     * 
     * @param database
     *            the database object.
     * @param tableSuffix
     *            the suffix of the table name.
     */
    public PropertyContextDB(PstDatabase database, String tableSuffix) throws SQLException {
        super(database, "PC_" + tableSuffix);
    }

    @Override
    protected void createTable() throws SQLException {
        StringBuilder builder = new StringBuilder();
        builder.append(COLUMNS.ID);
        builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        builder.append(COLUMNS.PROP_ID);
        builder.append(" SMAILLINT NOT NULL, ");
        builder.append(COLUMNS.PROP_TYPE);
        builder.append(" SMAILLINT NOT NULL, ");
        builder.append(COLUMNS.VALUE);
        // NOT NULL means an insert needs value bytes; an empty array is accepted, a null is not.
        builder.append(" VARBINARY NOT NULL, ");
        builder.append(COLUMNS.IS_NID);
        builder.append(" BOOLEAN NOT NULL, ");
        // A property id may appear once per type code: repeating the same id and type fails, while
        // the same id with a different type is allowed.
        builder.append("CONSTRAINT unique_identifier UNIQUE(").append(COLUMNS.PROP_ID).append(", ").append(COLUMNS.PROP_TYPE).append(")");

        String sqlCreateTable = builder.toString();
        database.createTable(tableName, sqlCreateTable);
    }

    public void insertValue(PropertyEntry prop) throws SQLException {
        if (this.insertStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(tableName);
            sb.append(" (");
            sb.append(COLUMNS.PROP_ID);
            sb.append(", ");
            sb.append(COLUMNS.PROP_TYPE);
            sb.append(", ");
            sb.append(COLUMNS.VALUE);
            sb.append(", ");
            sb.append(COLUMNS.IS_NID);
            sb.append(") VALUES(?,?,?,?)");
            String sqlInsert = sb.toString();
            this.insertStatement = new PreparedStatementPool(sqlInsert);
        }
        // A local copy keeps the same pool for getStatement and returnStatement even if dropTable
        // clears the field in between.
        final PreparedStatementPool stmtPool = this.insertStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        try {
            int c = 1;
            ShortPropertyTag tag = prop.getProperty();
            // The id and the type code are stored as separate shorts, which matches the unique
            // pair above.
            stmt.setShort(c++, tag.getId());
            stmt.setShort(c++, tag.getType().getCode());
            stmt.setBytes(c++, prop.getData().toBytes());
            // IS_NID is true for SubnodeEntry instances, including any subclass, and false for
            // every other entry.
            stmt.setBoolean(c++, prop instanceof SubnodeEntry);
            stmt.executeUpdate();
        } finally {
            stmtPool.returnStatement(stmt);
        }
        // Each property is committed on its own, and only after executeUpdate succeeds.
        database.commit();
    }

    @SneakyThrows
    public PropertyContextIterator openCursor() {
        if (selectAllStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            sb.append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            String sqlSelect = sb.toString();
            selectAllStatement = new PreparedStatementPool(sqlSelect);
        }
        final PreparedStatementPool stmtPool = selectAllStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        // On success the iterator takes over the statement and its pool; on failure the statement
        // is returned and the error is rethrown wrapped, as @SneakyThrows allows.
        try {
            ResultSet rs = stmt.executeQuery();
            return new PropertyContextIterator(rs, stmt, stmtPool);
        } catch (Throwable e) {
            stmtPool.returnStatement(stmt);
            throw new Exception(e);
        }
    }

    @Override
    protected void dropTable() throws SQLException {
        // This table keeps no row count, so dropping it only releases the pools, including
        // selectByIdStatement if it has been set.
        database.dropTable(tableName);
        if (insertStatement != null) {
            insertStatement.close();
            insertStatement = null;
        }
        if (selectByIdStatement != null) {
            selectByIdStatement.close();
            selectByIdStatement = null;
        }
        if (selectAllStatement != null) {
            selectAllStatement.close();
            selectAllStatement = null;
        }
    }
}
