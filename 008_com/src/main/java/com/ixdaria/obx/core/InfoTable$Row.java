/*
 * Row mapping for the info table: a key column that must be non-null and unique, and a value
 * column that must be non-null.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.db.sqlite.DbRow;
import com.ixdaria.afc.db.sqlite.IConstraint;
import com.ixdaria.afc.db.sqlite.SqliteColumn;

/**
 * Info table row.
 */
public class InfoTable$Row extends DbRow {
    @SqliteColumn(name = "key", constraints = {IConstraint.Column.NOT_NULL, IConstraint.Column.UNIQUE})
    private String sKey;
    @SqliteColumn(name = "value", constraints = {IConstraint.Column.NOT_NULL})
    private String sValue;
}
