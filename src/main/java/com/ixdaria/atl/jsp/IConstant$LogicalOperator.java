package com.ixdaria.atl.jsp;

/**
 * Joins the criteria of a group criteria. The ordinal is stored as the log-opr attribute of the
 * view XML, so the order of the constants must not change. toString() gives the SQL text with its
 * spacing, so clauses join as "(a) AND (b)".
 */
public enum IConstant$LogicalOperator
{
    AND(" AND "), OR(" OR ");

    private final String sql;

    private IConstant$LogicalOperator(String sql)
    {
        this.sql = sql;
    }

    @Override
    public String toString()
    {
        return sql;
    }

    public static IConstant$LogicalOperator getInstance(int ordinal)
    {
        return values()[ordinal];
    }
}
