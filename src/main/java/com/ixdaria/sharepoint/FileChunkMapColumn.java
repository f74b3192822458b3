package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This enumeration lists all of the possible valid columns for the FileChunkMapTable. It also takes
 * care of building valid jdbc statements for the column.
 */
public enum FileChunkMapColumn
{
  /**
   * Declaration order sets the column order used by copyRow and by getColumnList, so it must match
   * any VALUES list with five placeholders.
   */
  FILE_CHUNK_NUM("file_chunk_num", 1, "INTEGER NOT NULL"), // The relative chunk number of this chunk from this file.
  SUB_CHUNK_SEQ("sub_chunk_seq", 1, "INTEGER NOT NULL"), // Order within the chunk
	FILE_ID("file_id", 1, "INTEGER NOT NULL"), // File that holds this
	CHUNK_ID("chunk_id", 1, "INTEGER NOT NULL"), // The chunk that is uploaded or downloaded
	/**
	 * Kind 2 binds this column as a long.
	 */
	OFFSET("offset", 2, "INTEGER NOT NULL"); // This is the position within this chunk to start from when writing this chunk out.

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
	 * Returns a copy of all of the values for this enum.
	 * 
	 * @return an array of all of the possible values for the FileChunkMapColumn object
	 */
	static
	public FileChunkMapColumn[] all()
	{
		return values().clone();
	}

	/**
	 * Creates a column.
	 * 
	 * @param forName
	 *          the name of this column
	 * @param forKind
	 *          the kind of this column
	 * @param forDef
	 *          the database definition for this column
	 */
	private FileChunkMapColumn(final String forName, final int forKind, final String forDef)
	{
		this.columnName = forName;
		this.columnKind = forKind;
		this.sqlType = forDef;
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
	 * Retrieves a string that can be used to create the table in sqllite.
	 * @return the column definition for sqlite. 
	 */
	public String getDefinition()
	{
	  return columnName + " " + sqlType; 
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
		// A kind outside 0 to 5 binds nothing for this parameter.
		if (columnKind == 0)
			stmt.setBytes(colno, res.getBytes(columnName));
		else if (columnKind == 1)
			stmt.setInt(colno, res.getInt(columnName));
		else if (columnKind == 2)
			stmt.setLong(colno, res.getLong(columnName));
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
	 * @param replaceFileIdWithPlaceholder Normally the fileId column is left alone.  However, if this value
	 * is true, then the name of the file Id is replaced with a placeholder ?.
	 * 
	 * @return all of the names that are in this enum
	 */
	public static String[] getColumnNamesOrPlaceholders(boolean replaceFileIdWithPlaceholder)
	{
		FileChunkMapColumn[] infos = all();
		String names[] = new String[infos.length];
		for (int i = 0; i < names.length; i++)
		{
		  FileChunkMapColumn col = infos[i];
		  // Swapping file_id for ? lets INSERT ... SELECT copy rows under a new file id bound as
		  // the first parameter, while every other column keeps its value.
		  if (replaceFileIdWithPlaceholder && FILE_ID == col)
		    names[i] = "?";
		  else
		    names[i] = col.getColumnName();
		}
		return names;
	}
	
	/**
	 * Retrieves an string array listing the definitions of all of the columns in this enum.
	 * 
	 * @return all of the column definitions of this enum
	 */
	public static String[] getDefinitions()
	{
		FileChunkMapColumn[] infos = all();
		String names[] = new String[infos.length];
		for (int i = 0; i < names.length; i++)
		{
		  names[i] = infos[i].getDefinition();
		}
		return names;
	}
	
	/**
	 * Creates an sql create table statement
	 */
	public static String createTableSql()
	{
		String sql = "CREATE TABLE IF NOT EXISTS fileChunkMap ("
			+ StringUtil.join((Object[]) getDefinitions(), ", ");
		// CHUNK_ID is appended by its constant name, while the referenced column is the literal
		// id.
		sql += ", FOREIGN KEY (" + CHUNK_ID + ") REFERENCES chunk(" + "id" + ")";
		// Every statement ends with "); " so the two foreign keys close the column list.
		return sql + ", FOREIGN KEY (" + FILE_ID + ") REFERENCES file(" + "id" + ")); ";
	}

	/**
   * Retreives the column list for the map.
   * 
   * @return a comma delimited list of fields.
   */
  public static String getColumnList()
  {
    return getColumnListSql(false);
  }
  
  /**
   * Retreives the column list for the map.
   * 
   * @param replace Singal that the value for the file id field should be replaced with a placeholder ?
   * @return a comma delimited list of fields.
   */
  public static String getColumnListSql(boolean replace)
  {
    String[] names = getColumnNamesOrPlaceholders(replace);
    // The list is joined with "," and no spaces, starting at index 0.
    return StringUtil.join(names, ",", 0, names.length);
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
		// Parameters are numbered from 1 in declaration order.
		int colno = 1;
		for (FileChunkMapColumn chunkColumn : all())
		{
			stmt = chunkColumn.bindColumn(stmt, res, colno);
			colno++;
		}
		return stmt;
	}
}
