package com.ixdaria.atl.jsp;

/**
 * Comparison of a column against one or two bind parameters. The ordinal is stored as the
 * log-cmp attribute of the view XML, so the order of the constants must not change.
 * toString() gives the SQL that follows the column name, bind markers included: a criteria on
 * column "size" builds "(size=?)", and BETWEEN builds "(size BETWEEN ? AND ?)". WITHIN keeps the
 * values from the parameter onwards (a date window up to now).
 */
public enum IConstant$LogicalComparator
{
    EQUALS("=", "=?"),
    LESS_THAN("<", "<?"),
    LESS_THAN_OR_EQUALS("<=", "<=?"),
    GREATER_THAN_OR_EQUALS(">=", ">=?"),
    GREATER_THAN(">", ">?"),
    BETWEEN("between", " BETWEEN ? AND ?"),
    LIKE("like", " LIKE ?"),
    WITHIN("within", ">=?"),
    NOT_EQUALS("!=", "<>?");

    private final String symbol;
    private final String sql;

    private IConstant$LogicalComparator(String symbol, String sql)
    {
        this.symbol = symbol;
        this.sql = sql;
    }

    /**
     * The short text shown in a filter drop-down, e.g. "&lt;=" or "between".
     */
    public String getSymbol()
    {
        return symbol;
    }

    /**
     * Number of bind parameters the SQL text takes: 2 for BETWEEN, else 1.
     */
    public int getParamCount()
    {
        return this == BETWEEN ? 2 : 1;
    }

    @Override
    public String toString()
    {
        return sql;
    }

    public static IConstant$LogicalComparator getInstance(int ordinal)
    {
        return values()[ordinal];
    }
}
