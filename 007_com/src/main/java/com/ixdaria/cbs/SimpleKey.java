/*
 * Holds a string key derived from a row id or a given string. Everything from the last U+0001
 * character is cut off, or, if there is none, everything from the last U+0002 character. Ordering,
 * equality and hashing all use the stored key text, so two keys that differ only in the part that
 * was cut off count as the same key.
 */
package com.ixdaria.cbs;

public class SimpleKey
  implements Key2
{
  private String key;
  private RowID rowId;
  
  public SimpleKey() {}
  
  /**
   * The U+0001 cut takes precedence even when a U+0002 comes later. For example "a\001b\002c"
   * becomes "a", while "a\002c" becomes "a" through the second branch.
   */
  public SimpleKey(RowID rowId)
  {
    this.rowId = rowId;
    key = rowId.getValue();
    int i1 = key.lastIndexOf('\001');
    int i2 = key.lastIndexOf('\002');
    if (i1 > -1) {
      key = key.substring(0, i1);
    } else if (i2 > -1) {
      key = key.substring(0, i2);
    }
  }
  
  @Override
  public String getKey()
  {
    return key;
  }
  
  /**
   * Stores the text exactly as given, without trimming. setKey is final and always trims first,
   * but a direct call here can leave a marker character in the key.
   */
  public void setKeyRaw(String key)
  {
    this.key = key;
  }
  
  @Override
  public final void setKey(String pKey)
  {
    int i1 = pKey.lastIndexOf('\001');
    int i2 = pKey.lastIndexOf('\002');
    if (i1 > -1) {
      pKey = pKey.substring(0, i1);
    } else if (i2 > -1) {
      pKey = pKey.substring(0, i2);
    }
    setKeyRaw(pKey);
  }
  
  @Override
  public boolean isSameKey(Key2 pOther)
  {
    // Both keys are trimmed again because a key stored through setKeyRaw, or from another Key2
    // implementation, may still carry a marker. A null key matches only another null key.
    String ss1 = getKey();
    if (ss1 != null)
    {
      int i1 = ss1.lastIndexOf('\001');
      int i2 = ss1.lastIndexOf('\002');
      if (i1 > -1) {
        ss1 = ss1.substring(0, i1);
      } else if (i2 > -1) {
        ss1 = ss1.substring(0, i2);
      }
    }
    String ss2 = pOther.getKey();
    if (ss2 != null)
    {
      int i1 = ss2.lastIndexOf('\001');
      int i2 = ss2.lastIndexOf('\002');
      if (i1 > -1) {
        ss2 = ss2.substring(0, i1);
      } else if (i2 > -1) {
        ss2 = ss2.substring(0, i2);
      }
    }
    return ss1 == null ? ss2 == null : ss1.equals(ss2);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    return compareTo(obj) == 0;
  }
  
  @Override
  public int compareTo(Object obj)
  {
    // Throws for any non-SimpleKey, including null. Because equals delegates here, equals also
    // throws instead of returning false. A null key in either key gives a NullPointerException.
    if (!(obj instanceof SimpleKey)) {
      throw new RuntimeException("[SortedFileTable.SimpleKey.compareTo] other is not of StringKey type!");
    }
    SimpleKey k = (SimpleKey)obj;
    return getKey().compareTo(k.getKey());
  }
  
  @Override
  public int hashCode()
  {
    return getKey().hashCode();
  }
  
  @Override
  public String toString()
  {
    return "[IKey.SimpleKey] Key='" + getKey() + "'";
  }
}
