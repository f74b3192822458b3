/*
 * A string key that sorts by String.compareTo, with a null string ordered before any non-null one,
 * and is stored as its UTF-8 bytes.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

public class SimpleKey implements Key2, BlockStorage {
   /**
    * May be null; compareKeys, equals and hashCode all handle that case.
    */
   private String key;

   public SimpleKey() {
   }

   public SimpleKey(SimpleKey copy) {
      this.key = copy.key;
   }

   public SimpleKey(String aKey) {
      this.key = aKey;
   }

   public String getKey() {
      return this.key;
   }

   @Override
   public DataWriter toBytes() {
      try {
         byte[] keyOfs = this.key.getBytes("UTF8");
         DataWriter writer = new DataWriter(keyOfs, 0, keyOfs.length);
         writer.setSize(keyOfs.length);
         return writer;
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException("[IBptree.SimpleKey.getBytes] UnsupportedEncodingException=" + e.getMessage());
      }
   }

   @Override
   public int parseBytes(byte[] anBuff, int anOfs, int anLen) {
      try {
         this.key = new String(anBuff, anOfs, anLen, "UTF8");
         return anOfs + anLen;
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException("[IBptree.SimpleKey.parseBytes] UnsupportedEncodingException=" + e.getMessage());
      }
   }

   @Override
   public boolean equals(Object obj) {
      try {
         // A null argument and other types return false.
         if(obj == null) {
            return false;
         }
         // Any other type throws ClassCastException here, which is caught below to return false.
         SimpleKey other = (SimpleKey)obj;
         return this.compareKeys(other) == 0;
      } catch (ClassCastException e) {
         return false;
      }
   }

   /**
    * Null sorts first: null against null gives 0, null against "a" gives -1, and "a" against null
    * gives 1; otherwise the result of String.compareTo is returned.
    */
   public int compareKeys(SimpleKey anOther) {
      SimpleKey other = anOther;
      if(this.key == null) {
         return other.key == null?0:-1;
      } else if(other.key == null) {
         return 1;
      } else {
         int diff = this.key.compareTo(other.key);
         return diff;
      }
   }

   public SimpleKey copyKey() {
      return new SimpleKey(this.key);
   }

   @Override
   public int hashCode() {
      // A null key hashes to 0, consistent with equals.
      return this.key == null ? 0 : this.key.hashCode();
   }

   @Override
   public String toString() {
      return "[IBptree.SimpleKey] Key=\'" + this.key + "\'";
   }

   @Override
   public Key2 duplicate() {
      return this.copyKey();
   }

   @Override
   public int compareTo(Object anObject) {
      // Unlike equals, a non-SimpleKey argument lets the ClassCastException escape.
      return this.compareKeys((SimpleKey)anObject);
   }
}
