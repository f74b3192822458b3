package com.ixdaria.sharepoint;

/**
 * ValueWriter2 is the base class for values that are written into a heap structure and can be ordered by an integer index. Implements Comparable for sorting by index.
 */
public abstract class ValueWriter2 extends HeapItemBase implements Comparable {
  /**
   * The index the values are ordered by. A value gives it here or as getKey (ShortIdEntry,
   * IntIdEntry, IndexRecord); each calls the other.
   */
  protected int getIndex() {
    return getKey();
  }

  protected int getKey() {
    return getIndex();
  }

  /**
   * Compares this value's index to another's.
   *
   * @param otherValue the other value to compare
   * @return negative, zero, or positive per Comparable contract
   */
  public int compareIndex(final ValueWriter2 otherValue) {
    int n1 = getIndex();
    int n2 = otherValue.getIndex();
    return (n1 < n2) ? -1 : ((n1 == n2) ? 0 : 1);
  }

  public abstract void write(final VariableByteArray wb);

  @Override
  public int compareTo(final Object obj) {
    return compareIndex((ValueWriter2) obj);
  }
}
