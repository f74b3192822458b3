/*
 * Holds ten independent long totals. Callers add to them one at a time, or merge another instance
 * in bulk with add, which sums each of its fields into the matching field here. Only six counters
 * have their own add method; the fourth, fifth, ninth and tenth change only through direct field
 * writes or add.
 */
package com.ixdaria.sharepoint;

public class ByteCounters
{
  public long first = 0L;
  public long second = 0L;
  public long third = 0L;
  public long fourth = 0L;
  
  public long fifth = 0L;
  public long sixth = 0L;
  public long seventh = 0L;
  public long eighth = 0L;
  public long ninth = 0L;
  public long tenth = 0L;
  
  public void addFirst(long paramLong) { this.first += paramLong; }
  
  public void addSecond(long paramLong) { this.second += paramLong; }
  
  public void addThird(long paramLong) { this.third += paramLong; }
  
  public void addSixth(long paramLong) { this.sixth += paramLong; }
  
  public void addSeventh(long paramLong) { this.seventh += paramLong; }
  
  public void addEighth(long paramLong) { this.eighth += paramLong; }
  
  /**
   * Long sums wrap on overflow with no check.
   */
  public void add(ByteCounters paramByteCounters)
  {
    this.first += paramByteCounters.first;
    this.second += paramByteCounters.second;
    this.third += paramByteCounters.third;
    this.fourth += paramByteCounters.fourth;
    
    this.fifth += paramByteCounters.fifth;
    this.sixth += paramByteCounters.sixth;
    this.seventh += paramByteCounters.seventh;
    this.eighth += paramByteCounters.eighth;
    this.ninth += paramByteCounters.ninth;
    this.tenth += paramByteCounters.tenth;
  }
}
