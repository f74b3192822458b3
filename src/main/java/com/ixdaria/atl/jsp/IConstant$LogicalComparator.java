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
    EQUALS("=?"),
    LESS_THAN("<?"),
    LESS_THAN_OR_EQUALS("<=?"),
    GREATER_THAN_OR_EQUALS(">=?"),
    GREATER_THAN(">?"),
    BETWEEN(" BETWEEN ? AND ?"),
    LIKE(" LIKE ?"),
    WITHIN(">=?"),
    NOT_EQUALS("<>?");

    private final String sql;

    private IConstant$LogicalComparator(String sql)
    {
        this.sql = sql;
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
