/*
 * Static reflection helpers that report whether a field carries the LastAccessField, SizeField or
 * CacheWeightField marker, each by checking getAnnotation against null.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.backup.cmd.CacheWeightField;
import com.ixdaria.backup.cmd.LastAccessField;
import com.ixdaria.backup.cmd.SizeField;

import java.lang.reflect.Field;

public class CacheAnnotations {
  public static boolean isLastAccess(Field f) {
    return f.getAnnotation(LastAccessField.class) != null;
  }

  public static boolean isSize(Field f) {
    return f.getAnnotation(SizeField.class) != null;
  }

  public static boolean isCacheWeight(Field f) {
    return f.getAnnotation(CacheWeightField.class) != null;
  }
}
