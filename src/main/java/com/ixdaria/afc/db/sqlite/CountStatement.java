/*
 * Builds a SELECT COUNT(*) statement for one table and wraps it in a PreparedStatementPool, which
 * the inherited SqlExecutor methods such as countRows then execute; the count can be narrowed by
 * column conditions whose values bind from rows, by a raw SQL fragment, or by both.
 */
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CountStatement<T extends BaseTable<T, R>, R extends Row2> extends SqlExecutor<T, R>
{

    public CountStatement(BaseTable<T, R> table)
    {
        // With no conditions this counts every row in the table.
        this(table, null, null);
    }

    /**
     * Without an operator string, each named column becomes a "col = ? " condition.
     */
    public CountStatement(BaseTable<T, R> table, String columnNames, String operator)
    {
        this(table, columnNames, operator, null);
    }
    
    public CountStatement(BaseTable<T, R> table, String columnNames, String operator, String whereSqlAddition)
    {
        // Gets a new empty list instead of the shared EMPTY_FIELDS.
        super((T) table, null, null, new ArrayList<Field>(EMPTY_FIELDS), null);
        StringBuilder sbSelect = new StringBuilder(64);

        String slTableName = table.getTableName();

        sbSelect.append(" SELECT ").append("COUNT(*)").append(" FROM ").append(slTableName);

        if(columnNames != null || whereSqlAddition != null)
        {
            sbSelect.append(" WHERE ");

            // Fills whereFields and whereTypes in "?" order; with operators "> , <", countRows
            // binds lowRow to parameter 1 and highRow to parameter 2.
            if(columnNames != null)
                appendColumnClause(sbSelect, table.getFields(columnNames), " AND ", operator, this.whereFields, this.whereTypes);
            
            if(whereSqlAddition != null)
            {
                // Only column fields receive bound values, so a "?" in the fragment is never
                // bound.
                if(columnNames != null)
                    sbSelect.append(" AND ");

                // Appended as given, after the column conditions when there are any.
                sbSelect.append(whereSqlAddition);
            }
        }

        String sql = sbSelect.toString();
        sqlStatement = new PreparedStatementPool(sql);
        
    }
}
