package com.ixdaria.atl.jsp;

/**
 * Ids of the column specs every table shares. IConstant takes the id column's spec id from ID's
 * ordinal and the timestamp column's from TIMESTAMP's ordinal, negated.
 */
public enum IConstant$COLUMN_SPEC_ID
{
    ID, TIMESTAMP;
}
