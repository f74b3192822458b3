/*
 * Keeps block b-tree records in a database table that the base class names from "BBT", one row per
 * block id with its byte offset and a short value. insertBlock and insert write one row each,
 * commit it and raise the inherited count. openSortedCursor and iterate return an iterator over
 * all rows in ascending block id. SQL statements are built on first use and reused through pools.
 * dropTable drops the table, closes both pools and resets count, so the next call rebuilds them.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PstBtreeRecord;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Define the block b-tree table in PST-DB.
 */
public class BlockBTreeDB extends CountedTableDB<PstBtreeRecord, BlockBTreeIterator> {
    /**
     * Column names of the table. ID takes ordinal 0 and is left out of the SELECT list, so each
     * other column's ordinal is its 1-based index in the result set, which the iterator reads by.
     */
    enum COLUMNS
    {
        /**
         * createTable makes no ID column; this constant only shifts the other ordinals.
         */
        ID,
        BID,
        BYTE_INDEX,
        CB;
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
    public BlockBTreeDB(PstDatabase database) throws SQLException {
        super(database, "BBT");
    }

    /**
     * BID is the primary key, so inserting a block id that is already present fails with an
     * SQLException.
     */
    @Override
    protected void createTable() throws SQLException {
        StringBuilder builder = new StringBuilder();
        builder.append(COLUMNS.BID);
        builder.append(" BIGINT PRIMARY KEY, ");
        builder.append(COLUMNS.BYTE_INDEX);
        builder.append(" BIGINT NOT NULL, ");
        builder.append(COLUMNS.CB);
        builder.append(" SHORT NOT NULL, ");
        builder.append("CONSTRAINT unique_identifier UNIQUE(").append(COLUMNS.BID).append(")");

        String sqlCreateTable = builder.toString();
        database.createTable(tableName, sqlCreateTable);
    }

    public void insertBlock(PstBtreeRecord record) throws SQLException {
        if (insertStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(tableName);
            sb.append(" (");
            sb.append(COLUMNS.BID);
            sb.append(", ");
            sb.append(COLUMNS.BYTE_INDEX);
            sb.append(", ");
            sb.append(COLUMNS.CB);
            sb.append(") VALUES(?,?,?)");
            String sqlInsert = sb.toString();
            insertStatement = new PreparedStatementPool(sqlInsert);
        }
        // A local copy keeps the same pool for getStatement and returnStatement even if dropTable
        // clears the field in between.
        final PreparedStatementPool stmtPool = insertStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        // The statement goes back to the pool even when executeUpdate fails; the commit and the
        // count increase happen only after a successful insert.
        try {
            int c = 1;
            BlockRefPair blocks = record.getBlock();
            stmt.setLong(c++, blocks.getBlockId().getValue());
            stmt.setLong(c++, blocks.getOffset().getValue());
            stmt.setShort(c++, record.getLevel());

            stmt.executeUpdate();
        } finally {
            stmtPool.returnStatement(stmt);
        }
        // Each row is committed on its own.
        database.commit();
        ++count;
    }

    @SneakyThrows
    public BlockBTreeIterator openSortedCursor() {
        if (selectStatement == null) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            sb.append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" ORDER BY ");
            sb.append(COLUMNS.BID);
            sb.append(" ASC");
            String sqlSelect = sb.toString();
            selectStatement = new PreparedStatementPool(sqlSelect);
        }
        final PreparedStatementPool stmtPool = selectStatement;
        PreparedStatement stmt = stmtPool.getStatement(database.getConnection());
        // On success the iterator receives the statement and its pool and keeps the statement
        // until it is done with it. On failure the statement is returned here and the error is
        // rethrown wrapped; @SneakyThrows lets the checked Exception escape without being
        // declared.
        try {
            ResultSet rs = stmt.executeQuery();
            return new BlockBTreeIterator(rs, stmt, stmtPool);
        } catch (Throwable e) {
            stmtPool.returnStatement(stmt);
            throw new Exception(e);
        }
    }

    @Override
    protected void dropTable() throws SQLException {
        // The table is dropped first, so if that throws, the pools stay open and count keeps its
        // value.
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

    @Override
    public BlockBTreeIterator iterate() {
        // Gives the base class the rows in ascending BID order.
        return openSortedCursor();
    }

    /**
     * The name the block b-tree builder (BlockBTree) calls; same as insertBlock.
     */
    public void insert(PstBtreeRecord record) throws SQLException {
        insertBlock(record);
    }
}
