package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This enumeration maps the various columns for the WholeFileData table that stores the data of a
 * whole file.
 */
public enum WholeFileDataColumn
{
	/**
	 * Declaration order fixes the column order used by copyRow and by the INSERT and SELECT lists.
	 */
	ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"), // automatically generated id
	OFFSET("offset", 1, "INTEGER NOT NULL"),						        // offset into the block
	LENGTH("length", 1, "INTEGER NOT NULL"),                  // bytes within the block
	ORIGINAL_LENGTH("original_length", 1, "INTEGER NOT NULL"), // original size of this data.

	/**
	 * Kind 2 binds this column with getLong and setLong.
	 */
	CRYPTO("crypto", 2, "INTEGER NOT NULL"), // processing key used to handle encryption and compression
	
	RAW_CHECKSUM("raw_checksum", 0, "BLOB NOT NULL"),             // checksum of the chunk (prior to encryption and compression)
	RAW_CHECKSUM_TYPE("raw_checksum_type", 1, "INTEGER NOT NULL"),             // type of the checksum prior to encryption and compression
	CHECKSUM("checksum", 0, "BLOB NOT NULL"),             // checksum of the chunk (after compression and encryption)
	CHECKSUM_TYPE("checksum_type", 1, "INTEGER NOT NULL"),             // type of the checksum after compression and encryption
	BLOCK_ID("block_id", 2, "INTEGER NOT NULL"), // reference into the Block referring to the file in which
																																					// this chunk is located.
	COMPLETED("completed", 1, "INTEGER NOT NULL", "0"),             // whether or not the data was completed.
	/**
	 * The DEFAULT is the ordinal of VerifyStatus.UNKNOWN, so the order of VerifyStatus controls
	 * the stored value.
	 */
	RESTORE_DRILL_STATUS("restore_drill_status", 1, "INTEGER NOT NULL", String.valueOf(VerifyStatus.UNKNOWN.ordinal())),    // Integer status of block chunk during verification
  RESTORE_DRILL_STATUS_REASON("restore_drill_status_reason", 1, "INTEGER"),       // Integer status reason of block chunk during verification
  RESTORE_DRILL_JOB("restore_drill_job", 2, "INTEGER");                                            // job of the verification of the block chunk

	/**
	 * The name of this column name
	 */
	private final String columnName;

	/**
	 * The kind of column: 0 binary, 1 integer, 2 long, 3 short, 4 string or 5 boolean
	 */
	private final int columnKind;

	/**
	 * The sql definition for this column
	 */
	private final String sqlType;
	
	/**
   * The default value for this column
   */
  private final String defaultValue;

	/**
	 * Returns a copy of all of the values for this enum.
	 * 
	 * @return an array of all of the possible values for the WholeFileDataColumn object
	 */
	static
	public WholeFileDataColumn[] all()
	{
		// A copy is returned so that callers cannot alter the shared values() array.
		return values().clone();
	}

	/**
	 * Creates a column without a default value.
	 * 
	 * @param forName
	 *          the name of this column
	 * @param forKind
	 *          the kind of this column
	 * @param forDef
	 *          the database definition for this column
	 */
	private WholeFileDataColumn(final String forName, final int forKind, final String forDef)
	{
	  // Passing a null default means getDefinition leaves out the DEFAULT clause.
	  this(forName, forKind, forDef, null);
	}
	
  /**
   * Creates a column with the given default value.
   * 
   * @param forName
   *          the name of this column
   * @param forKind
   *          the kind of this column
   * @param forDef
   *          the database definition for this column
   * @param DefaultForValue
   *          the default value for this object or null if there is none.
   */
  private WholeFileDataColumn(final String forName, final int forKind, final String forDef, final String DefaultForValue)
  {
    this.columnName = forName;
    this.columnKind = forKind;
    this.sqlType = forDef;
    this.defaultValue = DefaultForValue;
  }

	/**
	 * Gets the column name from this enum
	 * 
	 * @return the column name
	 */
	public String getColumnName()
	{
		return columnName;
	}

