/*
 * A value stored under a Key2 with a RowId; it reads itself from bytes, writes itself to a
 * DataWriter and can copy itself.
 */
package com.ixdaria.sharepoint;

public interface Row {
   int readFrom(byte[] buffer, int offset, int length) throws BlockDbException;

   int writeTo(DataWriter writer) throws BlockDbException;

   RowId getRowId();

   void setRowId(RowId rowId);

   Key2 getKey();

   void setKey(Key2 key);

   Object copy();
}
