/*
 * Holds one indexed attachment as a list of MAPIProperty entries and converts it to and from a
 * byte layout. The layout is the index as an int, then the property count as an int, then each
 * property in turn. write and parseBytes mirror each other, and each returns the position just
 * past the data it handled. The size is the sum of the properties' own sizes.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class Attachment
{
   public Attachment()
   {

   }

   public Attachment(int iIndex)
   {
      this.iIndex = iIndex;
   }

   private int iIndex = 0;
   private ArrayList properties = new ArrayList();

   /**
    * Get the Index Of this Attachment
    */
   public int getIndex()
   {
      return iIndex;
   }

   /**
    * Get the size of this Attachment
    */
   public long getSize()
   {
      long lSize = 0;

      for (int i = 0; i < properties.size(); i++)
         lSize += ((MAPIProperty) properties.get(i)).getPropertiesSize();

      return lSize;
   }

   public void addProperty(MAPIProperty edkProperty)
   {
      properties.add(edkProperty);
   }

   /**
    * Returns the live list, so changes made through it affect the size and the serialized bytes.
    */
   public ArrayList getProperties()
   {
      return properties;
   }

   public long getPropertiesSize()
   {
      long lTotal = 0;
      MAPIProperty mp;

      for (Iterator iter = properties.iterator(); iter.hasNext();)
      {
         mp = (MAPIProperty) iter.next();
         lTotal += mp.getPropertiesSize();

      }
      return lTotal;
   }

   /**
    * Write into bytes
    *
    * @param b
    *           bytes to be write
    * @param iOff
    *           start position
    */
   public int write(byte[] b, int iOff, int iCount) throws UnsupportedEncodingException
   {
      // index of Attachment
      int iIdx = ByteConverter.writeInt(iIndex, b, iOff, true);

      // number of properties
      iIdx = ByteConverter.writeInt(properties.size(), b, iIdx, true);

      // Each property writes at the position returned by the previous write, chaining the offsets.
      for (int i = 0; i < properties.size(); i++)
         iIdx = ((MAPIProperty) properties.get(i)).write(b, iIdx, iCount);

      return iIdx;
   }

   public int parseBytes(byte[] b, int iOff, int iCount) throws IOException
   {
      int iIdx = iOff;

      iIndex = ByteConverter.readInt(b, iIdx, true);
      iIdx += 4;

      int iNum = ByteConverter.readInt(b, iIdx, true);
      iIdx += 4;

      // Parsed properties are appended to the existing list, which is not cleared first.
      for (int i = 0; i < iNum; i++)
      {
         MAPIProperty mp = new MAPIProperty();
         iIdx = mp.parseBytes(b, iIdx, iCount);

         properties.add(mp);
      }

      // This is checked only after all properties have been read. For example, iOff 10 and iCount
      // 100 reject an end position of 112.
      if (iIdx > iCount + iOff)
         throw new IOException("[Attachment.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iCount + iOff));
      return iIdx;
   }

}
