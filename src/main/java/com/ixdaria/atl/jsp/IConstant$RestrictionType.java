package com.ixdaria.atl.jsp;

/**
 * How a per-role restriction limits an operation: VALUE restricts the values a row may hold
 * (checked on the row), WHERE is added to the SQL where clause.
 */
public enum IConstant$RestrictionType
{
    VALUE, WHERE;
}
