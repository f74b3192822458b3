package com.ixdaria.autoupdate;

import java.util.Comparator;
import java.util.Map;

/**
* Defines a comparable entry.
*/
public abstract class ComparableEntry implements Map.Entry
{
  public static final Comparator comparator = new EntryKeyComparator();
  Comparable key;
  private Object value;

  /**
   * Public constructor for creating a ComparableEntry.
   */
  public ComparableEntry(Comparable key, Object value)
  {
    this.key = key;
    this.value = value;
  }

  /**
   * Returns the key, which must be a Comparable.
   */
  public Comparable getKey()
  {
    return key;
  }

  /**
   * Sets the key, which must be a Comparable, and returns the old key.
   */
  public Object setKey(Comparable newKey)
  {
    Object oldKey = key;
    key = newKey;
    return oldKey;
  }

  /**
   * Returns the value.
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Sets the value.
   */
  public Object setValue(Object newValue)
  {
    Object oldValue = value;
    value = newValue;
    return oldValue;
  }
  
  /**
   * Tells whether or not this entry is equal to the Object in question,
   * using the comparator.
   */
  @Override
  public boolean equals(Object o)
  {
    if (o instanceof ComparableEntry)
      return comparator.compare(this, o) == 0;
    return false;
  }

  
}
