package com.ixdaria.atl.jsp;

/**
 * Sort direction of a column. Columns store the ordinal in the view XML (sort-order attribute),
 * so the order of the constants must not change.
 */
public enum IConstant$SortOrder
{
    UNDEFINED(""), ASCEND("ASC"), DESCEND("DESC");

    private final String sql;

    private IConstant$SortOrder(String sql)
    {
        this.sql = sql;
    }

    /**
     * The SQL keyword for an ORDER BY item: "ASC", "DESC", or "" when undefined.
     */
    public String getSQL()
    {
        return sql;
    }

    public IConstant$SortOrder reverse()
    {
        return this == ASCEND ? DESCEND : this == DESCEND ? ASCEND : UNDEFINED;
    }

    /**
     * Looks a value up by ordinal as written to the view XML; an unknown value gives UNDEFINED.
     */
    public static IConstant$SortOrder getInstance(int ordinal)
    {
        IConstant$SortOrder[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : UNDEFINED;
    }
}
