package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.pst.messaging.NamedPropertyEntry;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.NamedIntItem;
import com.ixdaria.cbs.NamedItem;
import com.ixdaria.cbs.NamedStringItem;
import com.ixdaria.cbs.PreparedStatementPool;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Define the name to identifier map in PST-DB. <br>
 * The table has the following column :
 * <ul>
 * <li>id: auto generated row id</li>
 * <li>lid_or_namespace: "G_" followed by the numeric name, or "S_" followed by the string name</li>
 * <li>guid: the name of the named item</li>
 * <li>prop_idx: the property index assigned to the name</li>
 * </ul>
 */
public class NameToIdMapDB extends TableDB {
    /**
     * Column names of the table. ID takes ordinal 0 and is left out of the SELECT list, so each
     * other column's ordinal is its 1-based index in the result set, which the iterator reads by.
     */
    enum COLUMNS
    {
        ID,
        LID_OR_NAMESPACE,
        GUID,
        PROP_IDX;
    }

    // Cached insert statement. It is released when the table is dropped.
    private volatile PreparedStatementPool insertStatement = null;

    // Never prepared in this class; released when the table is dropped.
    private volatile PreparedStatementPool updateStatement = null;

    // Cached select-all statement. It is released when the table is dropped.
    private volatile PreparedStatementPool selectAllStatement = null;

    // Cached find-id statement. It is released when the table is dropped.
    private volatile PreparedStatementPool findIdStatement = null;

    /**
     * Constructor.
     * 
     * @param database
     *            the database object.
     */
    public NameToIdMapDB(PstDatabase database) throws SQLException {
        super(database, "NM2ID");
    }

    @Override
    protected void createTable() throws SQLException {
        // On Windows both name columns compare case-insensitively, so names differing only in case
        // share one row and one index. On other systems they are distinct.
        String collate = SystemInfo.IS_WINDOWS ? " COLLATE NOCASE" : "";

        StringBuilder builder = new StringBuilder();
        builder.append(COLUMNS.ID);
        builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        // This column is case-insensitive on Windows.
        builder.append(COLUMNS.LID_OR_NAMESPACE).append(" TEXT NOT NULL").append(collate).append(", ");
        // This column is case-insensitive on Windows.
        builder.append(COLUMNS.GUID).append(" TEXT NOT NULL").append(collate).append(", ");
        builder.append(COLUMNS.PROP_IDX);
        builder.append(" SMAILLINT NOT NULL, ");
        // A (lid_or_namespace, guid) pair may occur only once, so inserting an existing pair
        // fails.
        builder.append("CONSTRAINT unique_identifier UNIQUE(").append(COLUMNS.LID_OR_NAMESPACE).append(", ").append(COLUMNS.GUID).append(")");

        String sqlCreateTable = builder.toString();
        database.createTable(tableName, sqlCreateTable);
    }

    /**
     * Returns the index already stored for this name, or records the entry's own column index when
     * the name is new. Numeric names are keyed with "G_" and string names with "S_". For example,
     * number 33 becomes "G_33" and string "33" becomes "S_33", so the two never collide.
     */
    public short getOrCreateId(NamedPropertyEntry entry) throws SQLException {
        String lidOrNamespace = null;
        final NamedItem namedItem = entry.getPropertyName();
        final String guid = namedItem.getName();
        if (namedItem instanceof NamedIntItem) {
            final int value = ((NamedIntItem) namedItem).getValue();
            lidOrNamespace = "G_" + String.valueOf(value);
        } else if (namedItem instanceof NamedStringItem) {
            final String value = ((NamedStringItem) namedItem).getValue();
            lidOrNamespace = "S_" + value;
        }

        // Named items that are neither numeric nor string are rejected before any lookup.
        if (lidOrNamespace == null) {
            throw new RuntimeException("[NameToIdMapDB.insert] Undefined NameToIdMapProp . ");
        }

        short id = findIdByName(lidOrNamespace, guid);
        // An existing mapping wins, and the entry's column index is then ignored. A negative
        // result means no row was found.
        if (id >= 0) {
            return id;
        }

        if (this.insertStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(tableName);
            sb.append(" (");
            sb.append(COLUMNS.LID_OR_NAMESPACE);
            sb.append(", ");
            sb.append(COLUMNS.GUID);
            sb.append(", ");
            sb.append(COLUMNS.PROP_IDX);
            sb.append(") VALUES(?,?,?)");
            String sqlInsert = sb.toString();
            this.insertStatement = new PreparedStatementPool(sqlInsert);
        }
        final PreparedStatementPool stmtPool = this.insertStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        try {
            int c = 1;
            stmt.setString(c++, lidOrNamespace);
            stmt.setString(c++, guid);
            stmt.setShort(c++, entry.getColumnIndex());
            stmt.executeUpdate();
        } finally {
            stmtPool.returnStatement(stmt);
        }
        database.commit();

        // The index returned is the one the entry supplied. The table itself assigns none.
        return entry.getColumnIndex();
    }

    /**
     * Returns the stored prop_idx for the pair, or -1 when there is no row. PROP_IDX.ordinal() is
     * used as the JDBC column position, so the order of the select list and of COLUMNS must stay
     * aligned.
     */
    @SneakyThrows
    private short findIdByName(String lidOrNamespace, String guid) {
        if (findIdStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            sb.append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(COLUMNS.LID_OR_NAMESPACE);
            sb.append(" = ?");
            sb.append(" AND " + COLUMNS.GUID);
            sb.append(" = ?");
            String sqlSelect = sb.toString();
            findIdStatement = new PreparedStatementPool(sqlSelect);
        }
        final PreparedStatementPool stmtPool = findIdStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        try {
            int c = 1;
            stmt.setString(c++, lidOrNamespace);
            stmt.setString(c++, guid);
            ResultSet rs = stmt.executeQuery();
            // The result set is closed before the statement goes back to the pool, where it may be
            // handed out again.
            try {
                return rs.next() ? rs.getShort(COLUMNS.PROP_IDX.ordinal()) : -1;
            } finally {
                rs.close();
            }
        } finally {
            stmtPool.returnStatement(stmt);
        }
    }

    /**
     * There is no ORDER BY, so rows arrive in whatever order the database returns. On success the
     * iterator holds the statement. On failure it is returned here and the error is rethrown.
     */
    @SneakyThrows
    public NameToIdMapIterator openCursor() {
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
        try {
            ResultSet rs = stmt.executeQuery();
            return new NameToIdMapIterator(rs, stmt, stmtPool);
        } catch (Throwable e) {
            stmtPool.returnStatement(stmt);
            throw new Exception(e);
        }
    }

    /**
     * Closes and clears every cached statement, including updateStatement, so a recreated table
     * gets fresh ones.
     */
    @Override
    protected void dropTable() throws SQLException {
        database.dropTable(tableName);
        if (insertStatement != null) {
            insertStatement.close();
            insertStatement = null;
        }
        if (updateStatement != null) {
            updateStatement.close();
            updateStatement = null;
        }
        if (selectAllStatement != null) {
            selectAllStatement.close();
            selectAllStatement = null;
        }
        if (findIdStatement != null) {
            findIdStatement.close();
            findIdStatement = null;
        }
    }
}
