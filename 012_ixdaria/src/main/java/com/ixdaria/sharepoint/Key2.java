/*
 * A Comparable key that can write itself to a DataWriter, parse itself back from bytes and
 * duplicate itself.
 */
package com.ixdaria.sharepoint;

public interface Key2 extends Comparable {
   DataWriter toBytes();

   int parseBytes(byte[] buffer, int offset, int length);

   Key2 duplicate();
}
