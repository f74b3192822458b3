/*
 * A row made of a set of child rows, each built by the subclass's createValue and held in a map
 * under its toString text. readFrom replaces the set by parsing consecutive child rows from a byte
 * range, and writeTo writes each child into one DataWriter. Equality needs matching non-null row
 * ids, equal keys, and child maps with the same keys holding equal rows. Subclasses supply
 * createValue and newInstance.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ValueSet implements Row, Settings {
   /**
    * Keyed by each child's toString text, so of several children with the same text only the last
    * one read is kept.
    */
   private HashMap entries;
   private Key2 key;
   private RowId rowId;

   /**
    * A factory for an empty child row, which readFrom then fills from bytes.
    */
   public abstract Row createValue();

   protected ValueSet() {
      this((RowId)null, new HashMap(), (Key2)null);
   }

   private ValueSet(RowId aRowID, HashMap inEntries, Key2 inKey) {
      this.rowId = aRowID;
      this.entries = inEntries;
      this.key = inKey;
   }

   @Override
   public RowId getRowId() {
      return this.rowId;
   }

   @Override
   public void setRowId(RowId newRowID) {
      this.rowId = newRowID;
   }

   @Override
   public Key2 getKey() {
      return this.key;
   }

   @Override
   public void setKey(Key2 newKey) {
      this.key = newKey;
   }

   @Override
   public int writeTo(DataWriter byteWriter) throws BlockDbException {
      try {
         Iterator iter = this.entries.values().iterator();

         while(iter.hasNext()) {
            Row entry = (Row)iter.next();
            entry.writeTo(byteWriter);
         }

         return byteWriter.size();
      } catch (IOException e) {
         throw new BlockDbException("[IBptree.AbstractValueSet.write] Error=" + e.getMessage(), e);
      }
   }

   public abstract ValueSet newInstance();

   @Override
   public int readFrom(byte[] anBuff, int anOfs, int anLen) throws BlockDbException {
      this.entries = new HashMap();

      int endOfs = anOfs + anLen;
      while(anOfs < endOfs) {
         Row row = this.createValue();
         anOfs = row.readFrom(anBuff, anOfs, anBuff.length - anOfs);
         // A later child with the same toString text replaces the earlier one.
         this.entries.put(row.toString(), row);
      }

      return anOfs;
   }

   @Override
   public boolean equals(Object obj) {
      try {
         if(!(obj instanceof ValueSet)) {
            throw new RuntimeException("[IBptree.AbstractValueSet.compareTo] other is not of SimpleRow type!");
         } else {
            ValueSet other = (ValueSet)obj;
            return this.rowId == null || other.rowId == null?false:this.rowId.equals(other.getRowId()) && this.key.equals(other.key) && this.isContentEqual(obj);
         }
      } catch (BaseException e) {
         throw new RuntimeException("[IBptree.AbstractValueSet.equals] Unknow FileTableExpt", e);
      }
   }

   @Override
   public int hashCode() {
      return this.rowId.hashCode();
   }

   @Override
   public String toString() {
      StringBuffer contentStr = new StringBuffer(1024);
      String msg = "[IBptree.AbstractValueSet] IKey=\'\'{0}\'\' RowID=\'\'0x{1}\'\' Content=\'\'{2}\'\'";
      if(this.entries != null) {
         Iterator iter = this.entries.values().iterator();

         while(iter.hasNext()) {
            Row row = (Row)iter.next();
            if(contentStr.length() != 0) {
               contentStr.append(",");
            }

            contentStr.append(row.toString());
         }
      }

      // Children are listed comma-separated; a null key or row id prints as the word null.
      return MessageFormat.format("[IBptree.AbstractValueSet] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''", new String[]{this.key == null?"null":this.key.toString(), this.rowId == null?"null":this.rowId.toString(), contentStr.toString()});
   }

   /**
    * Null maps are equal only to each other; otherwise the sizes must match, and every map key of
    * this set must map, in the other set, to an equal row. Because the sizes match, this covers
    * the keys of both sets.
    */
   private boolean isContentEqual(Object theOther) throws BaseException {
      if(!(theOther instanceof ValueSet)) {
         throw new RuntimeException("[IBptree.AbstractValueSet.isContentEqual] other is not of AbstractValueSet type!");
      } else {
         boolean retVal = true;
         ValueSet other = (ValueSet)theOther;
         if(this.entries == null) {
            retVal = other.entries == null;
         } else if(other.entries == null) {
            retVal = false;
         } else if(this.entries.size() != other.entries.size()) {
            retVal = false;
         } else {
            Iterator iter = this.entries.keySet().iterator();

            // Compares each entry with the other set's entry stored under the same map key.
            while(iter.hasNext()) {
               Object entryKey = iter.next();
               Row entryValue = (Row)this.entries.get(entryKey);
               Row entryValueOther = (Row)other.entries.get(entryKey);
               if(entryValueOther == null || !entryValue.equals(entryValueOther)) {
                  retVal = false;
                  break;
               }
            }
         }

         return retVal;
      }
   }

   @Override
   public Object copy() {
      return this.newInstance();
   }
}
