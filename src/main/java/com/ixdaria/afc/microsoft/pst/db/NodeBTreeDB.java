package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PstNodeRecord;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Define the table to store NODE b-tree. <br>
 * The table has the following columns :
 * <ul>
 * <li>nid: the node identifier</li>
 * <li>bid_data: the BlockId of the node data</li>
 * <li>bid_sub: the BlockId for a subnodes</li>
 * <li>nid_parent: the parent node identifier, or 0 (zero) if there is none.</li>
 * </ul>
 */
public class NodeBTreeDB extends CountedTableDB<PstNodeRecord, NodeBTreeIterator> {
    /**
     * Column names of the table. ID takes ordinal 0 and is left out of the SELECT list, so each
     * other column's ordinal is its 1-based index in the result set, which the iterator reads by.
     */
    enum COLUMNS
    {
        ID,
        NID,
        BID_DATA,
        BID_SUB,
        NID_PARENT;
    }

    // Cached insert statement. It is released when the table is dropped.
    private volatile PreparedStatementPool insertStatement = null;

    // Cached select statement. It is released when the table is dropped.
    private volatile PreparedStatementPool selectStatement = null;

    /**
     * Constructor.
     * 
     * @param database
     *            the database object.
     */
    public NodeBTreeDB(PstDatabase database) throws SQLException {
        super(database, "NBT");
    }

    /**
     * NID is the primary key, so a repeated node id fails the insert.
     */
    @Override
    protected void createTable() throws SQLException {
        StringBuilder builder = new StringBuilder();
        builder.append(COLUMNS.NID);
        builder.append(" INTEGER PRIMARY KEY, ");
        builder.append(COLUMNS.BID_DATA);
        builder.append(" BIGINT NOT NULL, ");
        builder.append(COLUMNS.BID_SUB);
        builder.append(" BIGINT NOT NULL, ");
        builder.append(COLUMNS.NID_PARENT);
        builder.append(" INTEGER NOT NULL, ");
        builder.append("CONSTRAINT unique_identifier UNIQUE(").append(COLUMNS.NID).append(")");

        String sqlCreateTable = builder.toString();
        database.createTable(tableName, sqlCreateTable);
    }

    @SneakyThrows
    public void insertNode(PstNodeRecord record) {
        if (insertStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(tableName);
            sb.append(" (");
            sb.append(COLUMNS.NID);
            sb.append(", ");
            sb.append(COLUMNS.BID_DATA);
            sb.append(", ");
            sb.append(COLUMNS.BID_SUB);
            sb.append(", ");
            sb.append(COLUMNS.NID_PARENT);
            sb.append(") VALUES(?,?,?,?)");
            String sqlInsert = sb.toString();
            insertStatement = new PreparedStatementPool(sqlInsert);
        }
        final PreparedStatementPool stmtPool = insertStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        try {
            int c = 1;
            NodeId nid = record.getNode();
            BlockId dataId = record.getDataBlock();
            BlockId subNodeId = record.getSubNodeBlock();
            NodeId parentNid = record.getSubNode();

            stmt.setInt(c++, nid != null ? nid.encode() : 0);
            stmt.setLong(c++, dataId != null ? dataId.getValue() : 0);
            stmt.setLong(c++, subNodeId != null ? subNodeId.getValue() : 0);
            stmt.setInt(c++, parentNid != null ? parentNid.encode() : 0);

            stmt.executeUpdate();
        } finally {
            stmtPool.returnStatement(stmt);
        }
        database.commit();
        ++count;
    }

    /**
     * Rows come back in ascending NID order. On success the iterator holds the statement and must
     * return it to the pool. On failure it is returned here and the error is rethrown wrapped.
     */
    @SneakyThrows
    public NodeBTreeIterator openSortedCursor() {
        if (selectStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            sb.append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" ORDER BY ");
            sb.append(COLUMNS.NID);
            sb.append(" ASC");
            String sqlSelect = sb.toString();
            selectStatement = new PreparedStatementPool(sqlSelect);
        }
        final PreparedStatementPool stmtPool = selectStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        try {
            ResultSet rs = stmt.executeQuery();
            return new NodeBTreeIterator(rs, stmt, stmtPool);
        } catch (Throwable e) {
            stmtPool.returnStatement(stmt);
            throw new Exception(e);
        }
    }

    /**
     * Closes and forgets both cached statements so a recreated table rebuilds them. It also resets
     * count to zero.
     */
    @Override
    protected void dropTable() throws SQLException {
        database.dropTable(tableName);
        if (insertStatement != null) {
            insertStatement.close();
            insertStatement = null;
        }
        if (selectStatement != null) {
            selectStatement.close();
            selectStatement = null;
        }
        count = 0;
    }

    /**
     * Always yields a cursor sorted by node id.
     */
    @Override
    public NodeBTreeIterator iterate() {
        return openSortedCursor();
    }

    /**
     * The name the node b-tree builder (NodeBTree) calls; same as insertNode.
     */
    public void insert(PstNodeRecord record) {
        insertNode(record);
    }
}
