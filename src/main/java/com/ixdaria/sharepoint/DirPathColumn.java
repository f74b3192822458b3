/*
 * Describes the two columns of the dirPath table and builds SQL from them: the CREATE TABLE
 * statement, the comma-separated column list, and a row copy that moves each value from a
 * ResultSet into a PreparedStatement. Every helper walks getAll() in declaration order, so the
 * statement passed to copyRow must list its placeholders in that same order, which getColumnList
 * supplies.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DirPathColumn
{
    // type codes: 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
    ID("id", 4, "INTEGER PRIMARY KEY AUTOINCREMENT"),
    PATH("path", 4, "TEXT NOT NULL UNIQUE");

    public static DirPathColumn[] getAll()
    {
        return values().clone();
    }

    private final String columnName;
    private final int typeCode;
    private final String definition;

    DirPathColumn(String columnName, int typeCode, String definition)
    {
        this.columnName = columnName;
        this.typeCode = typeCode;
        this.definition = definition;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getColumnDefinition()
    {
        return columnName + " " + definition;
    }

    /**
     * Reads this column by name from rs and sets it at the 1-based parameter index with the getter
     * and setter matching typeCode. A code outside 0 to 5 leaves the parameter unset. For the
     * numeric and boolean codes a SQL NULL reads as 0 or false and is written as that value.
     */
    public PreparedStatement bindColumn(PreparedStatement ps, ResultSet rs, int index)
            throws SQLException
    {
        if (typeCode == 0)
        {
            ps.setBytes(index, rs.getBytes(columnName));
        }
        else if (typeCode == 1)
        {
            ps.setInt(index, rs.getInt(columnName));
        }
        else if (typeCode == 2)
        {
            ps.setLong(index, rs.getLong(columnName));
        }
        else if (typeCode == 3)
        {
            ps.setShort(index, rs.getShort(columnName));
        }
        else if (typeCode == 4)
        {
            ps.setString(index, rs.getString(columnName));
        }
        else if (typeCode == 5)
        {
            ps.setBoolean(index, rs.getBoolean(columnName));
        }

        return ps;
    }

    public static String[] getColumnNames()
    {
        DirPathColumn[] columns = getAll();
        String[] columnNames = new String[columns.length];
        for (int i = 0; i < columnNames.length; i++)
        {
            columnNames[i] = columns[i].getColumnName();
        }
        return columnNames;
    }

    public static String[] getColumnDefinitions()
    {
        DirPathColumn[] columns = getAll();
        String[] columnDefinitions = new String[columns.length];
        for (int i = 0; i < columnDefinitions.length; i++)
        {
            columnDefinitions[i] = columns[i].getColumnDefinition();
        }
        return columnDefinitions;
    }

    public static String getCreateTableSql()
    {
        // For the two columns this gives "CREATE TABLE IF NOT EXISTS dirPath (id INTEGER PRIMARY
        // KEY AUTOINCREMENT, path TEXT NOT NULL UNIQUE); ", and IF NOT EXISTS lets it run again on
        // a database that already has the table.
        String sql = "CREATE TABLE IF NOT EXISTS dirPath (" + StringUtil.join((Object[]) getColumnDefinitions(), ", ");

        sql += "); ";

        return sql;
    }

    public static PreparedStatement copyRow(PreparedStatement statement, ResultSet resultSet)
            throws SQLException
    {
        DirPathColumn[] columns = getAll();

        // JDBC parameter indexes start at 1, so the first column binds to 1 and the n-th to n.
        int i = 1;
        for (DirPathColumn column : columns)
        {
            statement = column.bindColumn(statement, resultSet, i);
            i++;
        }

        return statement;
    }

    public static String getColumnList()
    {
        String[] columns = getColumnNames();
        int size = columns.length;
        // Names are joined with a bare comma, giving a column list in the same order copyRow
        // binds.
        String columnList = StringUtil.joinRange(columns, ",", 0, size);
        return columnList;
    }
}
