/*
 * Declares the operations on temporary tables whose layout comes from a TableRow class: creating
 * them with optional flags and an int setting, adding, updating, deleting, finding and counting
 * rows, truncating or dropping a table, and opening row iterators. Row-level SQL work reports
 * failure as SQLException, while createTable, addRow, dropTable, countRows and truncateTable
 * declare no checked exceptions. openIterator takes a Lock from the caller; LockedRowIterator in
 * this package holds such a lock until its refresh is called.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.adt.IdEntry;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.PreparedStatementPool;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Manages temporary tables built from TableRow classes, as in createTable(IntRow.class), and their
 * rows and iterators.
 */
public interface TemporaryTableManager {
    /**
     * Read once when the interface is initialised. Only "true", in any letter case, turns it on;
     * changing the property later has no effect on this constant.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.debug"));

    ReplicateScheduler getHelper();

    File getTempDirectory();

    Collection<String> listColumns(TemporaryTable<? extends TableRow> temporaryTable, String str) throws SQLException;

    <T extends TableRow> TemporaryTable<T> createTable(Class<T> cls);

    <T extends TableRow> TemporaryTable<T> createTable(Class<T> cls, boolean z);

    <T extends TableRow> TemporaryTable<T> createTable(Class<T> cls, boolean z, int i);

    <T extends TableRow> TemporaryTable<T> createTable(Class<T> cls, boolean z, int i, boolean z2);

    <T extends TableRow> TemporaryTable<T> createTable(Class<T> cls, int i);

    <T extends TableRow> int addRow(TemporaryTable<T> temporaryTable, T t);

    <T extends TableRow> long updateRows(TemporaryTable<T> temporaryTable, T t, T t2, PreparedStatementPool preparedStatementPool) throws SQLException;

    <T extends TableRow> long deleteRow(TemporaryTable<T> temporaryTable, T t) throws SQLException;

    <T extends TableRow> int deleteByIds(TemporaryTable<T> temporaryTable, List<IdEntry> ids, String idColumn, int batchSize) throws SQLException;

    <T extends TableRow> T findRow(TemporaryTable<T> temporaryTable, PreparedStatementPool preparedStatementPool, Class<T> cls, T t) throws SQLException;


    /**
     * Takes the raw TemporaryTable type, so a table of any row type is accepted here and in
     * countRows.
     */
    void dropTable(TemporaryTable temporaryTable);

    long countRows(TemporaryTable temporaryTable);

    /**
     * Declares SQLException, so callers must handle a failed close.
     */
    void closeAll() throws SQLException;

    /**
     * The static debug constant is final and fixed when the interface is initialised, so this
     * setter cannot change it.
     */
    void setDebug(boolean z);

    <T extends TableRow> String getTableName(TemporaryTable<T> temporaryTable);

    <T extends TableRow> String getTableNameOf(Class<T> cls);

    <T extends TableRow> void setCacheEnabled(TemporaryTable<T> temporaryTable, boolean z);

    <T extends TableRow> void truncateTable(TemporaryTable<T> temporaryTable);

    <T extends TableRow> RowIterator<T> openIterator(TemporaryTable<T> temporaryTable, Class<T> cls, T t, T t2, Lock lock, String str, int i, int i2, IndexSpec indexSpec) throws SQLException;
}
