/*
 * A placeholder key that compares equal to any Key2, writes itself as null, parses nothing
 * (returning 0) and duplicates to null; BPTree exposes it as NULL_KEY.
 */
package com.ixdaria.sharepoint;

final class NullKey implements Key2 {
   NullKey() {
   }

   @Override
   public DataWriter toBytes() {
      return null;
   }

   @Override
   public int parseBytes(byte[] anArray, int anOfs, int anLen) {
      return 0;
   }

   @Override
   public Key2 duplicate() {
      return null;
   }

   public int compareKey(Key2 anKey) {
      return 0;
   }

   @Override
   public int compareTo(Object anObj) {
      return this.compareKey((Key2)anObj);
   }
}
