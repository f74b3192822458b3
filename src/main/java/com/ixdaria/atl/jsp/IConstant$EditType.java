package com.ixdaria.atl.jsp;

/**
 * The operation a privilege or a restriction applies to. The ordinals index the restriction
 * lists (IConstant.RESTRICT_*_IDX), so the order of the constants must not change.
 */
public enum IConstant$EditType
{
    READ, INSERT, UPDATE, DELETE;
}
