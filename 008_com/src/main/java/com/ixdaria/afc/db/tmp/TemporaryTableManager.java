/*
 * Contract for a manager of temporary tables whose rows are TableRow classes: it creates a table
 * from a row class, writes, finds and updates rows, counts, clears or drops tables, and opens
 * cursors over them. The createTable overloads add a boolean, a thread count and a second boolean
 * in turn, and the interface leaves their effect to implementations. Every implementation shares
 * the debug constant, which is fixed when the interface is initialized.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.adt.UpdateEntry;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.locks.Lock;

public interface TemporaryTableManager {
  /**
   * Read once from the system property com.ixdaria.afc.db.tmp.debug with a case-insensitive match,
   * so only the text true in any case turns it on. Any other text, or an absent property (default
   * false), leaves it off. DefaultLogger.isDebug returns this value.
   */
  public static final boolean debug = System.getProperty("com.ixdaria.afc.db.tmp.debug", "false").equalsIgnoreCase("true");

  public RuntimeContext getPool();

  public File getTempDirectory();

  public <T extends TableRow> TemporaryTable<T> createTable(Class<T> c);

  public <T extends TableRow> TemporaryTable<T> createTable(Class<T> c, int iThreadCount);

  public <T extends TableRow> TemporaryTable<T> createTable(Class<T> c, boolean b);

  public <T extends TableRow> TemporaryTable<T> createTable(Class<T> c, boolean b, int iThreadCount);

  public <T extends TableRow> TemporaryTable<T> createTable(Class<T> c, boolean b, int iThreadCount, boolean b2);

  public <T extends TableRow> int addRow(TemporaryTable<T> t, T r);

  public <T extends TableRow> long replaceRow(TemporaryTable<T> t, T r, T r2, PreparedStatementPool p) throws SQLException;

  public <T extends TableRow> long insertRow(TemporaryTable<T> t, T r) throws SQLException;

  public <T extends TableRow> T findRow(TemporaryTable<T> t, PreparedStatementPool p, Class<T> c, T r) throws SQLException;

  public <T extends TableRow> int updateRows(TemporaryTable<T> t, List<UpdateEntry> l, String sSql, int iDefaultBuffer) throws SQLException;

  public void dropTable(TemporaryTable t) throws SQLException;

  public long countRows(TemporaryTable t) throws SQLException;

  public void cleanup();

  public void setDebugMode(boolean b);

  public <T extends TableRow> String getTableName(TemporaryTable<T> t);

  public <T extends TableRow> void setReadOnly(TemporaryTable<T> t, boolean b) throws SQLException;

  public <T extends TableRow> void clearTable(TemporaryTable<T> t);

  /**
   * Besides the table and row class, the cursor takes two rows, a Lock, SQL text, a row limit, a
   * fetch size and a TableConfig.
   */
  public <T extends TableRow> RowIterator<T> openCursor(TemporaryTable<T> t, Class<T> c, T b, T t2, Lock loc, String sSql, int iMaxRow, int iFetchSize, TableConfig tableConfig) throws SQLException;
}
