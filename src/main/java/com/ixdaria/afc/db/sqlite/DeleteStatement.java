/*
 * Builds a parameterized DELETE statement for one table when the object is constructed and stores
 * it in the inherited statement pool. Each WHERE column's field and data type are registered in
 * the inherited where lists, in placeholder order, so the superclass's executeUpdate can bind them
 * from a row. The set lists stay empty, so every bound parameter comes from the where row. One
 * constructor deletes by the ID column; the others join the given columns with AND and may append
 * a raw SQL condition.
 */
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.List;

/**
 * A class holds basic data required for a "DELETE FROM ... WHERE ..." statement.
 */
public class DeleteStatement<T extends BaseTable<T, R>, R extends Row2> extends SqlExecutor<T, R>
{

    // Precondition: table is not null.
    public DeleteStatement(BaseTable<T, R> table) throws SQLException
    {
        // Null where lists make the superclass allocate fresh lists, so the ID field added below
        // goes into a list owned by this object.
        super((T) table, null, null, EMPTY_FIELDS, EMPTY_DATA_TYPES);
        StringBuilder sql = new StringBuilder(512);
        sql.append(" DELETE FROM ").append(table.getTableName()).append(" WHERE  ID  = ? ");
        // The ID field and its data type are added at the same position so that placeholder 1 is
        // bound from the row's ID value.
        Field field = table.getField("ID");
        whereFields.add(field);
        DataType dataType = table.getDataTypes(field);
        whereTypes.add(dataType);
        String statement = sql.toString();
        this.sqlStatement = new PreparedStatementPool(statement);

    }

    public DeleteStatement(BaseTable<T, R> table, String columnNames)
    {
        // The column-name string is resolved to fields by the table, and then the field-list
        // constructor builds the clause.
        this(table, table.getFields(columnNames));
    }

    public DeleteStatement(BaseTable<T, R> table, List<Field> whereFields)
    {
        this(table, whereFields, null);
    }
    
    public DeleteStatement(BaseTable<T, R> table, List<Field> whereFields, String whereSqlAddition)
    {
        super((T) table, null, null, EMPTY_FIELDS, EMPTY_DATA_TYPES);
        StringBuilder sbStatement = new StringBuilder(256);

        String slTableName = table.getTableName();

        sbStatement.append(" DELETE FROM ").append(slTableName);

        // When both arguments are null, no WHERE is written and the statement has no condition on
        // rows.
        if(whereFields != null || whereSqlAddition != null)
        {
            sbStatement.append(" WHERE ");

            if(whereFields != null)
                appendColumnClause(sbStatement, whereFields, " AND ", null, this.whereFields, this.whereTypes);

            if(whereSqlAddition != null)
            {
                if(whereFields != null)
                    sbStatement.append(" AND ");

                // The addition is copied verbatim, and nothing is added to the where lists for it,
                // so executeUpdate binds no value to any placeholder it contains.
                sbStatement.append(whereSqlAddition);
            }
        }

        String statement = sbStatement.toString();
        sqlStatement = new PreparedStatementPool(statement);
    }
}
