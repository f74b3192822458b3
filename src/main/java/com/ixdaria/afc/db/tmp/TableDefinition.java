/*
 * Pairs an SQL string, handed to the PreparedStatementPool superclass, with the reflected fields
 * for its columns. The fields are kept in a list that belongs to this object.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class TableDefinition extends PreparedStatementPool {
    private final List<Field> columns;

    public TableDefinition(String sql, List<Field> columns) {
        super(sql);
        // The copy means later changes to the caller's list do not show here. A null argument
        // gives an empty list.
        this.columns = new LinkedList<>();
        if (columns != null) {
            this.columns.addAll(columns);
        }
    }

    public List<Field> getColumns() {
        return this.columns;
    }

    /** The name TempDatabase uses: the fields bound, in placeholder order. */
    public List<Field> getBoundFields() { return getColumns(); }
}
