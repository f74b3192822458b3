/*
 * Specialises BTreeOnHeap for a 4-byte value slot. getIntValue turns a property entry into the int
 * stored in that slot, or signals that the data must go elsewhere. encodeValue turns small scalar
 * properties into 4 bytes through the shared codec.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

/**
 * Property Context (PC)
 */
public class PcBTreeOnHeap extends BTreeOnHeap {

   public PcBTreeOnHeap() { super(new PcBTreeHeader()); }

   @Override
   public HeapIdRecord createHeapRecord(HeapId id, BTreePage page) {
      // The page key is narrowed to a short, so only its low 16 bits go into the record.
      return new ShortValueRecord(id, (short)page.getKey());
   }

   public int getKeySize() {return 4;}

   /**
    * A subnode entry yields its encoded subnode id. A 4-byte fixed value is decoded from its
    * backing array. Any other data length ends in a RuntimeException.
    */
   public int getIntValue(PropertyEntry value) throws PSTEntryFullException {
      if (value instanceof SubnodeEntry) {
         return ((SubnodeEntry)value).getSubnode().encode();
      }

      if (value instanceof DataEntry) {
         ShortPropertyTag type = value.getProperty();
         ByteSlice bs = value.getData();
         // Data that cannot fit in 4 bytes gives 0 when it is empty. Otherwise it throws
         // PSTEntryFullException, so the caller must store it some other way.
         if (type.getType().isVariableSized() ||
             type.getType().getDataSize() > 4) {
            if (bs.getLength() == 0) {
               return 0;
            }
            throw new PSTEntryFullException();
         }

         // A fixed type of 4 bytes or less whose data is not exactly 4 bytes long falls through to
         // the RuntimeException below.
         if (bs.getLength() == 4) {
            return this.context.decodeInt(bs.getBackingArray(), bs.getOffset());
         }
      }

      throw new RuntimeException("[BTreeOnHeap.PC.getEntryValue] Unexpected data length. ");
   }

   @Override
   public byte[] encodeValue(ByteArrayPropertyValue<?> value) {
      Integer intValue = null;
      if (value instanceof BooleanProperty) {
         // true becomes 1 and false becomes 0. A short is widened with its sign, so -2 becomes the
         // int -2, and types not listed fall back to the value's own toBytes.
         intValue = (((BooleanProperty)value).getValue()) ? 1 : 0;
      } else if (value instanceof Integer16Property) {
         intValue = (int)((Integer16Property)value).getValue();
      } else if (value instanceof Integer32Property) {
         intValue = (((Integer32Property)value).getValue());
      } else if (value instanceof FloatProperty) {
         // A float is stored as its bit pattern, so the fraction is kept.
         intValue = Float.floatToRawIntBits(((FloatProperty)value).getValue());
      }
      return (intValue != null) ? this.context.encodeInt(intValue.intValue()) : value.toBytes();
   }
}
