/*
 * Holds one queue entry made of a type byte and two strings, serialized as one byte followed by
 * two modified-UTF-8 strings through DataOutput. A null name or null data becomes an empty string,
 * so write is never handed null.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CdpRecord {
   private byte type;
   private String name;
   private String data;

   public CdpRecord(byte type, String name, String data) {
      this.type = type;
      if (name == null) {
         this.name = "";
      } else {
         this.name = name;
      }

      if (data == null) {
         this.data = "";
      } else {
         this.data = data;
      }

   }

   public void write(DataOutput output) throws IOException {
      output.writeByte(this.type);
      output.writeUTF(this.name);
      output.writeUTF(this.data);
   }

   /**
    * Reads the fields in the order write emits them. An EOFException on the type byte marks the
    * end of a log file.
    */
   public static CdpRecord read(DataInput input) throws IOException {
      byte type = input.readByte();
      String name = input.readUTF();
      String data = input.readUTF();
      return new CdpRecord(type, name, data);
   }

   public byte getType() {
      return this.type;
   }

   public String getName() {
      return this.name;
   }

   public String getData() {
      return this.data;
   }
}
