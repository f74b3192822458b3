/*
 * Fixed-size bit set stored in a byte array, where bit i lives in byte i>>3 under mask 1<<(i&7),
 * lowest bit first. Single-bit calls and whole-map set and clear throw IOException while no array
 * is allocated. Range calls write the partial edge bytes bit by bit and fill the whole bytes
 * between them at once. nextSetBit and nextClearBit skip bytes that cannot match, and the static
 * and, or and xor build new maps from two of equal byte length. main drives a demo that prints the
 * bits.
 */
package com.ixdaria.ani.util;

import java.io.IOException;

public class BitMap implements Cloneable {

  /**
   * Null after the no-argument constructor until load is called.
   */
  private byte[] bits;

  public BitMap() {}

  public BitMap(int length) {
    // Rounds up to whole bytes: length 10 gives 1 byte plus a remainder of 2, so 2 bytes and a
    // size of 16.
    int bytePos = length >> 3;
    if ((length & 0x07) > 0) {
      bytePos++;
    }

    bits = new byte[bytePos];
  }

  public BitMap(byte[] bits) {
    load(bits);
  }

  /**
   * Covers the full byte capacity, including padding bits beyond the length asked for at
   * construction.
   */
  public void set() throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    set(0, bits.length << 3);
  }

  public void set(int pos) throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    if (pos > bits.length << 3) {
      throw new IndexOutOfBoundsException("Pos " + pos + " is invalid");
    }

    // Pos 10 lands in byte 1 and ORs in mask 1<<2.
    int bytePos = pos >> 3;
    bits[bytePos] = (byte)(bits[bytePos] | (1 << (pos & 0x07)));
  }

  public void set(int fromIndex, int toIndex) {
    set(fromIndex, toIndex, true);
  }

  /**
   * The range is half-open: 3 to 13 gives bit 3, fByte 0, tByte 1 and tBit 5, so bits 3 to 7 of
   * byte 0 and bits 0 to 4 of byte 1 change, with no full byte between them. The range is not
   * checked against size.
   */
  protected void set(int pFromIndex, int pToIndex, boolean withValue) {
    checkRange(pFromIndex, pToIndex);

    if (pFromIndex == pToIndex) {
      return;
    }

    // pToIndex is exclusive
    int bit = pFromIndex & 0x07;
    int fByte = pFromIndex >> 3;
    int tByte = pToIndex >> 3;
    int tBit = pToIndex & 0x07;

    if (fByte == tByte) {
      // There is only one byte involved
      for (; bit < tBit; bit++) {
        bits[fByte] = withValue ? (byte)(bits[fByte] | (1 << bit)) : (byte)(bits[fByte] & ~(1 << bit));
      }

      // Moves fByte past tByte so the full-byte loop below does nothing.
      fByte++;
    } else {
      // Partial bits of the first byte
      for (; bit < 8; bit++) {
        bits[fByte] = withValue ? (byte)(bits[fByte] | (1 << bit)) : (byte)(bits[fByte] & ~(1 << bit));
      }

      fByte++;

      // Partial bits of the last byte
      if (tBit != 0) {
        for (int lastBit = 0; lastBit < tBit; lastBit++) {
          bits[tByte] = withValue ? (byte)(bits[tByte] | (1 << lastBit)) : (byte)(bits[tByte] & ~(1 << lastBit));
        }
      }

      // Leaves tByte as the last full byte: 0 to 16 gives tByte 2 and tBit 0, so index 2 is never
      // touched and byte 1 is filled below; a range ending exactly at size therefore never indexes
      // past the array.
      tByte--;
    }

    // Full bytes in between
    for (; fByte <= tByte; fByte++) {
      if (withValue) {
        bits[fByte] = (byte)0xFF;
      } else {
        bits[fByte] = (byte)0x00;
      }
    }
  }

  public void clear() throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    clear(0, bits.length << 3);
  }

  public void clear(int pos) throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    if (pos > bits.length << 3) {
      throw new IndexOutOfBoundsException("Pos " + pos + " is invalid");
    }

    int bytePos = pos >> 3;
    bits[bytePos] = (byte)(bits[bytePos] & ~(1 << (pos & 0x07)));
  }

  public void clear(int fromIndex, int toIndex) {
    // Call the set method, but specify false to indicate want to clear all
    // the values from fromIndex to toIndex
    set(fromIndex, toIndex, false);
  }

  /**
   * Checks only signs and order; a range beyond the array fails later, on indexing.
   */
  protected static void checkRange(int fromIndex, int toIndex) {
    if (fromIndex < 0) {
      throw new IndexOutOfBoundsException("fromIndex < 0: " + fromIndex);
    }

    if (toIndex < 0) {
      throw new IndexOutOfBoundsException("toIndex < 0: " + toIndex);
    }

    // Can be the same because no bits will be touched in the end result
    if (fromIndex > toIndex) {
      throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
    }
  }

  /**
   * Each byte prints lowest bit first, so the digits read left to right in index order.
   */
  public void printString() throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    for (byte current : bits) {
      System.out.print(byteToString(current));
      System.out.print(" ");
    }
    System.out.println("");
  }

  public String byteToString(byte current) {
    StringBuilder sb = new StringBuilder();
    for (int bit = 0; bit < 8; bit++) {
      sb.append(((current & (1 << bit)) != 0) ? "1" : "0");
    }

    return sb.toString();
  }

  /**
   * Only negative positions are rejected here; a position past the array fails with
   * ArrayIndexOutOfBoundsException.
   */
  public boolean get(int pos) throws IOException {
    if (bits == null) {
      throw new IOException("Bitmap does not allocated");
    }

    if (pos < 0) {
      throw new IndexOutOfBoundsException("Pos " + pos + " is invalid");
    }

    return (bits[pos >> 3] & (1 << (pos & 0x07))) != 0;
  }

  /**
   * Walks every bit of the byte capacity, padding included.
   */
  public void print() throws IOException {
    System.out.println("Output");
    for (int i = 0; i < size(); i++) {
      System.out.println("i =" + i + ", " + ((get(i)) ? "1" : "0"));
    }
  }

  /**
   * The start bit applies only to the first byte, later bytes start at bit 0, and zero bytes are
   * skipped whole; with bits 1 to 7 and 9 set, a search from 8 returns 9. Returns -1 when nothing
   * is found, including when fromIndex is past the end.
   */
  public int nextSetBit(int fromIndex) {
    if (fromIndex < 0) {
      throw new IndexOutOfBoundsException("fromIndex < 0: " + fromIndex);
    }

    int bitN = fromIndex & 0x07;
    int byteN = fromIndex >> 3;

    // Start the iteration
    for (int byteIdx = byteN; byteIdx < bits.length; byteIdx++) {
      byte cByte = bits[byteIdx];
      if (cByte != (byte)0) {
        // Determine which bit
        for (int bit = bitN; bit < 8; bit++) {
          if ((cByte & (1 << bit)) != 0) {
            // Found the byte, determine the actual bit
            return (byteIdx << 3) + bit;
          }
        }
      }

      // Reset the bit to check from zero
      bitN = 0;
    }

    // Not found !!
    return -1;
  }

  public int nextClearBit(int fromIndex) {
    if (fromIndex < 0) {
      throw new IndexOutOfBoundsException("fromIndex < 0: " + fromIndex);
    }

    int bitN = fromIndex & 0x07;
    int byteN = fromIndex >> 3;

    // Start the iteration
    for (int byteIdx = byteN; byteIdx < bits.length; byteIdx++) {
      byte cByte = bits[byteIdx];
      // Masking with 0xFF compares the unsigned value, since a byte of all ones is -1. With bits 1
      // to 7 set, byte 0 is 0xFE and has no clear bit from 1 on, so the search moves to byte 1 and
      // returns 8.
      if ((cByte & 0xFF) != 0xFF) {
        // Determine which bit
        for (int bit = bitN; bit < 8; bit++) {
          if ((cByte & (1 << bit)) == 0) {
            // Found the byte, determine the actual bit
            return (byteIdx << 3) + bit;
          }
        }
      }

      // Reset the bit to check from zero
      bitN = 0;
    }

    // Not found !!
    return -1;
  }

  public static BitMap and(BitMap bs1, BitMap bs2) {
    byte[] b1 = bs1.bits;
    byte[] b2 = bs2.bits;

    // Lengths are compared in bytes, so maps built for 10 and 16 bits can be combined.
    if (b1.length != b2.length) {
      throw new RuntimeException("Array sizes differ");
    }

    byte[] ret = new byte[b1.length];

    for (int i = 0; i < ret.length; i++) {
      ret[i] = (byte)(b1[i] & b2[i]);
    }

    return new BitMap(ret);
  }

  public static BitMap or(BitMap bs1, BitMap bs2) {
    byte[] b1 = bs1.bits;
    byte[] b2 = bs2.bits;

    if (b1.length != b2.length) {
      throw new RuntimeException("Array sizes differ");
    }

    byte[] ret = new byte[b1.length];

    for (int i = 0; i < ret.length; i++) {
      ret[i] = (byte)(b1[i] | b2[i]);
    }

    return new BitMap(ret);
  }

  public static BitMap xor(BitMap bs1, BitMap bs2) {
    byte[] b1 = bs1.bits;
    byte[] b2 = bs2.bits;

    if (b1.length != b2.length) {
      throw new RuntimeException("Array sizes differ");
    }

    byte[] ret = new byte[b1.length];

    for (int i = 0; i < ret.length; i++) {
      ret[i] = (byte)(b1[i] ^ b2[i]);
    }

    return new BitMap(ret);
  }

  /**
   * Capacity in whole bytes, which can exceed the length passed to the constructor.
   */
  public int size() {
    return bits.length << 3;
  }

  public void load(byte[] bits) {
    // Copies the array, so later changes to the caller's array do not reach the map.
    this.bits = new byte[bits.length];
    System.arraycopy(bits, 0, this.bits, 0, bits.length);
  }

  /**
   * Returns the internal array itself; writes to it change the map.
   */
  public byte[] toByteArray() {
    return bits;
  }

  /**
   * Also true for a zero-length map.
   */
  public boolean isEmpty() {
    for (byte eCurrent : bits) {
      if (eCurrent != (byte)0x00) {
        return false;
      }
    }

    return true;
  }

  @Override
  public Object clone() {
    // Deep copy through the array-copying constructor rather than super.clone.
    return new BitMap(bits);
  }

  public static void main(String[] args) {
    BitMap bMap = new BitMap(10);
    try {
      if (bMap.isEmpty()) {
        System.out.println("BitMap is empty");
      }

      System.out.println("Next clear pos from 0 is " + bMap.nextClearBit(0));

      bMap.set(1);
      bMap.set(2);
      bMap.set(3);
      bMap.set(4);
      bMap.set(5);
      bMap.set(6);
      bMap.set(7);

      System.out.println("Next clear pos from 0 is " + bMap.nextClearBit(1));

      bMap.printString();

      if (bMap.isEmpty()) {
        System.out.println("BitMap is empty");
      }

      bMap.set(9);

      bMap.printString();
      System.out.println("Next bit pos from 1 is " + bMap.nextSetBit(1));
      System.out.println("Next clear pos from 1 is " + bMap.nextClearBit(1));
      System.out.println("Next bit pos from 2 is " + bMap.nextSetBit(2));

      if (bMap.isEmpty()) {
        System.out.println("BitMap is empty");
      }

      bMap.clear(1);

      bMap.printString();
      System.out.println("Next bit pos from 1 is " + bMap.nextSetBit(1));
      System.out.println("Next bit pos from 2 is " + bMap.nextSetBit(2));

      bMap.clear(9);

      bMap.printString();

      if (bMap.isEmpty()) {
        System.out.println("BitMap is empty");
      }

      bMap.clear();

      bMap.printString();

      if (bMap.isEmpty()) {
        System.out.println("BitMap is empty");
      }

      bMap.set();

      bMap.printString();

      // After set filled all 16 bits, clearing 2 to 5 clears bits 2, 3 and 4 and prints 11000111
      // 11111111.
      bMap.clear(2, 5);

      bMap.printString();

    } catch (IOException ioex) {
      ioex.printStackTrace();
    }
  }

}
