package com.ixdaria.afc.virtualization.verifier;

/**
 * The verifier's file database, which its statements and FileDB implement. Its column lists are
 * the top-level DBConstant$FILE_COLUMNS_ORDER_IN_DB and DBConstant$PARTITION_COLUMNS enums.
 */
public interface DBConstant
{
}
