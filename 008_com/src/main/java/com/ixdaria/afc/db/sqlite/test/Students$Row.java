/*
 * Maps one row of a SQLite students table by annotating each field with a SqliteColumn label and,
 * for Name and Address, column constraints. toString prints the ID inherited from DbRow alongside
 * the three values.
 */
package com.ixdaria.afc.db.sqlite.test;

import com.ixdaria.afc.db.sqlite.DbRow;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.SqliteColumn;

public class Students$Row extends DbRow {
  @SqliteColumn(a = "Name", b = {IConstraint$Column.UNIQUE, IConstraint$Column.NOT_NULL})
  private String    sName;

  @SqliteColumn(a = "Address", b = {IConstraint$Column.NOT_NULL})
  private String    sAddress;

  /**
   * Mobile has no constraints, unlike Name and Address, and as a primitive long it reads 0 when
   * never set.
   */
  @SqliteColumn(a = "Mobile")
  private long      lMobile;

  @Override
  public String toString() {
    return "Student.Row{" +
        "ID='" + ID + '\'' +
        ", sName='" + sName + '\'' +
        ", sAddress='" + sAddress + '\'' +
        ", lMobile=" + lMobile +
        '}';
  }
}
