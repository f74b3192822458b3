/*
 * Stores table context cells as one SQL row per row index and property in a table named with a
 * "TC_" prefix, and reads them back ordered by row through TableContextIterator. insert flattens a
 * HeapEntry into row index, property id, type code, value bytes and a subnode flag. The SQL is
 * built on first use and held in PreparedStatementPools that dropTable closes after dropping the
 * table.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.HeapEntry;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PropertyEntry;
import com.ixdaria.cbs.SubnodeEntry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TableContextDB extends TableDB
{
  enum COLUMNS
  {
    /**
     * Autoincrement key column, filled by the database and left out of both insert and select.
     */
    ID,
    ROW_ID,
    PROP_ID,
    PROP_TYPE,
    VALUE,
    IS_NID;
  }

  private volatile PreparedStatementPool insertQuery = null;

  private volatile PreparedStatementPool selectAllQuery = null;

  private volatile PreparedStatementPool selectOrderedQuery = null;

  public TableContextDB(PstDatabase database, String tableName) throws SQLException
  {
    super(database, "TC_" + tableName);
  }

  @Override
  protected void createTable() throws SQLException
  {
    StringBuilder sql = new StringBuilder();
    
    // The unique constraint on ROW_ID and PROP_ID makes a second insert of the same property for
    // the same row fail.
    sql.append(COLUMNS.ID)
    .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
    .append(COLUMNS.ROW_ID)
    .append(" INTEGER NOT NULL, ")
    .append(COLUMNS.PROP_ID)
    .append(" SMAILLINT NOT NULL, ")
    .append(COLUMNS.PROP_TYPE)
    .append(" SMAILLINT NOT NULL, ")
    .append(COLUMNS.VALUE)
    .append(" VARBINARY NOT NULL, ")
    .append(COLUMNS.IS_NID)
    .append(" BOOLEAN NOT NULL, ")
    .append("CONSTRAINT unique_identifier UNIQUE(")
    .append(COLUMNS.ROW_ID).append(", ").append(COLUMNS.PROP_ID).append(")");
    
    database.createTable(tableName, sql.toString());
  }

  public void insert(HeapEntry row) throws SQLException
  {
    if (insertQuery == null)
    {
      StringBuilder sql = new StringBuilder(256);
      
      sql.append("INSERT INTO ").append(tableName).append(" (")
          .append(COLUMNS.ROW_ID).append(", ")
          .append(COLUMNS.PROP_ID).append(", ")
          .append(COLUMNS.PROP_TYPE).append(", ")
          .append(COLUMNS.VALUE).append(", ")
          .append(COLUMNS.IS_NID).append(") VALUES(?,?,?,?,?)");

      insertQuery = new PreparedStatementPool(sql.toString());
    }
    
    PreparedStatementPool query = insertQuery;
    PreparedStatement statement = query.getStatement(database.getConnection());

    try
    {
      int parameterIndex = 1;
      
      // The HeapEntry count is stored as ROW_ID, and TableContextIterator passes it back as the
      // HeapEntry's second argument.
      statement.setInt(parameterIndex++, row.getCount());
      
      PropertyEntry entry = row.getEntry();
      ShortPropertyTag property = entry.getProperty();
      
      statement.setShort(parameterIndex++, property.getId());
      statement.setShort(parameterIndex++, property.getType().getCode());
      // Subnode entries are stored through getData().toArray() as well; when IS_NID is true the
      // iterator reads the first four bytes of VALUE as the node id.
      statement.setBytes(parameterIndex++, entry.getData().toArray());
      // The flag follows the runtime class, so an instance of any SubnodeEntry subclass is flagged
      // too.
      statement.setBoolean(parameterIndex++, entry instanceof SubnodeEntry);
      statement.executeUpdate();
    }
    finally
    {
      query.returnStatement(statement);
    }
    // Batched like SubNodeTreeDB.insert: only every 4096th call through commit actually commits.
    database.commit();
  }

  public TableContextIterator select()
  {
    try
    {
      if (selectOrderedQuery == null)
      {
        StringBuilder sql = new StringBuilder(256);
        
        // Columns start at ordinal 1 so JDBC indexes match the ordinals the iterator uses; ROW_ID
        // ASC keeps each row's properties together but leaves their order within a row unset.
        sql.append("SELECT ")
           .append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1))
           .append(" FROM ").append(tableName)
           .append(" ORDER BY ").append(COLUMNS.ROW_ID).append(" ASC");
        
        selectOrderedQuery = new PreparedStatementPool(sql.toString());
      }
      
      PreparedStatementPool query = selectOrderedQuery;
      PreparedStatement statement = query.getStatement(database.getConnection());
      
      try
      {
        ResultSet resultSet = statement.executeQuery();
        
        // The statement stays borrowed until the iterator's refresh returns it to the pool.
        return new TableContextIterator(resultSet, statement, query);
      }
      catch (Throwable e)
      {
        // Returned here when the query fails, since no iterator will own the statement.
        query.returnStatement(statement);
        throw new Exception(e);
      }
    }
    catch (Throwable e)
    {
      // Rethrows without declaring it, so callers receive a checked Exception wrapping the
      // failure.
      throw sneakyThrow(e);
    }
  }

  @Override
  protected void dropTable() throws SQLException
  {
    // selectAllQuery is closed here too when set, alongside the two pools select and insert use.
    database.dropTable(tableName);

    if (insertQuery != null)
    {
      insertQuery.close();
      insertQuery = null;
    }
    if (selectAllQuery != null)
    {
      selectAllQuery.close();
      selectAllQuery = null;
    }
    if (selectOrderedQuery != null)
    {
      selectOrderedQuery.close();
      selectOrderedQuery = null;
    }
  }

  // Rethrows any throwable, checked or not, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
