/*
 * Holds a GUID value as a string and converts it between that form and bytes through an
 * EndianCodec. The reader and byte-array constructors both lead to the string constructor. parse
 * and newInstance build a new property from raw bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

/**
 * PtypGuid: A GUID.
 */
public class GuidProperty extends ScalarProperty {

   private String guid;

   /**
    * Reads the GUID as a Unicode string from the reader instead of decoding raw bytes.
    */
   public GuidProperty(EndianCodec e, BinaryReader reader) throws IOException {
      this(e, reader.readUnicodeString());
   }

   public GuidProperty(EndianCodec e, byte[] bytes) {
      this(e, e.decodeGuid(bytes));
   }

   public GuidProperty(EndianCodec e, String guid) {
      super(e);
      this.guid = guid;
   }

   @Override
   public byte[] toBytes() {
      return getCodec().encodeGuid(this.guid);
   }

   @Override
   protected String getDescription() {
      return guid;
   }

   /**
    * parse delegates here, so both routes decode the bytes with the codec they are given.
    */
   public GuidProperty newInstance(EndianCodec e, byte[] bytes) {
      return new GuidProperty(e, bytes);
   }

   @Override
   protected PropertyType getType() {
      return PropertyType.PtypGuid;
   }

   @Override
   public PropertyValue parse(EndianCodec e, byte[] bytes) {
      return newInstance(e, bytes);
   }
}
