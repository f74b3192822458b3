/*
 * Specialises BTreeOnHeap for an 8-byte value slot. getLongValue turns a property entry into the
 * long stored in a row, or signals that the data must go on the heap. encodeValue turns scalar
 * properties into 8 bytes through the shared codec. PropertyTable uses it as the storage of its
 * rows.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

/**
 * Table Context (TC)
 */
public class TcBTreeOnHeap extends BTreeOnHeap {

   public TcBTreeOnHeap() { super(new TcBTreeHeader()); }

   @Override
   public HeapIdRecord createHeapRecord(HeapId id, BTreePage page) {
      // The full int page key is kept, with no narrowing.
      return new IntValueRecord(id, page.getKey());
   }

   public int getKeySize() { return 8; }

   /**
    * A subnode entry yields its encoded subnode id. An 8-byte fixed value is decoded from its
    * backing array. Other lengths end in a RuntimeException.
    */
   public long getLongValue(PropertyEntry value) throws PSTEntryFullException {
      if (value instanceof SubnodeEntry) {
         return ((SubnodeEntry)value).getSubnode().encode();
      }

      if (value instanceof DataEntry) {
         ShortPropertyTag type = value.getProperty();
         ByteSlice bs = value.getData();
         // Empty data that is variable-sized or larger than 8 bytes gives 0. Non-empty data throws
         // PSTEntryFullException, which PropertyTable catches to allocate the data on the heap.
         if (type.getType().isVariableSized() ||
             type.getType().getDataSize() > 8) {
            if (bs.getLength()==0) {
               return 0;
            }
            throw new PSTEntryFullException();
         }

         // A fixed type of 8 bytes or less whose data is not exactly 8 bytes falls through to the
         // RuntimeException below.
         if (bs.getLength() == 8) {
            return this.context.decodeLong(bs.getBackingArray(), bs.getOffset());
         }
      }

      throw new RuntimeException("[BTreeOnHeap.TC.getEntryValue] Unexpected data length. ");
   }

   @Override
   public byte[] encodeValue(ByteArrayPropertyValue<?> value) {
      // The float bit pattern is an int widened to long with its sign, so a negative float fills
      // the upper four bytes with ones. Types not listed fall back to the value's own toBytes.
      Long longValue = null;
      if (value instanceof BooleanProperty) {
         longValue = (((BooleanProperty)value).getValue()) ? 1L : 0L;
      } else if (value instanceof Integer16Property) {
         longValue = (long)((Integer16Property)value).getValue();
      } else if (value instanceof Integer32Property) {
         longValue = (long)((Integer32Property)value).getValue();
      } else if (value instanceof FloatProperty) {
         // Float and double values are stored as their IEEE 754 bit patterns.
         longValue = (long)Float.floatToIntBits(((FloatProperty)value).getValue());
      } else if (value instanceof Integer64Property) {
         longValue = (((Integer64Property)value).getValue());
      } else if (value instanceof DoubleProperty) {
         longValue = Double.doubleToLongBits(((DoubleProperty)value).getValue());
      }
      return (longValue != null) ? this.context.encodeLong(longValue.longValue()) : value.toBytes();
   }
}
