/*
 * Carries a message plus its own copy of the given field list; a null list leaves it empty.
 * getFields returns that internal list itself, so callers can change it.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class FieldListException extends PreparedStatementPool {
  private final List<Field> fields = new LinkedList<Field>();

  public FieldListException(String str, List<Field> fl) {
    super(str);
    if (fl != null) {
      fields.addAll(fl);
    }
  }

  public List<Field> getFields() {
    return fields;
  }
}
