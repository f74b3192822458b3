/*
 * Immutable wrapper around a long that is fixed when the object is constructed.
 */
package com.ixdaria.sharepoint;

public class SequenceNumber
{
   private long value;

   public SequenceNumber(long value)
   {
      this.value = value;
   }

   public long getValue()
   {
      return this.value;
   }
}
