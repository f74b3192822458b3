/*
 * Stores NodeIndexEntry rows in a table named with an "SNT_" prefix and reads them back through
 * SubNodeTreeIterator. insert and select each build their SQL on first use and keep it in a
 * PreparedStatementPool, borrowing a statement per call on the database connection. Each insert
 * goes through PstDatabase.commit, which commits only every 4096th call, and TableDB.close forces
 * a final commit before dropTable removes the table and closes both pools.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SubNodeTreeDB extends TableDB
{
  enum COLUMNS
  {
    // Occupies ordinal 0 so that the ordinals match the 1-based JDBC column indexes
    ID,
    NID,
    BID_DATA,
    BID_SUB,
    NID_PARENT;
  }

  /**
   * Created on the first insert and closed by dropTable; selectQuery follows the same pattern for
   * select.
   */
  private volatile PreparedStatementPool insertQuery = null;

  private volatile PreparedStatementPool selectQuery = null;

  public SubNodeTreeDB(PstDatabase database, String tableName) throws SQLException
  {
    super(database, "SNT_" + tableName);
  }

  @Override
  protected void createTable() throws SQLException
  {
    StringBuilder sql = new StringBuilder();
    
    // NID is the primary key, so inserting a node id that already exists fails with a constraint
    // error; the ID constant gets no column in this table.
    sql.append(COLUMNS.NID)
    .append(" INTEGER PRIMARY KEY, ")
    .append(COLUMNS.BID_DATA)
    .append(" BIGINT NOT NULL, ")
    .append(COLUMNS.BID_SUB)
    .append(" BIGINT NOT NULL, ")
    .append(COLUMNS.NID_PARENT)
    .append(" INTEGER NOT NULL, ")
    .append("CONSTRAINT unique_identifier UNIQUE(").append(COLUMNS.NID).append(")");
    
    database.createTable(tableName, sql.toString());
  }

  public void insert(NodeIndexEntry row) throws SQLException
  {
    if (insertQuery == null)
    {
      StringBuilder sql = new StringBuilder(256);
      
      sql.append("INSERT INTO ").append(tableName).append(" (")
      .append(COLUMNS.NID).append(", ")
      .append(COLUMNS.BID_DATA).append(", ")
      .append(COLUMNS.BID_SUB).append(", ")
      .append(COLUMNS.NID_PARENT).append(") VALUES(?,?,?,?)");
      
      insertQuery = new PreparedStatementPool(sql.toString());
    }
    
    PreparedStatementPool query = insertQuery;
    PreparedStatement statement = query.getStatement(database.getConnection());

    try
    {
      // Null parts of the entry are stored as 0 because every column is NOT NULL, and they read
      // back as NodeId(0) or BlockIdBase.create(0), not as null.
      int parameterIndex = 1;
      
      NodeId nid = row.getNodeId();
      BlockIdBase bidData = row.getBlockId();
      BlockIdBase bidSub = row.getSubBlockId();
      NodeId nidParent = row.getParentNid();
      
      statement.setInt(parameterIndex++, nid != null ? nid.encode() : 0);
      statement.setLong(parameterIndex++, bidData != null ? bidData.getValue() : 0L);
      statement.setLong(parameterIndex++, bidSub != null ? bidSub.getValue() : 0L);
      statement.setInt(parameterIndex++, nidParent != null ? nidParent.encode() : 0);
      statement.executeUpdate();
    }
    finally
    {
      query.returnStatement(statement);
    }
    
    // Goes through the 4096-call batching in PstDatabase.commit, so most inserts stay uncommitted
    // until a later commit or close.
    database.commit();
  }

  public SubNodeTreeIterator select()
  {
    try
    {
      if (selectQuery == null)
      {
        StringBuilder sql = new StringBuilder(256);
        
        // The column list starts at ordinal 1, skipping ID, so in enum order each column's JDBC
        // index equals the ordinal SubNodeTreeIterator reads it by.
        sql.append("SELECT ")
           .append(StringUtil.merge(COLUMNS.values(), ",", 1, COLUMNS.values().length - 1))
           .append(" FROM ")
           .append(tableName);
        
        selectQuery = new PreparedStatementPool(sql.toString());
      }
      
      PreparedStatementPool query = selectQuery;
      PreparedStatement statement = query.getStatement(database.getConnection());
      
      try
      {
        ResultSet resultSet = statement.executeQuery();
        
        // On success the statement stays borrowed; the iterator returns it to the pool when
        // refresh runs at the end of the rows or on an error.
        return new SubNodeTreeIterator(resultSet, statement, query);
      }
      catch (Throwable e)
      {
        // If executing the query fails, the statement is returned here because no iterator will
        // own it.
        query.returnStatement(statement);
        throw new Exception(e);
      }
    }
    catch (Throwable e)
    {
      // sneakyThrow rethrows without declaring it, so a failed query reaches the caller as a
      // checked Exception wrapping the cause.
      throw sneakyThrow(e);
    }
  }

  @Override
  protected void dropTable() throws SQLException
  {
    // The pools are closed even when PstDatabase.dropTable leaves the table of a kept file in
    // place.
    database.dropTable(tableName);

    if (insertQuery != null)
    {
      insertQuery.close();
      insertQuery = null;
    }
    if (selectQuery != null)
    {
      selectQuery.close();
      selectQuery = null;
    }
  }

  // Rethrows any throwable, checked or not, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
