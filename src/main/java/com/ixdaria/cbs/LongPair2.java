/*
 * A mutable holder of two public long fields set by the constructor.
 */
package com.ixdaria.cbs;

public class LongPair2 {
  public long first = 0L;
  public long second = 0L;

  public LongPair2(long first, long second) {
    this.first = first;
    this.second = second;
  }
}
