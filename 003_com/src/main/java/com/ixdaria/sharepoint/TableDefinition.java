/*
 * Describes a table: its name, columns, unique indexes, foreign keys and plain indexes, along with
 * a mutable `nextId` that starts at 0. The shorter constructors pass empty arrays down to the full
 * five-argument one. `hasIdColumn` is worked out there, and `ForeignKey` requires it on the table
 * it refers to.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TableDefinition {

  final boolean     hasIdColumn;

  final String      tableName;
  /**
   * This is the fixed-size list view from `Arrays.asList`, backed by the caller's array. Adding to
   * it throws, and changes written into the array show through.
   */
  final List        columns;
  final String[][]  uniqueIndexes;
  final ForeignKey[] foreignKeys;

  /**
   * Each element is a list of column names for one index, in the order given.
   */
  final List indexes;   // List of List
  long      nextId;

  TableDefinition(String name, String[] columns) {
    this(name, columns, new String[][] {});
  }

  private TableDefinition(String name, String[] columns, String[][] uniqueIndexes) {
    this(name, columns, uniqueIndexes, new ForeignKey[] {});
  }

  private TableDefinition(String name, String[] columns, ForeignKey[] foreignKeys) {
    this(name, columns, new String[][] {}, foreignKeys);
  }

  TableDefinition(String name, String[] columns, String[][] uniqueIndexes, ForeignKey[] foreignKeys) {
    this(name, columns, uniqueIndexes, foreignKeys, new String[][] {});
  }

  TableDefinition(String name, String[] columns, String[][] uniqueIndexes, ForeignKey[] foreignKeys, String[][] indexes) {
    tableName = name;
    nextId = 0L;
    this.columns = Arrays.asList(columns);
    boolean hasId = false;
    // A column counts as the ID column when it matches "id" ignoring case, so "ID" and "Id" also
    // set `hasIdColumn`.
    for (final String column : columns)
      if ("id".equalsIgnoreCase(column)) {
        hasId = true;
        break;
      }
    hasIdColumn = hasId;
    this.uniqueIndexes = uniqueIndexes;
    this.foreignKeys = foreignKeys;
    this.indexes = new ArrayList(indexes.length);
    for (final String[] indexColumns : indexes)
      this.indexes.add(Arrays.asList(indexColumns));
  }
}
