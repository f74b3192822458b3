package com.ixdaria.afc.db.bdb;

/**
 * Persistent unique id for a row in the database.
 */
public class RowID {
  /**
   * -1 is used when a RowID is copied from null.
   */
  private long value;


  /**
   * Constructor for ROWID.
   *
   * @param value
   */
  public RowID(long value) {
    this.value = value;
  }

  /**
   * Clone constructor.
   *
   * @param rowid
   */
  public RowID(RowID rowid) {
    // A null source gives the RowID value -1.
    this(rowid == null ? -1L : rowid.value);
  }

  /**
   * Method getValue.
   * @return long
   */
  public long getValue() {
    return value;
  }

  /**
   * Method equals
   *
   * @param o
   * @return boolean
   */
  public boolean equals(Object o) {
    // Comparing with any object that is not a RowID throws instead of returning false, which
    // breaks the equals contract for mixed-type collections.
    if (o instanceof RowID) {
      RowID id = (RowID) o;
      return (value == id.value);
    } else {
      throw new RuntimeException("[IBptree.RowID] other is not of RowID type!");
    }
  }

  /**
   * Method hashCode
   *
   * @return int
   */
  public int hashCode() {
    // Keeps only the low 32 bits, so IDs that differ only in their upper bits share a hash.
    return (int) value;
  }


  /**
   * Method toString
   *
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "Ox" + Long.toHexString(value);
  }
}
