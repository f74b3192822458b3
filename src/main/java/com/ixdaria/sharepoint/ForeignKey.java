/*
 * Names a link to a table that has an ID column.
 */
package com.ixdaria.sharepoint;

class ForeignKey {
  final String          name;
  final TableDefinition table;

  ForeignKey(String aName, TableDefinition aPkTable) {
    // The referenced table must already be defined and have an "id" column, matched ignoring case,
    // or construction fails.
    if (!aPkTable.hasIdColumn) throw new IllegalArgumentException("pkTable does not have column 'id'");
    name = aName;
    table = aPkTable;
  }
}