	/**
	 * Takes the specified prepared statement and the result set and binds the values from the current
	 * row of the result set to the prepared statement.
	 * 
	 * @param stmt
	 *          a prepared statment.
	 * @param res
	 *          an open result set positioned at the row that is to be copied over.
	 * @param colno
	 *          the columm number of the prepared statement that is to be modified.
	 * @return a statement that has had this columns's value set according the result set's current
	 *         positions values.
	 * @throws SQLException
	 *           if there are any problems building or using the database
	 */
	public PreparedStatement bindColumn(PreparedStatement stmt, ResultSet res, int colno) throws SQLException
	{
		// A kind outside 0 to 5 leaves this parameter unbound.
		if (columnKind == 0)
			stmt.setBytes(colno, res.getBytes(columnName));
		else if (columnKind == 1)
		{
			int intValue = res.getInt(columnName);
			if (res.wasNull())
				stmt.setNull(colno, Types.INTEGER);
			else
				stmt.setInt(colno, intValue);
		}
		else if (columnKind == 2)
		{
			long longValue = res.getLong(columnName);
			if (res.wasNull())
				stmt.setNull(colno, Types.BIGINT);
			else
				stmt.setLong(colno, longValue);
		}
		else if (columnKind == 3)
			stmt.setShort(colno, res.getShort(columnName));
		else if (columnKind == 4)
			stmt.setString(colno, res.getString(columnName));
		else if (columnKind == 5)
			stmt.setBoolean(colno, res.getBoolean(columnName));
		return stmt;
	}

	/**
	 * Retrieves an string array listing all of the names that are in this enum.
	 * 
	 * @return all of the names that are in this enum
	 */
	public static String[] getColumnNames()
	{
		// Names are returned in declaration order, which is the binding order.
		WholeFileDataColumn[] infos = all();
		String names[] = new String[infos.length];
		for (int i = 0; i < names.length; i++)
			names[i] = infos[i].getColumnName();
		return names;
	}
	
	/**
   * Retrieves an string array listing the definitions of all of the columns in this enum.
   * 
   * @return all of the column definitions of this enum
   */
  public static String[] getColumnDefinitions()
  {
    // Each definition includes a DEFAULT clause only when a default was given.
    WholeFileDataColumn[] infos = all();
    String names[] = new String[infos.length];
    for (int i = 0; i < names.length; i++)
      names[i] = infos[i].getDefinition();
    return names;
  }
  
	/**
	 * Creates an sql create table statement
	 */
	public static String createTableSql()
	{
		// The column definitions are joined with ", " and the foreign key is appended after them.
		String sql = "CREATE TABLE IF NOT EXISTS wholeFileData ("
			+ StringUtil.join((Object[]) getColumnDefinitions(), ", ");
		// The foreign key uses the constant names BLOCK_ID and ID, since that is what string
		// concatenation produces.
		sql += ", FOREIGN KEY (" + BLOCK_ID + ") REFERENCES blockFile(" + ID + ")";
		return sql + ");";
	}

	/**
	 * Retreives the column list commencing with the specified position.
	 * 
	 * @param fromPos
	 *          the position to begin with.
	 * @return a comma delimited list of fields.
	 */
	public static String columnListFrom(final int fromPos)
	{
		// Passing fromPos 1 leaves out id so SQLite can autogenerate it.
		String[] names = getColumnNames();
		return StringUtil.join(names, ",", fromPos, names.length);
	}

	/**
	 * Takes the specified prepared statement and the result set and binds the values from the current
	 * row of the result set to the prepared statement.
	 * 
	 * @param stmt
	 *          a prepared statment.
	 * @param res
	 *          an open result set positioned at the row that is to be copied over.
	 * @return a statement that has had this columns's value set according the result set's current
	 *         positions values.
	 * @throws SQLException
	 *           if there are any problems building or using the database
	 */
	static
	public PreparedStatement copyRow(PreparedStatement stmt, ResultSet res) throws SQLException
	{
		// Parameter indexes start at 1 and follow declaration order.
		int colno = 1;
		for (WholeFileDataColumn chunkColumn : WholeFileDataColumn.all())
		{
			stmt = chunkColumn.bindColumn(stmt, res, colno);
			colno++;
		}
		return stmt;
	}
	
	/**
	 * Produces the column text used in CREATE TABLE, for example "completed INTEGER NOT NULL
	 * DEFAULT 0".
	 */
	public String getDefinition()
  {
    if (defaultValue == null)
      return columnName + " " + sqlType;
    else
      return columnName + " " + sqlType + " DEFAULT " + defaultValue;
  }

}
